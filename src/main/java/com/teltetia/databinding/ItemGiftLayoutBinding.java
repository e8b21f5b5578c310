/*
 * Binds the item_gift_layout layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind casts the root to RelativeLayout, exposes it as card, then looks up four children by
 * ID. It returns a binding only if all four are found, and otherwise throws naming the first
 * missing ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

public final class ItemGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * card is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final TextView discoverButton;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ItemGiftLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout card,
      @NonNull TextView discoverButton, @NonNull SquareImageView image, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.discoverButton = discoverButton;
    this.image = image;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. Attaching is manual and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a non-RelativeLayout root fails with a
    // ClassCastException before any missing child is reported.
    RelativeLayout card = (RelativeLayout) rootView;

    int id;
    // Lookups run in a fixed order, and id keeps the last ID tried. For example, if discoverButton
    // and image are found but price is not, the break leaves id as R.id.price and title is never
    // searched.
    missingId: {
      id = R.id.discoverButton;
      TextView discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.image;
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGiftLayoutBinding((RelativeLayout) rootView, card, discoverButton, image,
          price, title);
    }
    // This line is reached only by a break. The resource name of the stored ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
