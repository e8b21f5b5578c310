#!/usr/bin/env bash
# Maven runs this in generate-sources (pom.xml, exec-maven-plugin). It
# 1. unpacks the AAR dependencies (jetifying those that still use the old support library, build/Jetify.java) and
#    their classes into target/classes (test-only AARs into target/test-classes), where every compiler and surefire
#    see them;
# 2. copies the app's sources that are in the build (all but build/out-of-build.txt) to target/src-main;
# 3. compiles the resources with Debian's aapt2 into target/resources.ap_, keeping the ids of the committed R.java
#    files, and writes one R class per library package and Robolectric's test_config.properties (build/resources.py).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/aar-test" "$T/aapt/flat"

# unpack AAR $1 into folder $2 and its classes into $3
unpack() {
  # named by the path under the repository: two AARs can share a file name (daimajia library-2.4)
  local name d=$2/$(echo "$1" | sed 's#.*/repository/##; s#\.aar$##; s#/#_#g')
  name=$(basename "$d")
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    if [[ "$1" != */androidx/* ]] && grep -aq 'android/support/' <(unzip -p "$d/classes.jar"); then
      mkdir -p "$T/jetified"
      java -cp "$T/jetifier/*" build/Jetify.java "$1" "$T/jetified/$name.aar" >/dev/null
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$T/jetified/$name.aar" -d "$d"
    fi
    touch "$d/.done"
  fi
  if [ ! -f "$3/.aar-$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$3" -x 'META-INF/*' 'module-info.class'
      # Kotlin finds a library's top-level functions and extension properties (viewModelScope,
      # lifecycleScope...) only through its META-INF/*.kotlin_module.
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$3" 2>/dev/null || true; }
    done
    touch "$3/.aar-$name"
  fi
}
IFS=: read -ra AARS < "$T/aar-classpath.txt" || true
for aar in "${AARS[@]}"; do unpack "$aar" "$T/aar" "$T/classes"; done
IFS=: read -ra TEST_AARS < "$T/aar-test-classpath.txt" || true
for aar in "${TEST_AARS[@]}"; do
  [[ " ${AARS[*]} " == *" $aar "* ]] || unpack "$aar" "$T/aar-test" "$T/test-classes"
done

rm -rf "$T/src-main" "$T/classes/com/teltetia" "$T/classes/com/caltator"; mkdir -p "$T/src-main"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(sed -n 's#^src/main/java/##p' build/out-of-build.txt) > "$T/src-main.list" || true
tar -C src/main/java -cf - -T "$T/src-main.list" | tar -C "$T/src-main" -xf -
echo "prepare: $(wc -l < "$T/src-main.list") source files in the build, $(grep -c . build/out-of-build.txt) left out (build/out-of-build.txt)"

python3 build/resources.py
