package com.teltetia.global;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.teltetia.data.maper.AccountMapper;
import com.teltetia.data.model.Account;
import com.teltetia.data.model.Child;
import com.teltetia.data.model.User;
import com.teltetia.ui.activity.cgu.Role;
import com.teltetia.ui.activity.cgu.School;
import com.teltetia.ui.activity.cgu.UserData;
import com.teltetia.ui.activity.login.LoginActivity;
import com.teltetia.ui.activity.manager.model.ManagerScope;
import com.teltetia.ui.activity.model.Brand;
import com.teltetia.ui.activity.model.Limits;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The session every screen reads: the signed-in account (saved as JSON in the preferences so a
 * restart without network still has it), the manager scope and the upload limits. The server
 * session itself lives in the cookies of Global's cookie jar.
 */
public class UserManager {
    private static final String PREFERENCES = "com.teltetia.UserManager";
    private static final String ACCOUNT_KEY = "ACCOUNT";

    /**
     * Never null: loadAccount and logout put an empty Account in place of a missing one.
     */
    @NonNull public Account currentAccount = new Account();
    /**
     * Null until set, and null again after logout.
     */
    public ManagerScope managerScope;
    @NonNull public Limits limits = new Limits();
    /** Also holds the login email (LoginActivity.EMAIL_ADDRESS), which survives logout. */
    public final SharedPreferences sharedPreferences;
    private boolean loggedIn;

    private UserManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // A saved account means the last session ended without a logout.
        loggedIn = sharedPreferences.contains(ACCOUNT_KEY);
    }

    public static UserManager newInstance() {
        return new UserManager(TeltetiaApplication.getInstance());
    }

    @NonNull
    public Account getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(@NonNull Account account) {
        currentAccount = account;
    }

    public ManagerScope getManagerScope() {
        return managerScope;
    }

    public void setManagerScope(ManagerScope managerScope) {
        this.managerScope = managerScope;
    }

    @NonNull
    public Limits getLimits() {
        return limits;
    }

    public void setLimits(@NonNull Limits limits) {
        this.limits = limits;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** True when a session was saved and not ended since (LauncherActivity2 then reloads it). */
    public boolean isAlreadyLoggedIn() {
        return loggedIn;
    }

    /** Saves the current account, which also marks the session as open. */
    public void saveAccount() {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // read right after this sees the new JSON.
        sharedPreferences.edit()
                .putString(ACCOUNT_KEY, Global.Companion.getGson_no_naming().toJson(currentAccount))
                .apply();
        loggedIn = true;
    }

    /** Reads the saved account back; with none saved (or unreadable), the account is empty. */
    public void loadAccount() {
        Account account = null;
        // loggedIn is not changed here. It follows whether ACCOUNT_KEY exists, whether or not its
        // JSON can be read.
        String json = sharedPreferences.getString(ACCOUNT_KEY, null);
        if (json != null) {
            try {
                account = Global.Companion.getGson_no_naming().fromJson(json, Account.class);
            } catch (RuntimeException e) {
                Timber.tag("UserManager").e(e, "Unreadable saved account");
            }
        }
        currentAccount = account != null ? account : new Account();
    }

    public void logout(@NonNull Context context) {
        logout(context, true);
    }

    /**
     * Ends the session: forgets the saved account, the manager scope and the cookies, then, when
     * openLogin is true, opens the login screen on a new task so back cannot return to the app.
     */
    public void logout(@NonNull Context context, boolean openLogin) {
        // Only the account key is removed. The login email in the same file stays.
        sharedPreferences.edit().remove(ACCOUNT_KEY).apply();
        currentAccount = new Account();
        managerScope = null;
        limits = new Limits();
        loggedIn = false;
        // When Global has no cookie jar, there are no cookies to clear, and this step is skipped.
        if (Global.cookieJarTeltetia != null) {
            Global.cookieJarTeltetia.clear();
            Global.cookieJarTeltetia.clearSession();
        }
        if (openLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-activity context start the screen, such as the application
            // context used by reloadCurrentUserFromServer. CLEAR_TASK drops the screens of the old
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The school chosen in the school list (its position is kept in the preferences "school" + user
     * id, first school by default); a user without schools has their own schoolId, 0 without user.
     */
    public int getCurrentSchoolId(@NonNull Context context) {
        User user = currentAccount.getUser();
        if (user == null) return 0;
        List<School> schools = user.getSchools();
        if (schools == null || schools.isEmpty()) return user.getSchoolId();
        // Both the preferences file and the key inside it are named after the user. For user id
        // 42, the file school42 is read under the key school42.
        String key = "school" + user.getId();
        int position = context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, 0);
        // A stored position past the end falls back to the first school. For example, position 3
        // after the list shrank to two schools gives index 0.
        if (position < 0 || position >= schools.size()) position = 0;
        return schools.get(position).getId();
    }

    /**
     * The child chosen in the child list (its position is kept in the preferences "child" + user
     * id, first child by default); an empty Child when the user has no children.
     */
    @NonNull
    public Child getCurrentChildInstance(@NonNull Context context) {
        User user = currentAccount.getUser();
        List<Child> children = user != null ? user.getChildren() : null;
        if (children == null || children.isEmpty()) return new Child();
        // user is non-null here, since the non-empty children list came from it.
        String key = "child" + user.getId();
        int position = context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, 0);
        if (position < 0 || position >= children.size()) position = 0;
        return children.get(position);
    }

    /** The school whose brand and modules apply: the current child's for guardians. */
    private int structureId(Context context) {
        User user = currentAccount.getUser();
        if (user != null && user.getProfile() == Role.GUARDIAN) {
            return getCurrentChildInstance(context).getSchoolId();
        }
        return getCurrentSchoolId(context);
    }

    /**
     * Fetches the user again (me-with-meta) and replaces the account, keeping the brand and modules
     * already loaded; a 401 ends the session.
     */
    public void reloadCurrentUserFromServer(@NonNull Context context) {
        // The application context outlives the screen. The callback neither holds the activity nor
        // needs it to be open for logout.
        Context appContext = context.getApplicationContext();
        TeltetiaApplication.getGlobalInstance().apiClient.meWithMeta().enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(@NonNull Call<UserData> call, @NonNull Response<UserData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Account account = AccountMapper.INSTANCE.meWithMetaToAccount(response.body());
                    // Brand and modules are taken from the account as it is when the response
                    // arrives. Values loaded after the request started are kept.
                    account.setBrand(currentAccount.getBrand());
                    account.setModules(currentAccount.getModules());
                    currentAccount = account;
                    saveAccount();
                } else if (response.code() == 401) {
                    logout(appContext);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserData> call, @NonNull Throwable t) {
                Timber.tag("UserManager").e(t, "reloadCurrentUserFromServer");
            }
        });
    }

    /** Fetches the brand of the current school into the account, and saves it. */
    public void getBrand(@NonNull Context context) {
        // The school id is read when the request starts, so a school or child switch after that is
        // not reflected.
        TeltetiaApplication.getGlobalInstance().apiClient.getBrand(structureId(context)).enqueue(new Callback<Brand>() {
            @Override
            public void onResponse(@NonNull Call<Brand> call, @NonNull Response<Brand> response) {
                if (response.isSuccessful() && response.body() != null) {
                    currentAccount.setBrand(response.body());
                    saveAccount();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Brand> call, @NonNull Throwable t) {
                Timber.tag("UserManager").e(t, "getBrand");
            }
        });
    }
}
