/*
 * Handles the sign-up step where the user picks a password, with two modes chosen by
 * NewSignUpActivity.Adding. When Adding is set, the header text changes, textView71 is hidden,
 * only a length of six or more is checked, and the flow moves to FragmentSignUpRelatives.
 * Otherwise checkPassword applies the full rule set and the flow moves to FragmentSignUpProfile.
 * Either way the accepted text is stored in the static px before the fragment is replaced, so it
 * outlives this screen.
 */
package com.teltetia.ui.fragment.signUp;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.data.model.Child;
import com.teltetia.ui.NewSignUpActivity;
import com.teltetia.util.SignUpInterface;

import java.util.regex.Pattern;

public class FragmentSignUpPassword extends Fragment {
  ProgressBar progress1;
  EditText passwordField;
  TextView textView;
  public static Child child;
  /**
   * Static so the accepted password survives the fragment being replaced; it is written just
   * before each navigation away.
   */
  public static String px;
  ImageView viewp;
  /**
   * True while the field is masked; the eye icon listener keeps it in step with the transformation
   * method.
   */
  boolean hide = true;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_up_password, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    textView = view.findViewById(R.id.headerTextView);
    progress1 = view.findViewById(R.id.progressBar14);
    passwordField = view.findViewById(R.id.passwordField);
    viewp = view.findViewById(R.id.viewP);
    passwordField.setFocusableInTouchMode(true);
    passwordField.requestFocus();
    TextView textView71 = view.findViewById(R.id.textView71);
    // Adding is read once here for the header and again on each click, so both places follow the
    // same mode.
    if (NewSignUpActivity.Adding) {
      textView.setText(
          getString(com.teltetia.R.string.error_password_blank));
      textView71.setVisibility(View.INVISIBLE);
    } else textView71.setVisibility(View.VISIBLE);

    ((SignUpInterface) getActivity()).animateHeader(textView);
    MaterialButton suivant = view.findViewById(R.id.nextButton);
    suivant.setOnClickListener(
        v -> {
          if (!NewSignUpActivity.Adding) {
            if (checkPassword(passwordField.getText().toString())) {
              progress1.setVisibility(View.VISIBLE);
              goToProfilFragment();
            }

          } else {
            // Adding mode checks length alone, so "abcdef" passes with no digit or capital, while
            // "abcde" shows error_password_not_match on the header.
            if (passwordField.getText().toString().length() >= 6) {
              px = passwordField.getText().toString();
              // The new fragment gets tag "THREE" and the back stack entry is named "TWO", so back
              // returns here. commitAllowingStateLoss still commits after the activity state has
              // been saved, at the cost of losing the transaction if that state is restored.
              getActivity()
                  .getSupportFragmentManager()
                  .beginTransaction()
                  .replace(R.id.frame, new FragmentSignUpRelatives(), "THREE")
                  .addToBackStack("TWO")
                  .commitAllowingStateLoss();
            } else
              ((SignUpInterface) getActivity())
                  .handleError(
                      getString(com.teltetia.R.string.error_password_not_match),
                      textView);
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

  /**
   * Saves the password to px before the replace, so the profile step can read it once this
   * fragment is gone.
   */
  public void goToProfilFragment() {
    px = passwordField.getText().toString();
    requireActivity()
        .getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.frame, new FragmentSignUpProfile(), "FOUR")
        .addToBackStack("THREE")
        .commitAllowingStateLoss();
  }

  /**
   * Checks run in a fixed order: lowercase, uppercase, digit, allowed special, length of 12 or
   * more, then no listed symbol. The first failure puts its message on the header and returns
   * false. The .* on each side makes each pattern a "contains" test, so "Password1!" passes the
   * first four checks and stops at the length check (10 < 12) with inscription_mdp_err5.
   */
  public boolean checkPassword(String mdp) {
    Pattern p = Pattern.compile(".*[a-z].*");
    if (!p.matcher(mdp).matches()) {
      SignUpInterface callback = (SignUpInterface) requireActivity();

      callback.handleError(getResources().getString(com.teltetia.R.string.inscription_mdp_err1), textView);

      return false;
    }
    p = Pattern.compile(".*[A-Z].*");
    if (!p.matcher(mdp).matches()) {
      SignUpInterface callback = (SignUpInterface) requireActivity();

      callback.handleError(getResources().getString(com.teltetia.R.string.inscription_mdp_err2), textView);
      return false;
    }
    p = Pattern.compile(".*[0-9].*");
    if (!p.matcher(mdp).matches()) {
      SignUpInterface callback = (SignUpInterface) requireActivity();

      callback.handleError(getResources().getString(com.teltetia.R.string.inscription_mdp_err3), textView);
      return false;
    }
    // Within the class, ")(" and the trailing "-" are literal characters, so any one of the listed
    // symbols satisfies this check.
    p = Pattern.compile(".*[!@#$%^&*)(+=._-].*", Pattern.CASE_INSENSITIVE);
    if (!p.matcher(mdp).matches()) {
      SignUpInterface callback = (SignUpInterface) requireActivity();

      callback.handleError(getResources().getString(com.teltetia.R.string.inscription_mdp_err4), textView);
      return false;
    }

    if (mdp.length() < 12) {

      SignUpInterface callback = (SignUpInterface) requireActivity();

      callback.handleError(getResources().getString(com.teltetia.R.string.inscription_mdp_err5), textView);
      return false;
    }

    // Reject characters outside the accepted special set
    p =
        Pattern.compile(
            ".*[]¤µ§~;^\"><¨}{¿«»ω⊙°℃℉€¥£¢¡].*", Pattern.CASE_INSENSITIVE);
    if (p.matcher(mdp).matches()) {
      SignUpInterface callback = (SignUpInterface) requireActivity();

      callback.handleError(getResources().getString(com.teltetia.R.string.inscription_mdp_err4), textView);
      return false;
    }

    return true;
  }
}
