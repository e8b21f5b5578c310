/*
 * Binds the item_menu layout: it finds two ImageViews and a TextView under a ConstraintLayout root
 * and keeps them in public final fields. Both inflate overloads end in bind, which checks each
 * view in turn. It either returns a complete binding or throws a NullPointerException naming the
 * first missing view.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewArrow,
      @NonNull ImageView itemIcon, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; attaching is left to the check below, so
    // the returned View is the layout root that bind expects. Callers passing true for
    // attachToParent must supply a parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      // The field names are camel case, but the ids looked up here are snake case, item_icon and
      // item_text, so renaming a field does not change which id is searched.
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ItemMenuBinding((ConstraintLayout) rootView, imageViewArrow, itemIcon, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
