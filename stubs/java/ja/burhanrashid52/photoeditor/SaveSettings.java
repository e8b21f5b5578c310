// Stand-in for the PhotoEditor v1 library (not served by any registry): only the members this app calls.
package ja.burhanrashid52.photoeditor;

/** Options for PhotoEditor.saveAsBitmap. */
public class SaveSettings {
    final boolean clearViewsEnabled;
    final boolean transparencyEnabled;

    private SaveSettings(Builder builder) {
        this.clearViewsEnabled = builder.clearViewsEnabled;
        this.transparencyEnabled = builder.transparencyEnabled;
    }

    public static class Builder {
        private boolean clearViewsEnabled = true;
        private boolean transparencyEnabled = true;

        /** Whether the added text/emoji/image views are removed once the bitmap is made. */
        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        /** Whether uncovered areas stay transparent; if not, they are filled with white. */
        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
