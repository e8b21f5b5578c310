/*
 * Binds the image_delete_overlay layout: a ConstraintLayout root with an ImageView and a TextView,
 * both required. Both inflate methods end in bind, which finds the two children once or throws
 * naming the first one missing.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ImageDeleteOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView delete;

  private ImageDeleteOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.close = close;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDeleteOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDeleteOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches instead and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_delete_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDeleteOverlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // close is checked before delete, so if both are missing the message names close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ImageDeleteOverlayBinding((ConstraintLayout) rootView, close, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
