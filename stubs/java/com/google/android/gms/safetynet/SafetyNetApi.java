// Stand-in for Google Play services' SafetyNet API types: the reCAPTCHA answer the app reads.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    final class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
