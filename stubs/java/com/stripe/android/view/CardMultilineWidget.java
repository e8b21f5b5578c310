// Stand-in for Stripe's card form (a payment service that can't be had here): the view the app's payment layout
// binds, with the standard constructors.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * No card fields here, unlike Stripe's widget, which is a card entry form.
 */
public class CardMultilineWidget extends LinearLayout {
    public CardMultilineWidget(Context context) {
        super(context);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
