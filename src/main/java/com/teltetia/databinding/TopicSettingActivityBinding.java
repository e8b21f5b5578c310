/*
 * Binds the topic_setting_activity layout, rooted in a LinearLayout, to typed references for a
 * toolbar, two CardViews, a SwitchCompat, an image and three text views. Both inflate overloads
 * delegate to bind, which resolves all eight ids in a fixed order and returns a binding only when
 * each one exists. The first absent id is reported in a NullPointerException. A layout change that
 * drops or renames one of these ids therefore breaks at bind time, not later when a field is used.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class TopicSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView activationLayout;

  @NonNull
  public final CardView blockLayout;

  @NonNull
  public final ImageView chevron;

  /**
   * The AndroidX SwitchCompat class, not the platform Switch; a view of another class under this
   * id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat messagingSwitch;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleBlockTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The appcompat Toolbar, distinct from android.widget.Toolbar, which bind would reject with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; the parameter order here must match the argument order in bind's return.
   */
  private TopicSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView activationLayout, @NonNull CardView blockLayout, @NonNull ImageView chevron,
      @NonNull SwitchCompat messagingSwitch, @NonNull TextView subtitleTextView,
      @NonNull TextView titleBlockTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activationLayout = activationLayout;
    this.blockLayout = blockLayout;
    this.chevron = chevron;
    this.messagingSwitch = messagingSwitch;
    this.subtitleTextView = subtitleTextView;
    this.titleBlockTextView = titleBlockTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout's own root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.topic_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSettingActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order of checks decides which id is named when several are missing; activationLayout
      // comes first and toolbar last.
      id = R.id.activationLayout;
      CardView activationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationLayout == null) {
        break missingId;
      }

      id = R.id.blockLayout;
      CardView blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.messagingSwitch;
      SwitchCompat messagingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messagingSwitch == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleBlockTextView;
      TextView titleBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleBlockTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight locals are non-null here because each null check above breaks out before this
      // point.
      return new TopicSettingActivityBinding((LinearLayout) rootView, activationLayout, blockLayout,
          chevron, messagingSwitch, subtitleTextView, titleBlockTextView, titleTextView, toolbar);
    }
    // getResourceName maps the id back to its name, such as one ending in id/toolbar, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
