/*
 * Wraps one push_notification_setting_cell row: a ConstraintLayout root with a title, a subtitle
 * and a SwitchCompat. inflate builds the row and optionally attaches it. bind resolves the three
 * children by id and builds the binding only if all are present, otherwise it throws with the name
 * of the first missing one. Calling bind on an already inflated view gives the same typed access
 * without inflating again.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PushNotificationSettingCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationSubtitleTextView;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView notificationTitleTextView;

  private PushNotificationSettingCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationSubtitleTextView, @NonNull SwitchCompat notificationSwitch,
      @NonNull TextView notificationTitleTextView) {
    this.rootView = rootView;
    this.notificationSubtitleTextView = notificationSubtitleTextView;
    this.notificationSwitch = notificationSwitch;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationSettingCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationSettingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToRoot false the inflater returns
    // the row root itself, and addView does the attaching when the flag asks for it.
    View root = inflater.inflate(R.layout.push_notification_setting_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationSettingCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run subtitle, switch, title. That is the order used to choose which id is reported
      // when several are missing.
      id = R.id.notificationSubtitleTextView;
      TextView notificationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      // The switch lookup is typed as SwitchCompat. A view with this id of another class would
      // fail with a ClassCastException on assignment, not through the missing-view path.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notificationTitleTextView;
      TextView notificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleTextView == null) {
        break missingId;
      }

      return new PushNotificationSettingCellBinding((ConstraintLayout) rootView,
          notificationSubtitleTextView, notificationSwitch, notificationTitleTextView);
    }
    // Runs only after a break. It reads the resource name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
