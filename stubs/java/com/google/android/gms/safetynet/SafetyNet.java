// Stand-in for Google Play services' SafetyNet reCAPTCHA (a Google sign-in-like service that can't run here, with no
// Play services and no Google server): only the members the app calls.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {}

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
