// Stand-in for Google Play services' module installer (play-services-base's ModuleInstall), which asks the device's
// Play services, absent here, whether an optional module (the code scanner) is installed: this device has them all.
package com.google.android.gms.common.moduleinstall;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ModuleInstall {
    private ModuleInstall() {}

    public static ModuleInstallClient getClient(Activity activity) {
        return getClient((Context) activity);
    }

    public static ModuleInstallClient getClient(Context context) {
        // Each call ignores its arguments and completes at once with a fixed answer, where the
        // real client asks the device's Play services; getApiKey gives null.
        return new ModuleInstallClient() {
            @Override
            public Task<ModuleAvailabilityResponse> areModulesAvailable(OptionalModuleApi... apis) {
                return Tasks.forResult(new ModuleAvailabilityResponse(true, ModuleAvailabilityResponse.AvailabilityStatus.STATUS_ALREADY_AVAILABLE));
            }

            @Override
            public Task<Void> deferredInstall(OptionalModuleApi... apis) {
                return Tasks.forResult(null);
            }

            @Override
            public Task<ModuleInstallIntentResponse> getInstallModulesIntent(OptionalModuleApi... apis) {
                return Tasks.forResult(new ModuleInstallIntentResponse(null));
            }

            @Override
            public Task<ModuleInstallResponse> installModules(ModuleInstallRequest request) {
                return Tasks.forResult(new ModuleInstallResponse(0));
            }

            @Override
            public Task<Void> releaseModules(OptionalModuleApi... apis) {
                return Tasks.forResult(null);
            }

            @Override
            public Task<Boolean> unregisterListener(InstallStatusListener listener) {
                return Tasks.forResult(true);
            }

            @Override
            public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                return null;
            }
        };
    }
}
