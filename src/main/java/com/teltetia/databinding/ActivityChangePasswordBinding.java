/*
 * Binds the views of the activity_change_password layout: three EditText fields for old, new and
 * confirmed password, two eye icons, a header image and a toolbar, all under a FrameLayout root.
 * inflate creates the view tree and hands its root to bind. bind looks up the seven ids in order
 * and either builds the binding or throws, naming the first missing id. The fields are final, so a
 * binding keeps the same views for its whole life.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; it is the same object bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView changePasswordImageView;

  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final EditText passwordConfirmEditText;

  @NonNull
  public final ImageView passwordConfirmEyeImageView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView passwordEyeImageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only caller and has already checked that no argument is null.
   */
  private ActivityChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView changePasswordImageView, @NonNull EditText oldPasswordEditText,
      @NonNull EditText passwordConfirmEditText,
      @NonNull ImageView passwordConfirmEyeImageView, @NonNull EditText passwordEditText,
      @NonNull ImageView passwordEyeImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changePasswordImageView = changePasswordImageView;
    this.oldPasswordEditText = oldPasswordEditText;
    this.passwordConfirmEditText = passwordConfirmEditText;
    this.passwordConfirmEyeImageView = passwordConfirmEyeImageView;
    this.passwordEditText = passwordEditText;
    this.passwordEyeImageView = passwordEyeImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element get no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout root itself and not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in order and breaks at the first null. For example, if
    // passwordEyeImageView is absent, five lookups pass, the sixth breaks with id equal to
    // R.id.passwordEyeImageView, and toolbar is not looked up.
    missingId: {
      id = R.id.changePasswordImageView;
      ImageView changePasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordImageView == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      EditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordConfirmEditText;
      EditText passwordConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEditText == null) {
        break missingId;
      }

      id = R.id.passwordConfirmEyeImageView;
      ImageView passwordConfirmEyeImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmEyeImageView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEyeImageView;
      ImageView passwordEyeImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordEyeImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all seven views were found. A root that is not a FrameLayout causes a
      // ClassCastException here.
      return new ActivityChangePasswordBinding((FrameLayout) rootView, changePasswordImageView,
          oldPasswordEditText, passwordConfirmEditText, passwordConfirmEyeImageView, passwordEditText,
          passwordEyeImageView, toolbar);
    }
    // getResourceName gives the readable name of the id left by the break (in the example, ending
    // in id/passwordEyeImageView).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
