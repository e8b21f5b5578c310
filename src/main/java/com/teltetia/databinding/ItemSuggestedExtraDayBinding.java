/*
 * Gives typed access to the five child views of the item_suggested_extra_day layout. Both inflate
 * methods build the view tree and hand its root to bind. bind looks up every required child by ID
 * and returns a binding holding them, or throws naming the first ID it failed to find. A binding
 * holds only final references set once by the private constructor, so it can only be obtained
 * through inflate or bind.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemSuggestedExtraDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView hoursTextView;

  @NonNull
  public final ImageView iconImageView;

  private ItemSuggestedExtraDayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addButton, @NonNull RelativeLayout cardLayout,
      @NonNull TextView dateTextView, @NonNull TextView hoursTextView,
      @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardLayout = cardLayout;
    this.dateTextView = dateTextView;
    this.hoursTextView = hoursTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedExtraDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedExtraDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent, which bind
    // requires; the parent only supplies LayoutParams. When attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_suggested_extra_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedExtraDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break jumps past the return to the throw with id still set to the failing lookup. If
    // dateTextView and iconImageView were both absent, the message names only dateTextView because
    // it is checked first.
    missingId: {
      id = R.id.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.hoursTextView;
      TextView hoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout.
      return new ItemSuggestedExtraDayBinding((RelativeLayout) rootView, addButton, cardLayout,
          dateTextView, hoursTextView, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
