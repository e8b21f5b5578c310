/*
 * Binds the image_full_screen_overlay layout, a RelativeLayout root with four required children.
 * The root is also exposed as container, so container and getRoot return the same object. The
 * inflate methods create the tree and pass it to bind, which looks up the children once and throws
 * naming the first absent id.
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

public final class ImageFullScreenOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Set by bind to the root view itself, not to a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView downloadic;

  @NonNull
  public final ImageView share;

  private ImageFullScreenOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout container, @NonNull TextView download, @NonNull ImageView downloadic,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.download = download;
    this.downloadic = downloadic;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullScreenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullScreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_full_screen_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullScreenOverlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this step cannot fail on a missing id; id still
      // holds the close id, which is read only after a break. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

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

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // All four lookups succeeded; rootView is passed both as the root and as container.
      return new ImageFullScreenOverlayBinding((RelativeLayout) rootView, close, container,
          download, downloadic, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
