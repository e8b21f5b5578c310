// Stand-in for Google Play services' SafetyNet reCAPTCHA client: the check always passes, with a fresh token that
// the backend stand-in (stubs/server) accepts like any other.
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class SafetyNetClient {
    SafetyNetClient() {}

    /**
     * Always succeeds, unlike the real check, which can fail.
     */
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse("recaptcha-" + UUID.randomUUID()));
    }
}
