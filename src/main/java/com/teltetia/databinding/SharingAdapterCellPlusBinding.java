/*
 * Holds typed references to the views of the sharing_adapter_cell_plus layout under a
 * RelativeLayout root. The container field is that root itself. Both inflate overloads end in
 * bind, which looks up the six child IDs in a fixed order and builds the object only when all are
 * present; the first missing one is reported by resource name in a NullPointerException. The
 * selection field is a SmoothCheckBox from the file picker library.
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

public final class SharingAdapterCellPlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final ImageView probadge;

  @NonNull
  public final SmoothCheckBox selection;

  @NonNull
  public final TextView underline;

  private SharingAdapterCellPlusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarView, @NonNull RelativeLayout container, @NonNull ImageView delete,
      @NonNull TextView nameField, @NonNull ImageView probadge, @NonNull SmoothCheckBox selection,
      @NonNull TextView underline) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.delete = delete;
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
  public static SharingAdapterCellPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingAdapterCellPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout parameters without being attached, then added
    // by addView only on request. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sharing_adapter_cell_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingAdapterCellPlusBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first absent view in the order
    // avatarView, delete, nameField, probadge, selection, underline.
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // container is the root itself, taken by cast rather than looked up, so it can never be
      // reported missing, and container and getRoot return the same object. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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
      // A view of another class under this ID makes the assignment throw ClassCastException
      // instead of breaking out.
      SmoothCheckBox selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.underline;
      TextView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new SharingAdapterCellPlusBinding((RelativeLayout) rootView, avatarView, container,
          delete, nameField, probadge, selection, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
