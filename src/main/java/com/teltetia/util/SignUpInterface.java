/*
 * Callbacks a sign-up screen supplies for header animation, showing an error in a text view,
 * focusing a field and hiding the keyboard.
 */
package com.teltetia.util;

import android.widget.EditText;
import android.widget.TextView;

public interface SignUpInterface {


    void animateHeader(TextView tv);

    void handleError(final String error, final TextView tv);

    void requestFocus(final EditText et);

    void hideKeyboard();
}
