/*
 * Wraps the fragment_sign_up_email_2fa layout in an object that holds final, typed references to
 * its views, so callers use fields instead of looking views up by ID. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves each required child in a fixed order and
 * stops at the first one that is absent. When every lookup succeeds, it hands all the views to the
 * private constructor, and the instance never changes after that.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class FragmentSignUpEmail2faBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree and the same object as swipeRefreshLayout, because bind
   * passes the root view in for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView email2faTextView;

  @NonNull
  public final TextView emailVerifiedLabelTextView;

  @NonNull
  public final TextView emailVerifiedTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView optionalTextView;

  @NonNull
  public final MaterialButton sendBackButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout verifiedEmailLayout;

  @NonNull
  public final ConstraintLayout verifyEmailLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentSignUpEmail2faBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView email2faTextView, @NonNull TextView emailVerifiedLabelTextView,
      @NonNull TextView emailVerifiedTextView, @NonNull TextView headerTextView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull MaterialButton nextButton, @NonNull TextView optionalTextView,
      @NonNull MaterialButton sendBackButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout verifiedEmailLayout, @NonNull ConstraintLayout verifyEmailLayout) {
    this.rootView = rootView;
    this.email2faTextView = email2faTextView;
    this.emailVerifiedLabelTextView = emailVerifiedLabelTextView;
    this.emailVerifiedTextView = emailVerifiedTextView;
    this.headerTextView = headerTextView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.nextButton = nextButton;
    this.optionalTextView = optionalTextView;
    this.sendBackButton = sendBackButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.verifiedEmailLayout = verifiedEmailLayout;
    this.verifyEmailLayout = verifyEmailLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentSignUpEmail2faBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmail2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and bind gets the
    // layout's own root rather than the parent. The view is added by hand below when asked. A true
    // attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_sign_up_email_2fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmail2faBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so that when the labelled block is left early it still holds
    // the ID of the view that was not found.
    int id;
    // A break skips the return and falls through to the exception. Lookups run top to bottom, so
    // only the first missing view is reported, even when several are absent.
    missingId: {
      id = R.id.email2faTextView;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the ID. The result is cast to the declared type, so a view of another class throws
      // ClassCastException here.
      TextView email2faTextView = ViewBindings.findChildViewById(rootView, id);
      if (email2faTextView == null) {
        break missingId;
      }

      id = R.id.emailVerifiedLabelTextView;
      TextView emailVerifiedLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifiedLabelTextView == null) {
        break missingId;
      }

      id = R.id.emailVerifiedTextView;
      TextView emailVerifiedTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifiedTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.optionalTextView;
      TextView optionalTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionalTextView == null) {
        break missingId;
      }

      id = R.id.sendBackButton;
      MaterialButton sendBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendBackButton == null) {
        break missingId;
      }

      // This view is not looked up, because the root itself is the SwipeRefreshLayout. If the
      // layout's root is some other type, the cast throws ClassCastException instead of the
      // missing-ID error, and it does so before the last two lookups run.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.verifiedEmailLayout;
      ConstraintLayout verifiedEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailLayout == null) {
        break missingId;
      }

      id = R.id.verifyEmailLayout;
      ConstraintLayout verifyEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailLayout == null) {
        break missingId;
      }

      return new FragmentSignUpEmail2faBinding((SwipeRefreshLayout) rootView, email2faTextView,
          emailVerifiedLabelTextView, emailVerifiedTextView, headerTextView, imageView4, imageView5,
          nextButton, optionalTextView, sendBackButton, swipeRefreshLayout, verifiedEmailLayout,
          verifyEmailLayout);
    }
    // Converts the numeric ID into its full resource name, in the package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here as an unchecked exception surfaces a layout mismatch at bind time, instead of
    // as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
