/*
 * Holds typed references to the sixteen child views of the login screen, so LoginActivity can
 * reach the email and password inputs, the buttons, the server-change controls and the progress
 * bar without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves every required child by id in a fixed order and only then calls the
 * private constructor. A layout that lacks any of them fails inside bind, naming the missing id,
 * instead of leaving a null field to fail later. Once constructed, the fields never change.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.teltetia.R;

/**
 * Binding for R.layout.activity_login (LoginActivity). The login and sign-up buttons are plain Buttons
 * because LoginActivity sets their background resource per brand.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button change;

  @NonNull
  public final Spinner debugSpinner;

  @NonNull
  public final TextInputEditText emailTextInputEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final LinearLayout localServerChangeLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logo;

  /**
   * Looked up among the root's descendants by R.id.mainLayout, so this is a different
   * ConstraintLayout object from rootView, not a second reference to the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextInputEditText passwordTextInputEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final CardView spinnerCardView;

  @NonNull
  public final EditText urlField;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after every
   * lookup succeeded; the arguments are stored unchanged and the fields stay fixed afterwards.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button change, @NonNull Spinner debugSpinner, @NonNull TextInputEditText emailTextInputEditText, @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView forgetPassword, @NonNull ImageView helpButton, @NonNull LinearLayout localServerChangeLayout, @NonNull Button loginButton, @NonNull ImageView logo, @NonNull ConstraintLayout mainLayout, @NonNull TextInputEditText passwordTextInputEditText, @NonNull TextInputLayout passwordTextInputLayout, @NonNull ProgressBar progressBar, @NonNull Button signUpButton, @NonNull CardView spinnerCardView, @NonNull EditText urlField) {
    this.rootView = rootView;
    this.change = change;
    this.debugSpinner = debugSpinner;
    this.emailTextInputEditText = emailTextInputEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgetPassword = forgetPassword;
    this.helpButton = helpButton;
    this.localServerChangeLayout = localServerChangeLayout;
    this.loginButton = loginButton;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.passwordTextInputEditText = passwordTextInputEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.spinnerCardView = spinnerCardView;
    this.urlField = urlField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root gets no parent-derived layout parameters and is
    // attached nowhere; the caller must put getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so that inflate returns the
    // layout's own root rather than the parent, which is what bind needs; the parent, when given,
    // still supplies the layout parameters. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup returns null and the break leaves the block,
    // id still holds exactly the id that was not found.
    int id;
    // The labeled block lets every failed check jump to the single error path after it; reaching
    // the return inside the block means all sixteen views were found.
    missingId: {
      id = R.id.change;
      // Searches the views under rootView for this id and returns it as a Button; the checks run
      // in a fixed order, so when several views are missing only the first one is reported.
      Button change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.debugSpinner;
      Spinner debugSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugSpinner == null) {
        break missingId;
      }

      id = R.id.emailTextInputEditText;
      TextInputEditText emailTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.localServerChangeLayout;
      LinearLayout localServerChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (localServerChangeLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputEditText;
      TextInputEditText passwordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.spinnerCardView;
      CardView spinnerCardView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCardView == null) {
        break missingId;
      }

      id = R.id.urlField;
      EditText urlField = ViewBindings.findChildViewById(rootView, id);
      if (urlField == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, change, debugSpinner, emailTextInputEditText, emailTextInputLayout, forgetPassword, helpButton, localServerChangeLayout, loginButton, logo, mainLayout, passwordTextInputEditText, passwordTextInputLayout, progressBar, signUpButton, spinnerCardView, urlField);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if no
    // view carries R.id.logo, the first eight lookups succeed, id is left at R.id.logo, and the
    // message ends in that id's name, of the form <package>:id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
