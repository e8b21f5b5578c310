/*
 * Pairs the image view and text view inside the list_item_daily_layout layout, whose root is a
 * LinearLayout. inflate builds the tree, and bind looks up both children, returning them together
 * or throwing on the first one absent.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ListItemDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final TextView listTextView;

  private ListItemDailyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listImageView, @NonNull TextView listTextView) {
    this.rootView = rootView;
    this.listImageView = listImageView;
    this.listTextView = listTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout itself reaches bind; a true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only two checks run. If listImageView is missing, listTextView is never searched and the
    // message names listImageView. If only listTextView is missing, id holds its ID when the break
    // occurs.
    missingId: {
      id = R.id.listImageView;
      ImageView listImageView = ViewBindings.findChildViewById(rootView, id);
      if (listImageView == null) {
        break missingId;
      }

      id = R.id.listTextView;
      TextView listTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ListItemDailyLayoutBinding((LinearLayout) rootView, listImageView, listTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
