/*
 * Binds the custom_progress_layout layout, a LinearLayout root with a single TextView. inflate
 * creates the tree and passes its root to bind. bind resolves the TextView by id or throws a
 * NullPointerException naming it, so every instance holds a non-null alertDialogTextView beside
 * its root.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class CustomProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDialogTextView;

  private CustomProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDialogTextView) {
    this.rootView = rootView;
    this.alertDialogTextView = alertDialogTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root comes back for bind. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertDialogTextView;
      // The generic lookup casts the found view to TextView. A view of another type under this id
      // throws ClassCastException.
      TextView alertDialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTextView == null) {
        break missingId;
      }

      // Unlike most layouts here, the root is cast to LinearLayout, matching the declared type of
      // rootView.
      return new CustomProgressLayoutBinding((LinearLayout) rootView, alertDialogTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
