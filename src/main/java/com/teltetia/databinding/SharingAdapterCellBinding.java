/*
 * Holds typed references to the five child views of the sharing_adapter_cell layout under a
 * RelativeLayout root, including a SmoothCheckBox from the file picker library used for selection.
 * Both inflate overloads end in bind, which looks up every ID in a fixed order and returns a
 * binding only if each is found. The first missing ID is turned into its resource name and thrown
 * as a NullPointerException message, so no half-filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import droidninja.filepicker.views.SmoothCheckBox;

public final class SharingAdapterCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final SmoothCheckBox selection;

  @NonNull
  public final TextView subnameTextView;

  private SharingAdapterCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarView, @NonNull ImageView delete, @NonNull TextView nameTextView,
      @NonNull SmoothCheckBox selection, @NonNull TextView subnameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.delete = delete;
    this.nameTextView = nameTextView;
    this.selection = selection;
    this.subnameTextView = subnameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingAdapterCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingAdapterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent's layout parameters. The later
    // addView attaches it once when requested, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.sharing_adapter_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingAdapterCellBinding bind(@NonNull View rootView) {
    // Before each lookup the ID is stored in id, so after a break id names the first absent view
    // in the order avatarView, delete, nameTextView, selection, subnameTextView.
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selection;
      // The lookup's result is cast to SmoothCheckBox on assignment, so a view of another class
      // under this ID throws ClassCastException rather than breaking out.
      SmoothCheckBox selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.subnameTextView;
      TextView subnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subnameTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new SharingAdapterCellBinding((RelativeLayout) rootView, avatarView, delete,
          nameTextView, selection, subnameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
