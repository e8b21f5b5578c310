/*
 * Binds the popup_child_view layout: a FrameLayout root holding a RelativeLayout named add, a
 * LinearLayout named linear and the text view textView23. inflate builds the tree and calls bind.
 * bind fetches the three children by id, in that order, before constructing the binding.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PopupChildViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout add;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView textView23;

  /**
   * Private; its only caller is bind, which has already ensured no argument is null.
   */
  private PopupChildViewBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout add,
      @NonNull LinearLayout linear, @NonNull TextView textView23) {
    this.rootView = rootView;
    this.add = add;
    this.linear = linear;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // attaching it; attaching happens just below, and only on request.
    View root = inflater.inflate(R.layout.popup_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChildViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // add is checked first, so if it is missing the error names add regardless of whether linear
      // or textView23 exist.
      id = R.id.add;
      RelativeLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      // Every lookup succeeded; the FrameLayout cast throws ClassCastException if the root has
      // another type.
      return new PopupChildViewBinding((FrameLayout) rootView, add, linear, textView23);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
