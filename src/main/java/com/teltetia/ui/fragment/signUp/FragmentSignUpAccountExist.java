/*
 * Handles the sign-up step for an email that already has an account, where the user signs in with
 * a password instead of registering. The next button runs checkPassword, which only requires six
 * or more characters. Then login() posts the email from NewSignUpActivity.email with the typed
 * password. On success the email is saved to shared preferences and getMeWithMeta() loads the user
 * data, stores it as the current account and opens MainActivity in a fresh task. The forgot link
 * opens ForgotPasswordActivity with the same email, and the eye icon switches the field between
 * masked and plain text.
 */
package com.teltetia.ui.fragment.signUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.teltetia.R;
import com.teltetia.data.maper.AccountMapper;
import com.teltetia.data.model.Child;
import com.teltetia.global.TeltetiaApplication;
import com.teltetia.ui.NewSignUpActivity;
import com.teltetia.ui.activity.MainActivity;
import com.teltetia.ui.activity.cgu.UserData;
import com.teltetia.ui.activity.login.ForgotPasswordActivity;
import com.teltetia.util.SignUpInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FragmentSignUpAccountExist extends Fragment {
  ProgressBar progress1;
  EditText passwordField;
  TextView forgot;
  TextView textView;
  public static Child child;
  ImageView viewp;
  /**
   * True while the field is masked; the eye icon listener flips it in step with the transformation
   * method, so the two never disagree.
   */
  boolean hide = true;
  /**
   * Serves both as the shared preferences file name and as the key the email is written under
   * after a successful login.
   */
  private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_up_account_exist, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    textView = view.findViewById(R.id.headerTextView);
    progress1 = view.findViewById(R.id.progressBar14);
    passwordField = view.findViewById(R.id.passwordField);
    viewp = view.findViewById(R.id.viewP);
    forgot = view.findViewById(R.id.forgot);
    // FLAG_ACTIVITY_NO_HISTORY keeps the reset screen out of the back stack once the user leaves
    // it.
    forgot.setOnClickListener(
        v ->
            startActivity(
                new Intent(getActivity(), ForgotPasswordActivity.class)
                    .putExtra("email", NewSignUpActivity.email)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)));
    ((SignUpInterface) requireActivity()).animateHeader(textView);
    if (passwordField != null) {
      passwordField.setFocusableInTouchMode(true);
      passwordField.requestFocus();
    } else {
      passwordField = view.findViewById(R.id.passwordField);
    }
    MaterialButton suivant = view.findViewById(R.id.nextButton);
    suivant.setOnClickListener(
        v -> {
          // checkPassword reports its own error on the header, so the spinner only appears for a
          // password that passed. Each failure path in login() and getMeWithMeta() hides the
          // spinner again.
          if (checkPassword(passwordField.getText().toString())) {
            progress1.setVisibility(View.VISIBLE);
            login();
          }
        });
    viewp.setOnClickListener(
        v -> {
          if (hide) {
            passwordField.setTransformationMethod(null);
            hide = false;
          } else {
            hide = true;
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
          }
        });
  }

  public void login() {
    JsonObject arguments = new JsonObject();
    arguments.addProperty("email", NewSignUpActivity.email);
    arguments.addProperty("password", passwordField.getText().toString());
    // Only the email is logged; the password placed in the same arguments is left out of the log.
    Timber.tag("arguments").d("email: %s", NewSignUpActivity.email);
    TeltetiaApplication.Companion.getGlobalInstance()
        .getRestClient()
        .login(arguments)
        .enqueue(
            new Callback<JsonObject>() {
              @Override
              public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                  // The reply arrives asynchronously and the fragment may be detached by then,
                  // which makes getContext() null. In that case hiding the keyboard and saving the
                  // email are skipped, but getMeWithMeta() still runs.
                  if (getContext() != null) {
                    if (passwordField != null) {
                      InputMethodManager inputMethodManager =
                          (InputMethodManager)
                              getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                      inputMethodManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                    }
                    getContext()
                        .getSharedPreferences(EMAIL_ADDRESS, Context.MODE_PRIVATE)
                        .edit()
                        .putString(EMAIL_ADDRESS, NewSignUpActivity.email)
                        .apply();
                  }
                  getMeWithMeta();

                } else {
                  // Any non-2xx status is reported as a wrong password, and so is a transport
                  // failure in onFailure below.
                  progress1.setVisibility(View.GONE);
                  toast(com.teltetia.R.string.wrong_password);
                }
              }

              @Override
              public void onFailure(Call<JsonObject> call, Throwable t) {
                progress1.setVisibility(View.GONE);

                toast(com.teltetia.R.string.wrong_password);
              }
            });
  }

  /**
   * Shows a message through the application, which stays reachable after this fragment has left its
   * activity.
   */
  private static void toast(int message) {
    Toast.makeText(
            TeltetiaApplication.Companion.getInstance(),
            TeltetiaApplication.Companion.getInstance().getString(message),
            Toast.LENGTH_LONG)
        .show();
  }

  private void getMeWithMeta() {
    TeltetiaApplication.Companion.getGlobalInstance()
        .getApiClient()
        .meWithMeta()
        .enqueue(
            new Callback<UserData>() {
              @Override
              public void onResponse(Call<UserData> call, Response<UserData> response) {
                // Any HTTP status reaches here, so response.body() may be null on an error reply;
                // that case shows the error message and stops here.
                progress1.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null) {
                  toast(com.teltetia.R.string.unexpected_error_format);
                  return;
                }
                // The mapped reply becomes the current account before getBrand and saveAccount are
                // called on the same user manager.
                TeltetiaApplication.Companion.getGlobalInstance()
                    .userManager.currentAccount =
                        AccountMapper.INSTANCE.meWithMetaToAccount(response.body());
                TeltetiaApplication.Companion.getGlobalInstance()
                    .userManager.getBrand(getContext());
                TeltetiaApplication.Companion.getGlobalInstance().userManager.saveAccount();
                Intent intent = new Intent(getContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and
                // removes the sign-up screens, so back does not return to this form.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
              }

              @Override
              public void onFailure(Call<UserData> call, Throwable t) {
                progress1.setVisibility(View.GONE);

                toast(com.teltetia.R.string.unexpected_error_format);
              }
            });
  }

  public boolean checkPassword(String mdp) {
    // A null string passes. Otherwise the length decides: "abc12" (5) shows wrong_password on the
    // header and returns false, while "abc123" (6) returns true.
    if (mdp != null)
      if (mdp.length() < 6) {
        SignUpInterface callback = (SignUpInterface) requireActivity();

        callback.handleError(
                getResources().getString(com.teltetia.R.string.wrong_password), textView);
        return false;
      }
    return true;
  }
}
