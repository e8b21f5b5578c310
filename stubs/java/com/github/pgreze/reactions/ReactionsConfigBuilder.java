// Stand-in for the android-reactions library (not served by any registry): only the members this app calls.
package com.github.pgreze.reactions;

import android.content.Context;

public class ReactionsConfigBuilder {

    private int[] reactions = new int[0];

    /** The context is not needed to hold the settings; it is taken for the caller's signature. */
    public ReactionsConfigBuilder(Context context) {
    }

    public ReactionsConfigBuilder withReactions(int[] reactions) {
        this.reactions = reactions.clone();
        return this;
    }

    // The popup's place, margins and colour: nothing in the app reads them back, so none is kept.
    public ReactionsConfigBuilder withPopupGravity(PopupGravity popupGravity) {
        return this;
    }

    public ReactionsConfigBuilder withVerticalMargin(int verticalMargin) {
        return this;
    }

    public ReactionsConfigBuilder withPopupMargin(int popupMargin) {
        return this;
    }

    public ReactionsConfigBuilder withPopupColor(int popupColor) {
        return this;
    }

    public ReactionsConfig build() {
        return new ReactionsConfig(reactions.clone());
    }
}
