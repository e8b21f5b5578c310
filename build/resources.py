#!/usr/bin/env python3
"""Resource step of the build (called by build/prepare.sh).

Merges the AARs' manifest entries (providers, services, receivers, meta-data) into the app's manifest, as Gradle's
manifest merger does, into target/aapt/AndroidManifest.xml. Compiles each AAR's res/, each stubs/res/<package>/ and
src/main/res with Debian's aapt2, links them (app last, so it wins) against framework-res.apk into target/resources.ap_, with the ids of the committed R.java files as stable ids,
and fails where a resource gets another id than R.java gives it. Writes the R class of every library package into
target/generated-sources/r, and com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, subprocess, sys
import xml.etree.ElementTree as ET

T = 'target'
FLAT = f'{T}/aapt/flat'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
COMMITTED_R = ['src/main/java/com/teltetia/R.java', 'src/main/java/com/caltator/codeedittext/R.java']
GEN = f'{T}/generated-sources/r'


def aapt2(*args):
    r = subprocess.run(['aapt2', *args], capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt2 %s failed:\n%s%s' % (args[0], r.stdout, r.stderr))


def compile_dir(res, out):
    if not os.path.exists(out) or any(os.path.getmtime(f) > os.path.getmtime(out)
                                      for f in glob.glob(res + '/**', recursive=True)):
        aapt2('compile', '--dir', res, '-o', out)
    return out


def committed_ids():
    """(type, name) -> id of every int in the committed R.java files."""
    ids = {}
    for path in COMMITTED_R:
        kind = None
        for line in open(path):
            m = re.match(r'\s*public static (?:final )?class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r'\s*public static (?:final )?int (\w+) = (-?\d+);', line)
            if m and kind != 'styleable':
                ids[(kind, m.group(1))] = int(m.group(2)) & 0xffffffff
    return ids


def read_symbols(path):
    """R.txt -> {(type, name): (java type, value text)}."""
    syms = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def stub_symbols(res):
    """The symbols a stubs/res/<package> folder defines (file resources and values)."""
    syms = set()
    for f in glob.glob(res + '/*/*'):
        kind = os.path.basename(os.path.dirname(f)).split('-')[0]
        if kind != 'values':
            syms.add((kind, os.path.basename(f).split('.')[0]))
            continue
        for e in ET.parse(f).getroot():
            tag = e.get('type') if e.tag == 'item' else e.tag
            if tag == 'declare-styleable':
                syms.add(('styleable', e.get('name')))
                for a in e.findall('attr'):
                    syms.add(('styleable', e.get('name') + '_' + a.get('name').replace(':', '_')))
                    if ':' not in a.get('name'):
                        syms.add(('attr', a.get('name')))
            else:
                syms.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), e.get('name')))
    return syms


ANDROID = 'http://schemas.android.com/apk/res/android'
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', 'http://schemas.android.com/tools')


def merge_manifests(library_manifests, out):
    """The app's manifest with each library's <application> entries added; entries of the same name are joined."""
    root = ET.parse('src/main/AndroidManifest.xml').getroot()
    app = root.find('application')
    package = root.get('package')
    name = '{%s}name' % ANDROID
    for path in library_manifests:
        text = open(path).read().replace('${applicationId}', package)
        lib_app = ET.fromstring(text).find('application')
        if lib_app is None:
            continue
        for entry in lib_app:
            same = [e for e in app if e.tag == entry.tag and e.get(name) == entry.get(name)]
            if not same:
                app.append(entry)
                continue
            for child in entry:
                if not any(c.tag == child.tag and c.get(name) == child.get(name) for c in same[0]):
                    same[0].append(child)
    ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)


def write_r(package, names, linked):
    by_type = {}
    for kind, name in sorted(names):
        if (kind, name) in linked:
            by_type.setdefault(kind, []).append((name, linked[(kind, name)]))
    out = [f'package {package};', '', 'public final class R {', '  private R() {}']
    for kind, entries in sorted(by_type.items()):
        out.append(f'  public static final class {kind} {{')
        for name, (jtype, value) in entries:
            if jtype == 'int[]':
                value = value.strip()
                value = 'new int[] ' + value if value != '{  }' else 'new int[0]'
            out.append(f'    public static {jtype} {name} = {value};')
        out.append('  }')
    out.append('}')
    path = f'{GEN}/{package.replace(".", "/")}/R.java'
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')


def main():
    os.makedirs(FLAT, exist_ok=True)
    libraries = []  # (package, symbol names)
    links = []
    manifests = []
    for d in sorted(glob.glob(f'{T}/aar/*/')):
        d = d.rstrip('/')
        manifest = f'{d}/AndroidManifest.xml'
        if not os.path.exists(manifest):
            continue
        package = ET.parse(manifest).getroot().get('package')
        manifests.append(manifest)
        if os.path.isdir(f'{d}/res') and os.listdir(f'{d}/res'):
            links += ['-R', compile_dir(f'{d}/res', f'{FLAT}/{os.path.basename(d)}.flata')]
        if os.path.exists(f'{d}/R.txt') and package:
            libraries.append((package, set(read_symbols(f'{d}/R.txt'))))
    for d in sorted(glob.glob('stubs/res/*')):
        links += ['-R', compile_dir(d, f'{FLAT}/stub-{os.path.basename(d)}.flata')]
        libraries.append((os.path.basename(d), stub_symbols(d)))
    if os.path.isdir('src/main/res'):
        links += ['-R', compile_dir('src/main/res', f'{FLAT}/app.flata')]

    merged_manifest = os.path.abspath(f'{T}/aapt/AndroidManifest.xml')
    merge_manifests(manifests, merged_manifest)
    committed = committed_ids()
    # R.java writes a resource name's dots as underscores; aapt2 pins the name as res/ spells it.
    dotted = {n.replace('.', '_'): n for f in glob.glob('src/main/res/values*/*.xml')
              for n in re.findall(r'name="([\w.]+\.[\w.]+)"', open(f).read())}
    with open(f'{T}/aapt/ids.txt', 'w') as f:
        for (kind, name), value in sorted(committed.items()):
            f.write(f'com.teltetia:{kind}/{dotted.get(name, name)} = 0x{value:08x}\n')
    assets = ['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []
    aapt2('link', '-o', f'{T}/resources.ap_', '-I', FRAMEWORK, '--manifest', merged_manifest,
          '--auto-add-overlay', *links, *assets, '--stable-ids', f'{T}/aapt/ids.txt',
          '--java', f'{T}/aapt/java', '--non-final-ids', '--output-text-symbols', f'{T}/aapt/R.txt')
    linked = read_symbols(f'{T}/aapt/R.txt')

    wrong, missing = [], []
    for (kind, name), value in sorted(committed.items()):
        got = linked.get((kind, name))
        if got is None:
            missing.append(f'{kind}/{name}')
        elif int(got[1], 16) != value:
            wrong.append(f'{kind}/{name}: R.java 0x{value:08x}, linked {got[1]}')
    open(f'{T}/aapt/not-in-res.txt', 'w').write(''.join(m + '\n' for m in missing))
    print(f'resources: {len(committed) - len(missing)} of the committed R.java ids linked; '
          f'{len(missing)} not in res yet (target/aapt/not-in-res.txt)')
    if wrong:
        sys.exit('resources: ids differ from the committed R.java:\n' + '\n'.join(wrong))

    packages = {}
    for package, names in libraries:
        packages.setdefault(package, set()).update(names)
    packages.pop('com.teltetia', None)
    for package, names in packages.items():
        write_r(package, names, linked)

    tools = f'{T}/test-classes/com/android/tools'
    os.makedirs(tools, exist_ok=True)
    with open(f'{tools}/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={merged_manifest}\n'
                f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\n'
                'android_custom_package=com.teltetia\n')


main()
