/*
 * Binds the activity_forgot_password layout, whose root is a RelativeLayout, to five typed views:
 * an email field, a header text, a progress bar, a toolbar and a validate button. Both inflate
 * methods create the root and pass it to bind. bind resolves each child by id and either returns a
 * complete binding or throws naming the first missing one.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

/**
 * After a successful bind, all five view fields are non-null and final.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailEditText, @NonNull TextView headerTextView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.headerTextView = headerTextView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout root, not the parent; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order emailEditText, headerTextView, progressBar, toolbar, validateButton;
   * with the last two absent, the error names toolbar.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root must be a RelativeLayout, or this cast throws even though every child was found.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, emailEditText,
          headerTextView, progressBar, toolbar, validateButton);
    }
    // id holds the id that caused the break, and getResourceName gives the full resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
