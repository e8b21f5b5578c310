/*
 * Binds the fragment_sign_up_account_exist layout, rooted at a RelativeLayout, to typed fields for
 * two TextViews, a MaterialButton, a password EditText, a ProgressBar, a nested RelativeLayout and
 * an ImageView. Inflation hands the layout root to bind, which resolves the seven required ids in
 * order. bind throws a NullPointerException naming the first missing id, so a returned instance
 * always has every field set.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class FragmentSignUpAccountExistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ProgressBar progressBar14;

  @NonNull
  public final RelativeLayout pwd;

  @NonNull
  public final ImageView viewP;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private FragmentSignUpAccountExistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forgot, @NonNull TextView headerTextView,
      @NonNull MaterialButton nextButton, @NonNull EditText passwordField,
      @NonNull ProgressBar progressBar14, @NonNull RelativeLayout pwd, @NonNull ImageView viewP) {
    this.rootView = rootView;
    this.forgot = forgot;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
    this.passwordField = passwordField;
    this.progressBar14 = progressBar14;
    this.pwd = pwd;
    this.viewP = viewP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpAccountExistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpAccountExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind; attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_account_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpAccountExistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order; if several ids are absent, only the first one here is reported.
      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.passwordField;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.progressBar14;
      ProgressBar progressBar14 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar14 == null) {
        break missingId;
      }

      // Unlike the root, pwd is a separate RelativeLayout found beneath rootView.
      id = R.id.pwd;
      RelativeLayout pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.viewP;
      ImageView viewP = ViewBindings.findChildViewById(rootView, id);
      if (viewP == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentSignUpAccountExistBinding((RelativeLayout) rootView, forgot, headerTextView,
          nextButton, passwordField, progressBar14, pwd, viewP);
    }
    // Reached only through a break; id names the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
