/*
 * Gives typed access to the views of the email settings layout, whose root is a RelativeLayout.
 * Callers go through inflate, which builds the view tree and passes its root to bind, or they call
 * bind directly on a root they already hold. bind looks up the fifteen required child views by id
 * in a fixed order and builds the object only when every lookup succeeds. Otherwise it throws,
 * naming the first missing id. The fields are final and set once, so an instance keeps pointing at
 * the views it found when bind ran.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltetia.R;

public final class ActivityEmailSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and is filled only after its lookup in bind returned non-null,
   * so callers can use it without a null check.
   */
  @NonNull
  public final MaterialButton email2faButton;

  @NonNull
  public final SwitchMaterial email2faSwitch;

  @NonNull
  public final TextView email2faTextView;

  @NonNull
  public final ImageView emailImageView;

  @NonNull
  public final TextInputEditText emailTextInputEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailVerifiedLabelTextView;

  @NonNull
  public final TextView emailVerifiedTextView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout verifiedEmailLayout;

  @NonNull
  public final LinearLayout verifyEmailLayout;

  /**
   * Private, so bind is the only way to create an instance. It stores the references exactly as
   * given and runs no checks of its own.
   */
  private ActivityEmailSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton email2faButton, @NonNull SwitchMaterial email2faSwitch,
      @NonNull TextView email2faTextView, @NonNull ImageView emailImageView,
      @NonNull TextInputEditText emailTextInputEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView emailTitle,
      @NonNull TextView emailVerifiedLabelTextView, @NonNull TextView emailVerifiedTextView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout verifiedEmailLayout, @NonNull LinearLayout verifyEmailLayout) {
    this.rootView = rootView;
    this.email2faButton = email2faButton;
    this.email2faSwitch = email2faSwitch;
    this.email2faTextView = email2faTextView;
    this.emailImageView = emailImageView;
    this.emailTextInputEditText = emailTextInputEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.emailTitle = emailTitle;
    this.emailVerifiedLabelTextView = emailVerifiedLabelTextView;
    this.emailVerifiedTextView = emailVerifiedTextView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.verifiedEmailLayout = verifiedEmailLayout;
    this.verifyEmailLayout = verifyEmailLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The outermost view of this layout, the same view that inflate adds to a parent when asked to
    // attach.
    return rootView;
  }

  @NonNull
  public static ActivityEmailSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // stays false here because inflating with attach set to true would return the parent instead
    // of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_email_settings, parent, false);
    // Whenever attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the error path below, with id still holding the id that was not found.
    missingId: {
      id = R.id.email2faButton;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id. rootView itself is never matched, so every id here must belong to a descendant.
      MaterialButton email2faButton = ViewBindings.findChildViewById(rootView, id);
      if (email2faButton == null) {
        break missingId;
      }

      id = R.id.email2faSwitch;
      SwitchMaterial email2faSwitch = ViewBindings.findChildViewById(rootView, id);
      if (email2faSwitch == null) {
        break missingId;
      }

      id = R.id.email2faTextView;
      TextView email2faTextView = ViewBindings.findChildViewById(rootView, id);
      if (email2faTextView == null) {
        break missingId;
      }

      id = R.id.emailImageView;
      ImageView emailImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailImageView == null) {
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

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verifiedEmailLayout;
      ConstraintLayout verifiedEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailLayout == null) {
        break missingId;
      }

      id = R.id.verifyEmailLayout;
      LinearLayout verifyEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, so bind must receive this layout's root and not some
      // other view from the tree.
      return new ActivityEmailSettingsBinding((RelativeLayout) rootView, email2faButton,
          email2faSwitch, email2faTextView, emailImageView, emailTextInputEditText,
          emailTextInputLayout, emailTitle, emailVerifiedLabelTextView, emailVerifiedTextView,
          imageView4, imageView5, swipeRefreshLayout, toolbar, verifiedEmailLayout,
          verifyEmailLayout);
    }
    // Example: if email2faButton is present but email2faSwitch is missing, the first check passes
    // and the second breaks out with id equal to R.id.email2faSwitch. The message then carries
    // that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order written, so when several views are missing only the first one in
    // that order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
