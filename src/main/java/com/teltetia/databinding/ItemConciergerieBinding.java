/*
 * Binds the views of the item_conciergerie layout, an image, a text and a guideline, to typed
 * fields. inflate builds the tree from the resource and hands the root to bind. bind finds each
 * child by id in turn and throws on the first absent one, naming its resource. Otherwise it
 * returns a binding that keeps those views together with the RelativeLayout root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemConciergerieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView conciergerieImageView;

  @NonNull
  public final TextView conciergerieTextView;

  /**
   * A layout guide found by id like the other views; bind demands it too, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  private ItemConciergerieBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView conciergerieImageView, @NonNull TextView conciergerieTextView,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.conciergerieImageView = conciergerieImageView;
    this.conciergerieTextView = conciergerieTextView;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConciergerieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConciergerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that bind gets the layout's own root. A true value needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_conciergerie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConciergerieBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.conciergerieImageView;
      ImageView conciergerieImageView = ViewBindings.findChildViewById(rootView, id);
      if (conciergerieImageView == null) {
        break missingId;
      }

      id = R.id.conciergerieTextView;
      TextView conciergerieTextView = ViewBindings.findChildViewById(rootView, id);
      if (conciergerieTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById looks through the whole subtree under the root, so the guideline need
      // not be a direct child.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must be a RelativeLayout or the
      // cast throws.
      return new ItemConciergerieBinding((RelativeLayout) rootView, conciergerieImageView,
          conciergerieTextView, guideline);
    }
    // id still holds the value set just before the failed lookup, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
