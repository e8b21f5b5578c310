/*
 * Binds the took_child layout to typed references for a text view and a SquareImageView, with the
 * LinearLayout root also serving as the card field. bind casts the root first, then looks up the
 * two child ids in order and throws naming the first one missing.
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
import com.teltetia.ui.view.SquareImageView;

public final class TookChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through card also show through getRoot().
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView edittext2;

  @NonNull
  public final SquareImageView imageView89;

  private TookChildBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView edittext2, @NonNull SquareImageView imageView89) {
    this.rootView = rootView;
    this.card = card;
    this.edittext2 = edittext2;
    this.imageView89 = imageView89;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TookChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TookChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.took_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TookChildBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The first statement inside casts the root to LinearLayout before any lookup, so a root of
    // another type fails with ClassCastException ahead of any missing-view check.
    missingId: {
      // The root view itself is the card.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.edittext2;
      TextView edittext2 = ViewBindings.findChildViewById(rootView, id);
      if (edittext2 == null) {
        break missingId;
      }

      id = R.id.imageView89;
      SquareImageView imageView89 = ViewBindings.findChildViewById(rootView, id);
      if (imageView89 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as card, matching the constructor's
      // first two parameters.
      return new TookChildBinding((LinearLayout) rootView, card, edittext2, imageView89);
    }
    // Reached only by a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
