/*
 * Wraps the item_divider layout, which exposes no child views, so the binding only carries its
 * LinearLayout root. inflate builds the tree and hands it to bind, which checks for null and
 * casts.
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

public final class ItemDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDividerBinding(@NonNull LinearLayout rootView) {
    // The root is the binding's only state, returned unchanged by getRoot.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView, so this check is what rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new ItemDividerBinding((LinearLayout) rootView);
  }
}
