// Stand-in for the android-reactions library (not served by any registry): only the members this app calls.
package com.github.pgreze.reactions;

/** The settings of a reactions popup, built by ReactionsConfigBuilder. */
public class ReactionsConfig {

    /** Drawable resource ids of the offered reactions, in order. */
    public final int[] reactions;

    ReactionsConfig(int[] reactions) {
        this.reactions = reactions;
    }
}
