/*
 * Wraps new_filter_cell, a RelativeLayout cell with one image, shaped like NewFilterCell2Binding
 * minus the overlay. bind casts the root into background and looks up imageView, so a missing
 * imageView is the only path to the missing-ID exception.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewFilterCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imageView;

  private NewFilterCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.background = background;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFilterCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_filter_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFilterCellBinding bind(@NonNull View rootView) {
    // Look up the required child view; if it is missing, report its ID.
    int id;
    missingId: {
      // The root doubles as background, so background and getRoot() return the same object and
      // changes to one show on the other.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when imageView was found; rootView is cast a second time, which succeeds
      // because the same cast already passed above.
      return new NewFilterCellBinding((RelativeLayout) rootView, background, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
