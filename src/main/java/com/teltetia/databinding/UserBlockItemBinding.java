/*
 * Binds the user_block_item layout to typed references for an avatar image, a badge image, two
 * text views, a SwitchCompat and an inner RelativeLayout. Both inflate overloads delegate to bind,
 * which checks the six ids in order. It returns a binding only when all six are present, and
 * otherwise throws with the first missing id's resource name.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class UserBlockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  /**
   * Found by its own id under the root and held apart from rootView, though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final ImageView probadge;

  /**
   * A SwitchCompat; a view of another class under this id makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat selection;

  @NonNull
  public final TextView underline;

  private UserBlockItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarView,
      @NonNull RelativeLayout container, @NonNull TextView nameField, @NonNull ImageView probadge,
      @NonNull SwitchCompat selection, @NonNull TextView underline) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.nameField = nameField;
    this.probadge = probadge;
    this.selection = selection;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root rather than the parent; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.user_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBlockItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups start with avatarView and end with underline, so if both are missing only
      // avatarView is named.
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.probadge;
      ImageView probadge = ViewBindings.findChildViewById(rootView, id);
      if (probadge == null) {
        break missingId;
      }

      id = R.id.selection;
      SwitchCompat selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.underline;
      TextView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; all six views are non-null here.
      return new UserBlockItemBinding((RelativeLayout) rootView, avatarView, container, nameField,
          probadge, selection, underline);
    }
    // The message gives the full resource name, for example one ending in id/probadge when that
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
