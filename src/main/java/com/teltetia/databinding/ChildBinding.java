/*
 * Binds the child layout's views to typed fields. Both inflate overloads pass the new root to
 * bind. bind looks up ten child views by id in field order and stops at the first one that is
 * missing, throwing a NullPointerException that names it. childLayout is never looked up: it is
 * the root itself, so childLayout and getRoot() return the same object. All fields are final and
 * set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final ImageView childAvatarImageView;

  /**
   * The same object as rootView; bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout childLayout;

  @NonNull
  public final TextView childname;

  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final TextView keyTextView;

  @NonNull
  public final LinearLayout referentLayout;

  @NonNull
  public final TextView referentTextView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView section;

  /**
   * Reached only through bind, after every looked-up view has been found.
   */
  private ChildBinding(@NonNull RelativeLayout rootView, @NonNull TextView birthdayTextView,
      @NonNull ImageView childAvatarImageView, @NonNull RelativeLayout childLayout,
      @NonNull TextView childname, @NonNull LinearLayout keyLayout, @NonNull TextView keyTextView,
      @NonNull LinearLayout referentLayout, @NonNull TextView referentTextView,
      @NonNull ImageView rightArrowImageView, @NonNull TextView school,
      @NonNull TextView section) {
    this.rootView = rootView;
    this.birthdayTextView = birthdayTextView;
    this.childAvatarImageView = childAvatarImageView;
    this.childLayout = childLayout;
    this.childname = childname;
    this.keyLayout = keyLayout;
    this.keyTextView = keyTextView;
    this.referentLayout = referentLayout;
    this.referentTextView = referentTextView;
    this.rightArrowImageView = rightArrowImageView;
    this.school = school;
    this.section = section;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent and
    // bind would get the wrong view; parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.child, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // If childname is missing, id holds R.id.childname when the block breaks, so the message names
    // childname even if later ids are missing too.
    missingId: {
      id = R.id.birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.childAvatarImageView;
      ImageView childAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImageView == null) {
        break missingId;
      }

      // The root itself serves as childLayout, so this step cannot fail for a missing id; a root
      // that is not a RelativeLayout throws ClassCastException here, after the first two lookups
      // and before the rest run.
      RelativeLayout childLayout = (RelativeLayout) rootView;

      id = R.id.childname;
      TextView childname = ViewBindings.findChildViewById(rootView, id);
      if (childname == null) {
        break missingId;
      }

      id = R.id.keyLayout;
      LinearLayout keyLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyLayout == null) {
        break missingId;
      }

      id = R.id.keyTextView;
      TextView keyTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyTextView == null) {
        break missingId;
      }

      id = R.id.referentLayout;
      LinearLayout referentLayout = ViewBindings.findChildViewById(rootView, id);
      if (referentLayout == null) {
        break missingId;
      }

      id = R.id.referentTextView;
      TextView referentTextView = ViewBindings.findChildViewById(rootView, id);
      if (referentTextView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // This cast repeats the one used for childLayout, so the first two constructor arguments are
      // the same object.
      return new ChildBinding((RelativeLayout) rootView, birthdayTextView, childAvatarImageView,
          childLayout, childname, keyLayout, keyTextView, referentLayout, referentTextView,
          rightArrowImageView, school, section);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
