/*
 * Binds the two-factor-auth layout to typed view references. inflate builds the tree from
 * R.layout.activity_two_factor_auth and passes its root to bind. bind looks up each required child
 * by id and hands them all to the private constructor. The result only holds final references,
 * which callers read through its fields and getRoot(). bind can also be called by itself on a tree
 * inflated elsewhere, but it throws before creating anything if any listed id is absent.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltetia.R;

public final class ActivityTwoFactorAuthBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(), which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText codeTextInputEditText;

  @NonNull
  public final TextInputLayout codeTextInputLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so mainLayout and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton resendCodeButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Private, so instances come only from bind. Argument order must match the call at the end of
   * bind: two ConstraintLayout and two MaterialButton parameters mean a swap would still compile.
   */
  private ActivityTwoFactorAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText codeTextInputEditText, @NonNull TextInputLayout codeTextInputLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton resendCodeButton, @NonNull TextView textView4,
      @NonNull Toolbar toolbar, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.codeTextInputEditText = codeTextInputEditText;
    this.codeTextInputLayout = codeTextInputLayout;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.resendCodeButton = resendCodeButton;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes have no effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the call returns the layout's own root rather than parent. parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_two_factor_auth, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoFactorAuthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the throw below with id still holding the failing id.
    // Lookups run in alphabetical order of field name, so if both toolbar and progressBar are
    // missing, only progressBar is reported.
    missingId: {
      id = R.id.codeTextInputEditText;
      TextInputEditText codeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.codeTextInputLayout;
      TextInputLayout codeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, for example when binding
      // a tree from another layout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendCodeButton;
      MaterialButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as mainLayout.
      return new ActivityTwoFactorAuthBinding((ConstraintLayout) rootView, codeTextInputEditText,
          codeTextInputLayout, mainLayout, progressBar, resendCodeButton, textView4, toolbar,
          validateButton);
    }
    // Turns the numeric id into its qualified resource name so the message is readable, for
    // example one ending in "id/toolbar" for the toolbar lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
