// Stand-in for the android-reactions library (not served by any registry): only the members this app calls.
package com.github.pgreze.reactions;

import android.content.Context;
import android.graphics.Color;

public class ReactionsConfigBuilder {

    private int[] reactions = new int[0];
    private PopupGravity popupGravity = PopupGravity.PARENT_LEFT;
    private int verticalMargin;
    private int popupMargin;
    private int popupColor = Color.WHITE;

    /** The context is not needed to hold the settings; it is taken for the caller's signature. */
    public ReactionsConfigBuilder(Context context) {
    }

    public ReactionsConfigBuilder withReactions(int[] reactions) {
        this.reactions = reactions.clone();
        return this;
    }

    public ReactionsConfigBuilder withPopupGravity(PopupGravity popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    public ReactionsConfigBuilder withVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
        return this;
    }

    public ReactionsConfigBuilder withPopupMargin(int popupMargin) {
        this.popupMargin = popupMargin;
        return this;
    }

    public ReactionsConfigBuilder withPopupColor(int popupColor) {
        this.popupColor = popupColor;
        return this;
    }

    public ReactionsConfig build() {
        return new ReactionsConfig(reactions.clone(), popupGravity, verticalMargin, popupMargin, popupColor);
    }
}
