/*
 * Wraps the shimmer_layout_msg layout, whose root is a LinearLayout, and exposes only that root;
 * no child views are referenced. Both inflate overloads end in bind, which checks for null and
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

public final class ShimmerLayoutMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerLayoutMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView attaches the root when asked and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.shimmer_layout_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutMsgBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException.
    return new ShimmerLayoutMsgBinding((LinearLayout) rootView);
  }
}
