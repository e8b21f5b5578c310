/*
 * Binds the views of the activity_change_notification_settings layout: a master switch with its
 * row, an image, a progress bar, a list, a subtitle and a toolbar under a ConstraintLayout root.
 * Both inflate paths funnel into bind, which checks seven required ids in order. bind stops at the
 * first one that is absent and reports it by resource name. Otherwise it builds the binding from
 * the found views.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityChangeNotificationSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the exact view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activeAllLayout;

  @NonNull
  public final SwitchCompat activeAllSwitch;

  @NonNull
  public final ImageView notificationsImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after checking every view for null, so no field is ever null.
   */
  private ActivityChangeNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeAllLayout, @NonNull SwitchCompat activeAllSwitch,
      @NonNull ImageView notificationsImageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView subTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeAllLayout = activeAllLayout;
    this.activeAllSwitch = activeAllSwitch;
    this.notificationsImageView = notificationsImageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the inflater never attaches here, and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_change_notification_settings, parent, false);
    // A true attachToParent with a null parent makes addView throw. A bind failure after addView
    // leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. For example, if
    // recyclerView is missing, the first four lookups pass and the fifth breaks with id equal to
    // R.id.recyclerView; subTitle and toolbar are never looked up.
    missingId: {
      id = R.id.activeAllLayout;
      ConstraintLayout activeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeAllLayout == null) {
        break missingId;
      }

      id = R.id.activeAllSwitch;
      SwitchCompat activeAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activeAllSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsImageView;
      ImageView notificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChangeNotificationSettingsBinding((ConstraintLayout) rootView,
          activeAllLayout, activeAllSwitch, notificationsImageView, progressBar, recyclerView,
          subTitle, toolbar);
    }
    // Resolves the failing id to a name such as one ending in id/recyclerView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
