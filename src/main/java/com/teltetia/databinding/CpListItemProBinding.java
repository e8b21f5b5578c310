/*
 * Holds references into the cp_list_item_pro layout, whose RelativeLayout root doubles as the item
 * field. inflate creates the tree and passes its root to bind. bind looks up eight children by id
 * (five ImageViews and three TextViews) and throws a NullPointerException naming the first missing
 * one. Only when every lookup succeeds does bind call the private constructor, so each field of an
 * instance is non-null.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class CpListItemProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView. bind takes it from the root rather than by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final ImageView video;

  /**
   * Called only by bind. It receives the root twice, once as rootView and once as item.
   */
  private CpListItemProBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout item, @NonNull TextView nameTextView, @NonNull ImageView preview,
      @NonNull ImageView reaction, @NonNull ImageView rightIcon, @NonNull TextView timeTextView,
      @NonNull TextView tvSendTo, @NonNull ImageView video) {
    this.rootView = rootView;
    this.icon = icon;
    this.item = item;
    this.nameTextView = nameTextView;
    this.preview = preview;
    this.reaction = reaction;
    this.rightIcon = rightIcon;
    this.timeTextView = timeTextView;
    this.tvSendTo = tvSendTo;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpListItemProBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): inflated without a container and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpListItemProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root, not parent. attachToParent is then
    // applied by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cp_list_item_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpListItemProBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it pointing at the view that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is the item. The cast throws
      // ClassCastException when the root is not a RelativeLayout.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.nameTextView;
      // If the lookup fails here, id has already moved on to R.id.nameTextView, so the message
      // names nameTextView, not the item.
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new CpListItemProBinding((RelativeLayout) rootView, icon, item, nameTextView, preview,
          reaction, rightIcon, timeTextView, tvSendTo, video);
    }
    // Reached only through a break. id names the first missing child among the eight looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
