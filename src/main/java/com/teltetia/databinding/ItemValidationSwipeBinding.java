/*
 * Resolves and holds the seven child views of the item_validation_swipe layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes the root to bind. bind
 * resolves each child in a fixed order and either returns the filled binding or throws on the
 * first child it cannot find. Fields are final and set only by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemValidationSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView icon;

  /**
   * A RelativeLayout nested under the LinearLayout root; it is a different view from the one
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userNameTextView;

  private ItemValidationSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView, @NonNull TextView dateTextView, @NonNull ImageView icon,
      @NonNull RelativeLayout item, @NonNull ImageView rightIcon, @NonNull TextView status,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.icon = icon;
    this.item = item;
    this.rightIcon = rightIcon;
    this.status = status;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValidationSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValidationSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate LayoutParams from the XML
    // while still returning the inflated root itself for bind.
    View root = inflater.inflate(R.layout.item_validation_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValidationSwipeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order contentTextView, dateTextView, icon, item, rightIcon, status,
    // userNameTextView. A layout lacking status passes the first four checks and breaks at status,
    // so the message names status; the IDs after it are never searched.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      return new ItemValidationSwipeBinding((LinearLayout) rootView, contentTextView, dateTextView,
          icon, item, rightIcon, status, userNameTextView);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // <package>:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
