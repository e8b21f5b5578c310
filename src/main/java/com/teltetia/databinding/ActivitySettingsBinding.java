/*
 * Holds typed references to the views of the activity_settings layout: a LinearLayout root, an
 * AppCompat Toolbar, an email TextView, and the RelativeLayout rows and ImageViews of the settings
 * entries. Both inflate overloads build the view tree from R.layout.activity_settings and pass its
 * root to bind. bind looks up all sixteen child views by id and calls the private constructor only
 * after every lookup succeeds, so a binding never holds a null view. If a view is missing, bind
 * throws a NullPointerException that names its resource id; otherwise callers reach the layout
 * through getRoot and the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to LinearLayout, so the top
   * element of the layout must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeEmailBar;

  @NonNull
  public final RelativeLayout changeLanguageBar;

  @NonNull
  public final ImageView changeLanguageImageView;

  @NonNull
  public final RelativeLayout changePasswordBar;

  @NonNull
  public final RelativeLayout changeProfileBar;

  @NonNull
  public final RelativeLayout deleteAccountSettingsBar;

  @NonNull
  public final ImageView deleteAccountSettingsImageView;

  @NonNull
  public final TextView email;

  /**
   * The field name matches the layout id R.id.imageModifiyMdp, spelled the same way; renaming the
   * id in the layout without changing the lookup in bind makes bind throw for this view.
   */
  @NonNull
  public final ImageView imageModifiyMdp;

  @NonNull
  public final ImageView imageModifyEmail;

  @NonNull
  public final ImageView imageModifyIdentity;

  @NonNull
  public final ImageView imageModifyNotifs;

  @NonNull
  public final RelativeLayout mailNotificationsSettingsBar;

  @NonNull
  public final ImageView mailNotificationsSettingsImageView;

  @NonNull
  public final RelativeLayout notificationsBar;

  /**
   * This is the AppCompat Toolbar, so the layout must declare that widget under R.id.toolbar; a
   * view of another class under this id fails the typed assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which passes each view only after checking that
   * it is non-null; the constructor itself does no checks.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeEmailBar, @NonNull RelativeLayout changeLanguageBar,
      @NonNull ImageView changeLanguageImageView, @NonNull RelativeLayout changePasswordBar,
      @NonNull RelativeLayout changeProfileBar, @NonNull RelativeLayout deleteAccountSettingsBar,
      @NonNull ImageView deleteAccountSettingsImageView, @NonNull TextView email,
      @NonNull ImageView imageModifiyMdp, @NonNull ImageView imageModifyEmail,
      @NonNull ImageView imageModifyIdentity, @NonNull ImageView imageModifyNotifs,
      @NonNull RelativeLayout mailNotificationsSettingsBar,
      @NonNull ImageView mailNotificationsSettingsImageView,
      @NonNull RelativeLayout notificationsBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changeEmailBar = changeEmailBar;
    this.changeLanguageBar = changeLanguageBar;
    this.changeLanguageImageView = changeLanguageImageView;
    this.changePasswordBar = changePasswordBar;
    this.changeProfileBar = changeProfileBar;
    this.deleteAccountSettingsBar = deleteAccountSettingsBar;
    this.deleteAccountSettingsImageView = deleteAccountSettingsImageView;
    this.email = email;
    this.imageModifiyMdp = imageModifiyMdp;
    this.imageModifyEmail = imageModifyEmail;
    this.imageModifyIdentity = imageModifyIdentity;
    this.imageModifyNotifs = imageModifyNotifs;
    this.mailNotificationsSettingsBar = mailNotificationsSettingsBar;
    this.mailNotificationsSettingsImageView = mailNotificationsSettingsImageView;
    this.notificationsBar = notificationsBar;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout that was passed to bind, with no lookup; this is the view to set as
   * content or add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so parent only supplies
    // layout params for the root; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated, such as one inflated by other code; rootView
   * must be a LinearLayout for the cast in the constructor call.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path;
    // on a break, id still holds the id of the lookup that failed.
    missingId: {
      // Views are checked in alphabetical order of their field names, so only the first missing
      // one in that order is reported; if both email and toolbar are absent, the message names
      // email.
      id = R.id.changeEmailBar;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id.
      RelativeLayout changeEmailBar = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailBar == null) {
        break missingId;
      }

      id = R.id.changeLanguageBar;
      RelativeLayout changeLanguageBar = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageBar == null) {
        break missingId;
      }

      id = R.id.changeLanguageImageView;
      ImageView changeLanguageImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageImageView == null) {
        break missingId;
      }

      id = R.id.changePasswordBar;
      RelativeLayout changePasswordBar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBar == null) {
        break missingId;
      }

      id = R.id.changeProfileBar;
      RelativeLayout changeProfileBar = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileBar == null) {
        break missingId;
      }

      id = R.id.deleteAccountSettingsBar;
      RelativeLayout deleteAccountSettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSettingsBar == null) {
        break missingId;
      }

      id = R.id.deleteAccountSettingsImageView;
      ImageView deleteAccountSettingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSettingsImageView == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageModifiyMdp;
      ImageView imageModifiyMdp = ViewBindings.findChildViewById(rootView, id);
      if (imageModifiyMdp == null) {
        break missingId;
      }

      id = R.id.imageModifyEmail;
      ImageView imageModifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageModifyEmail == null) {
        break missingId;
      }

      id = R.id.imageModifyIdentity;
      ImageView imageModifyIdentity = ViewBindings.findChildViewById(rootView, id);
      if (imageModifyIdentity == null) {
        break missingId;
      }

      id = R.id.imageModifyNotifs;
      ImageView imageModifyNotifs = ViewBindings.findChildViewById(rootView, id);
      if (imageModifyNotifs == null) {
        break missingId;
      }

      id = R.id.mailNotificationsSettingsBar;
      RelativeLayout mailNotificationsSettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (mailNotificationsSettingsBar == null) {
        break missingId;
      }

      id = R.id.mailNotificationsSettingsImageView;
      ImageView mailNotificationsSettingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (mailNotificationsSettingsImageView == null) {
        break missingId;
      }

      id = R.id.notificationsBar;
      RelativeLayout notificationsBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // all sixteen lookups have succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, changeEmailBar, changeLanguageBar,
          changeLanguageImageView, changePasswordBar, changeProfileBar, deleteAccountSettingsBar,
          deleteAccountSettingsImageView, email, imageModifiyMdp, imageModifyEmail,
          imageModifyIdentity, imageModifyNotifs, mailNotificationsSettingsBar,
          mailNotificationsSettingsImageView, notificationsBar, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry, so a missing changeLanguageBar gives a message ending in
    // id/changeLanguageBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind or inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
