/*
 * Opens MainActivity on a given menu section, passed as a Parcelable under the "MenuSection" key.
 * It sets MainActivity's force-update flag before launching, and FLAG_ACTIVITY_CLEAR_TOP removes
 * the activities above an existing MainActivity.
 */
package com.teltetia.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltetia.ui.activity.MainActivity;

public class UtilRedirectNewsfeed {

    public static void goToMainActivity(Context mActivity, MainActivity.MenuSection today) {
        Intent main = new Intent(mActivity, MainActivity.class);
        Bundle bunlde = new Bundle();
        bunlde.putParcelable("MenuSection", today);
        MainActivity.Companion.setForceupdated(true);
        main.putExtras(bunlde);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(main);

    }
}
