// Stand-in for the android-reactions library (not served by any registry): only the members this app calls.
package com.github.pgreze.reactions;

/** The settings of a reactions popup, built by ReactionsConfigBuilder. */
public class ReactionsConfig {

    /** Drawable resource ids of the offered reactions, in order. */
    public final int[] reactions;
    public final PopupGravity popupGravity;
    /** In pixels. */
    public final int verticalMargin;
    /** In pixels. */
    public final int popupMargin;
    public final int popupColor;

    ReactionsConfig(int[] reactions, PopupGravity popupGravity, int verticalMargin, int popupMargin, int popupColor) {
        this.reactions = reactions;
        this.popupGravity = popupGravity;
        this.verticalMargin = verticalMargin;
        this.popupMargin = popupMargin;
        this.popupColor = popupColor;
    }
}
