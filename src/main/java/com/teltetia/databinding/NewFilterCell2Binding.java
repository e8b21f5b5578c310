/*
 * Wraps new_filter_cell2, a RelativeLayout cell with an image and an overlay image. bind exposes
 * the root twice, through getRoot and as background, and looks up the two images by ID so callers
 * can set their content through the fields. A missing image makes bind throw with that image's
 * resource name.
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

public final class NewFilterCell2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView over;

  private NewFilterCell2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView imageView, @NonNull ImageView over) {
    this.rootView = rootView;
    this.background = background;
    this.imageView = imageView;
    this.over = over;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFilterCell2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFilterCell2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_filter_cell2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFilterCell2Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // background is the root itself, cast rather than looked up, so it needs no missing-ID
      // check; a root that is not a RelativeLayout throws ClassCastException here before any
      // lookup.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only reached once imageView was found, so when both images are absent the message names
      // imageView.
      id = R.id.over;
      ImageView over = ViewBindings.findChildViewById(rootView, id);
      if (over == null) {
        break missingId;
      }

      return new NewFilterCell2Binding((RelativeLayout) rootView, background, imageView, over);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
