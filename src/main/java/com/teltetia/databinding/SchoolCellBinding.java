/*
 * Holds typed references to the two text views and the image view of the school_cell layout under
 * a LinearLayout root. bind checks nameField, position and selection in that order and builds the
 * object only when all three are present. Otherwise it throws with the resource name of the first
 * absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class SchoolCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView selection;

  private SchoolCellBinding(@NonNull LinearLayout rootView, @NonNull TextView nameField,
      @NonNull TextView position, @NonNull ImageView selection) {
    this.rootView = rootView;
    this.nameField = nameField;
    this.position = position;
    this.selection = selection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets parent's layout parameters.
    // addView attaches it only when attachToParent is true, and throws NullPointerException if
    // parent is then null.
    View root = inflater.inflate(R.layout.school_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolCellBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it identifies the missing view for
    // the message. If position and selection are both absent, only position is named.
    int id;
    missingId: {
      id = R.id.nameField;
      TextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.selection;
      ImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new SchoolCellBinding((LinearLayout) rootView, nameField, position, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
