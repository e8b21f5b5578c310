/*
 * Binds the item_reason layout, whose RelativeLayout root contains one required button. bind
 * checks for that button, then reuses the root as reasonRelativeLayout, so both root fields refer
 * to the same view. A missing button ends in a NullPointerException naming its id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button reasonButton;

  @NonNull
  public final RelativeLayout reasonRelativeLayout;

  private ItemReasonBinding(@NonNull RelativeLayout rootView, @NonNull Button reasonButton,
      @NonNull RelativeLayout reasonRelativeLayout) {
    this.rootView = rootView;
    this.reasonButton = reasonButton;
    this.reasonRelativeLayout = reasonRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so a true attachToParent with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reasonButton;
      Button reasonButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonButton == null) {
        break missingId;
      }

      // Only reached once reasonButton is found, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout reasonRelativeLayout = (RelativeLayout) rootView;

      return new ItemReasonBinding((RelativeLayout) rootView, reasonButton, reasonRelativeLayout);
    }
    // The only id that can be missing here is reasonButton's, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
