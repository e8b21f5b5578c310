/*
 * Binds the image_viewer_activity layout, a ConstraintLayout root with six required children,
 * including a ZoomageView and a RelativeLayout container. Unlike ImageFullScreenOverlayBinding,
 * container here is found by id under the root instead of being the root itself. Both inflate
 * methods end in bind, which resolves each id once in a fixed order and either returns the binding
 * or throws naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;
import com.teltetia.R;

public final class ImageViewerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView downloadic;

  @NonNull
  public final ZoomageView imageViewerView;

  @NonNull
  public final ImageView share;

  private ImageViewerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout container, @NonNull TextView download, @NonNull ImageView downloadic,
      @NonNull ZoomageView imageViewerView, @NonNull ImageView share) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.download = download;
    this.downloadic = downloadic;
    this.imageViewerView = imageViewerView;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when asked, so a non-null parent is required
    // in that case.
    View root = inflater.inflate(R.layout.image_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Looked up under the root like the other views; if no view with this id is found, bind
      // throws naming container.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadic;
      ImageView downloadic = ViewBindings.findChildViewById(rootView, id);
      if (downloadic == null) {
        break missingId;
      }

      id = R.id.imageViewerView;
      // Required like the rest; if it is absent the message names imageViewerView and share is
      // never looked up.
      ZoomageView imageViewerView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ImageViewerActivityBinding((ConstraintLayout) rootView, close, container, download,
          downloadic, imageViewerView, share);
    }
    // The name has the form package:id/entry and comes from the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
