/*
 * Binds the views of the activity_change_mail_notification_settings layout to typed fields:
 * nineteen switches, rows, labels, a progress bar and a toolbar under a ConstraintLayout root.
 * Both inflate overloads end in bind, which looks up each required view by id in a fixed order.
 * bind returns a binding only if every lookup succeeds; otherwise it throws with the resource name
 * of the first missing id. Once built, the binding holds fixed references and does no further
 * lookups.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityChangeMailNotificationSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. It is the view passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeAllLayout;

  @NonNull
  public final RelativeLayout birthdayLayout;

  @NonNull
  public final SwitchCompat birthdaySwitch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout moderationLayout;

  @NonNull
  public final SwitchCompat moderationSwitch;

  @NonNull
  public final RelativeLayout newGuardianOnReferentChildLayout;

  @NonNull
  public final SwitchCompat newGuardianOnReferentChildSwitch;

  @NonNull
  public final ImageView notificationsImageView;

  @NonNull
  public final RelativeLayout postalCardLayout;

  @NonNull
  public final SwitchCompat postalCardSwitch;

  @NonNull
  public final TextView postalCardTextView;

  @NonNull
  public final RelativeLayout privateMessageLayout;

  @NonNull
  public final SwitchCompat privateMessageSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout weeklyLayout;

  @NonNull
  public final SwitchCompat weeklySwitch;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument. The
   * constructor only stores references.
   */
  private ActivityChangeMailNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeAllLayout, @NonNull RelativeLayout birthdayLayout,
      @NonNull SwitchCompat birthdaySwitch, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout moderationLayout, @NonNull SwitchCompat moderationSwitch,
      @NonNull RelativeLayout newGuardianOnReferentChildLayout,
      @NonNull SwitchCompat newGuardianOnReferentChildSwitch,
      @NonNull ImageView notificationsImageView, @NonNull RelativeLayout postalCardLayout,
      @NonNull SwitchCompat postalCardSwitch, @NonNull TextView postalCardTextView,
      @NonNull RelativeLayout privateMessageLayout, @NonNull SwitchCompat privateMessageSwitch,
      @NonNull ProgressBar progressBar, @NonNull TextView subTitle, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout weeklyLayout, @NonNull SwitchCompat weeklySwitch) {
    this.rootView = rootView;
    this.activeAllLayout = activeAllLayout;
    this.birthdayLayout = birthdayLayout;
    this.birthdaySwitch = birthdaySwitch;
    this.linearLayout = linearLayout;
    this.moderationLayout = moderationLayout;
    this.moderationSwitch = moderationSwitch;
    this.newGuardianOnReferentChildLayout = newGuardianOnReferentChildLayout;
    this.newGuardianOnReferentChildSwitch = newGuardianOnReferentChildSwitch;
    this.notificationsImageView = notificationsImageView;
    this.postalCardLayout = postalCardLayout;
    this.postalCardSwitch = postalCardSwitch;
    this.postalCardTextView = postalCardTextView;
    this.privateMessageLayout = privateMessageLayout;
    this.privateMessageSwitch = privateMessageSwitch;
    this.progressBar = progressBar;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
    this.weeklyLayout = weeklyLayout;
    this.weeklySwitch = weeklySwitch;
  }

  /**
   * Typed as ConstraintLayout rather than View, so callers can use the root as its real layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMailNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so any
    // layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMailNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is refused here (the literal false) and done by hand below, so the view that goes on to bind
    // is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_mail_notification_settings, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMailNotificationSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id, looks up the view and breaks on null, so the first missing view in this
    // order ends the search and later ones are not checked. For example, if both birthdaySwitch
    // and weeklySwitch are absent, the break comes at the third step with id equal to
    // R.id.birthdaySwitch.
    missingId: {
      id = R.id.activeAllLayout;
      ConstraintLayout activeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeAllLayout == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      RelativeLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthdaySwitch;
      SwitchCompat birthdaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (birthdaySwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.moderationLayout;
      RelativeLayout moderationLayout = ViewBindings.findChildViewById(rootView, id);
      if (moderationLayout == null) {
        break missingId;
      }

      id = R.id.moderationSwitch;
      SwitchCompat moderationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moderationSwitch == null) {
        break missingId;
      }

      id = R.id.newGuardianOnReferentChildLayout;
      RelativeLayout newGuardianOnReferentChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (newGuardianOnReferentChildLayout == null) {
        break missingId;
      }

      id = R.id.newGuardianOnReferentChildSwitch;
      SwitchCompat newGuardianOnReferentChildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newGuardianOnReferentChildSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsImageView;
      ImageView notificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImageView == null) {
        break missingId;
      }

      id = R.id.postalCardLayout;
      RelativeLayout postalCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCardLayout == null) {
        break missingId;
      }

      id = R.id.postalCardSwitch;
      SwitchCompat postalCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (postalCardSwitch == null) {
        break missingId;
      }

      id = R.id.postalCardTextView;
      TextView postalCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (postalCardTextView == null) {
        break missingId;
      }

      id = R.id.privateMessageLayout;
      RelativeLayout privateMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateMessageLayout == null) {
        break missingId;
      }

      id = R.id.privateMessageSwitch;
      SwitchCompat privateMessageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateMessageSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weeklyLayout;
      RelativeLayout weeklyLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLayout == null) {
        break missingId;
      }

      id = R.id.weeklySwitch;
      SwitchCompat weeklySwitch = ViewBindings.findChildViewById(rootView, id);
      if (weeklySwitch == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups return views. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityChangeMailNotificationSettingsBinding((ConstraintLayout) rootView,
          activeAllLayout, birthdayLayout, birthdaySwitch, linearLayout, moderationLayout,
          moderationSwitch, newGuardianOnReferentChildLayout, newGuardianOnReferentChildSwitch,
          notificationsImageView, postalCardLayout, postalCardSwitch, postalCardTextView,
          privateMessageLayout, privateMessageSwitch, progressBar, subTitle, toolbar, weeklyLayout,
          weeklySwitch);
    }
    // Turns the failing id into its resource name, in package:type/entry form (ending in
    // id/birthdaySwitch in the example above), so the message names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means callers need no try block. A layout missing any
    // required id fails here at bind time, not later when one of its fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
