/*
 * Wraps the rateclassheader layout: a RelativeLayout root with an AnimatedIconView and a count
 * TextView. The root is also exposed under a second field name. inflate builds the tree,
 * optionally attaches it, and passes the root to bind. Only the two children can be missing, so
 * only they can appear in the exception.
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

import tarek360.animated.icons.AnimatedIconView;

public final class RateclassheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimatedIconView animatedIconView;

  @NonNull
  public final TextView countNumberTextView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout validationHeaderLayout;

  private RateclassheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedIconView animatedIconView, @NonNull TextView countNumberTextView,
      @NonNull RelativeLayout validationHeaderLayout) {
    this.rootView = rootView;
    this.animatedIconView = animatedIconView;
    this.countNumberTextView = countNumberTextView;
    this.validationHeaderLayout = validationHeaderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateclassheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateclassheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the root. The optional parent only shapes its
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.rateclassheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateclassheaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only two lookups can fail here. If animatedIconView is absent, id stays
    // R.id.animatedIconView and countNumberTextView is not searched.
    missingId: {
      id = R.id.animatedIconView;
      AnimatedIconView animatedIconView = ViewBindings.findChildViewById(rootView, id);
      if (animatedIconView == null) {
        break missingId;
      }

      id = R.id.countNumberTextView;
      TextView countNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (countNumberTextView == null) {
        break missingId;
      }

      // validationHeaderLayout is the layout's root, so it is taken from rootView by a cast
      // instead of searched for among the children, and it can never trigger the missing-view
      // path.
      RelativeLayout validationHeaderLayout = (RelativeLayout) rootView;

      return new RateclassheaderBinding((RelativeLayout) rootView, animatedIconView,
          countNumberTextView, validationHeaderLayout);
    }
    // Reached only when one of the two child lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
