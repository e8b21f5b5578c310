/*
 * Binds the item_menu_school layout, which exposes one ImageView and one TextView under a
 * ConstraintLayout root. inflate hands the root to bind, which finds imageViewArrow and then
 * item_text, and either builds the binding or throws with the missing view's resource name. Unlike
 * ItemMenuBinding there is no item_icon lookup, so a layout without that view still binds here.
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

public final class ItemMenuSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView itemText;

  private ItemMenuSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the attach branch in the overload below is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSchoolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast to ConstraintLayout throws if rootView is of
      // another type.
      return new ItemMenuSchoolBinding((ConstraintLayout) rootView, imageViewArrow, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Built only after a break, from the id the failing lookup left behind; getResourceName yields
    // a package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
