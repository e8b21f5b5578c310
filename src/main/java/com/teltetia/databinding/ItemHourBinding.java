/*
 * Binds the item_hour layout: inflate builds the view tree, and bind finds its two required
 * children, back and hour, returning a binding or throwing with the first missing ID.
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

public final class ItemHourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * back is found among the root's children by ID, so it is a separate view from the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView hour;

  private ItemHourBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull TextView hour) {
    this.rootView = rootView;
    this.back = back;
    this.hour = hour;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching is done manually and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourBinding bind(@NonNull View rootView) {
    int id;
    // If back is missing, the block breaks with id at R.id.back and hour is never searched. id
    // stays at the first ID not found.
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-RelativeLayout root fails
      // here with a ClassCastException.
      return new ItemHourBinding((RelativeLayout) rootView, back, hour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
