/*
 * Binds the contact_cell layout, a RelativeLayout root over nine child views: a CircleImageView,
 * an ImageView, two LinearLayouts, a RelativeLayout, three TextViews and a CardView. inflate
 * builds the tree without attaching it and hands the root to bind. bind looks up each id in turn
 * and throws a NullPointerException naming the first one it cannot find. A ContactCellBinding is
 * therefore built only with all nine references non-null, so callers can use them without null
 * checks.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactCellBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout child;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView jobTitleField;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView phoneNumberField;

  @NonNull
  public final CardView sendMessage;

  /**
   * Reached only from bind once every lookup has succeeded. It copies the references into the
   * final fields and checks nothing.
   */
  private ContactCellBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull ImageView badge, @NonNull LinearLayout child,
      @NonNull RelativeLayout header, @NonNull TextView jobTitleField,
      @NonNull TextView nameField, @NonNull LinearLayout nameLayout,
      @NonNull TextView phoneNumberField, @NonNull CardView sendMessage) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badge = badge;
    this.child = child;
    this.header = header;
    this.jobTitleField = jobTitleField;
    this.nameField = nameField;
    this.nameLayout = nameLayout;
    this.phoneNumberField = phoneNumberField;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's own root, which bind expects. The
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.contact_cell, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCellBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path after the block can name it.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in this order is
      // reported; for example, with badge and header both absent, the message names badge.
      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.child;
      LinearLayout child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.jobTitleField;
      TextView jobTitleField = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleField == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberField;
      TextView phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      CardView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // Every local here is non-null, because any null would have broken out of the block. The
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ContactCellBinding((RelativeLayout) rootView, avatarView, badge, child, header,
          jobTitleField, nameField, nameLayout, phoneNumberField, sendMessage);
    }
    // Converts the id left from the failed lookup into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
