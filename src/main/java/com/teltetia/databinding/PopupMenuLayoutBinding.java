/*
 * Wraps the popup menu layout, whose root is itself the only LinearLayout exposed. No children are
 * looked up, so bind can fail only on a null or wrongly typed root.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltetia.R;

public final class PopupMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  private PopupMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuLayoutBinding bind(@NonNull View rootView) {
    // A null root fails at once, with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // linearLayout is the root itself, not a child, so both fields hold the same object; a root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout linearLayout = (LinearLayout) rootView;

    return new PopupMenuLayoutBinding((LinearLayout) rootView, linearLayout);
  }
}
