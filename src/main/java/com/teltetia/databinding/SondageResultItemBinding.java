/*
 * Binds the sondage_result_item layout to typed references for its thirteen named views, so
 * callers need no lookups of their own. Both inflate overloads end in bind, which resolves every
 * required id under the root in a fixed order. It either builds an instance holding all of them or
 * throws naming the first id it could not find. The constructor is private and every field is
 * final, so a successful bind is the only way to get an instance, and its view references never
 * change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class SondageResultItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView childAvatar;

  @NonNull
  public final ImageView childChoice;

  @NonNull
  public final ImageView firstParentChoice;

  @NonNull
  public final RelativeLayout firstParentLayout;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView parentAvatar;

  @NonNull
  public final TextView parentName;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView secondParentAvatar;

  @NonNull
  public final ImageView secondParentChoice;

  @NonNull
  public final RelativeLayout secondParentLayout;

  @NonNull
  public final ImageView thirdParentAvatar;

  @NonNull
  public final RelativeLayout thirdParentLayout;

  private SondageResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView childAvatar,
      @NonNull ImageView childChoice, @NonNull ImageView firstParentChoice,
      @NonNull RelativeLayout firstParentLayout, @NonNull ConstraintLayout item,
      @NonNull ImageView parentAvatar, @NonNull TextView parentName,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView secondParentAvatar,
      @NonNull ImageView secondParentChoice, @NonNull RelativeLayout secondParentLayout,
      @NonNull ImageView thirdParentAvatar, @NonNull RelativeLayout thirdParentLayout) {
    this.rootView = rootView;
    this.childAvatar = childAvatar;
    this.childChoice = childChoice;
    this.firstParentChoice = firstParentChoice;
    this.firstParentLayout = firstParentLayout;
    this.item = item;
    this.parentAvatar = parentAvatar;
    this.parentName = parentName;
    this.relativeLayout = relativeLayout;
    this.secondParentAvatar = secondParentAvatar;
    this.secondParentChoice = secondParentChoice;
    this.secondParentLayout = secondParentLayout;
    this.thirdParentAvatar = thirdParentAvatar;
    this.thirdParentLayout = thirdParentLayout;
  }

  /**
   * Returns the concrete ConstraintLayout, a narrower type than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SondageResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent to build its layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SondageResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root; with true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.sondage_result_item, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SondageResultItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Success leaves through the return inside; only a break reaches the code after the block, and
    // id still holds the resource id of the failed lookup.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported, starting with child_avatar.
      id = R.id.child_avatar;
      ImageView childAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar == null) {
        break missingId;
      }

      id = R.id.child_choice;
      ImageView childChoice = ViewBindings.findChildViewById(rootView, id);
      if (childChoice == null) {
        break missingId;
      }

      id = R.id.first_parent_choice;
      ImageView firstParentChoice = ViewBindings.findChildViewById(rootView, id);
      if (firstParentChoice == null) {
        break missingId;
      }

      id = R.id.first_parent_layout;
      RelativeLayout firstParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstParentLayout == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.parent_avatar;
      ImageView parentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (parentAvatar == null) {
        break missingId;
      }

      id = R.id.parent_name;
      TextView parentName = ViewBindings.findChildViewById(rootView, id);
      if (parentName == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.second_parent_avatar;
      ImageView secondParentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondParentAvatar == null) {
        break missingId;
      }

      id = R.id.second_parent_choice;
      ImageView secondParentChoice = ViewBindings.findChildViewById(rootView, id);
      if (secondParentChoice == null) {
        break missingId;
      }

      id = R.id.second_parent_layout;
      RelativeLayout secondParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondParentLayout == null) {
        break missingId;
      }

      id = R.id.third_parent_avatar;
      ImageView thirdParentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdParentAvatar == null) {
        break missingId;
      }

      id = R.id.third_parent_layout;
      RelativeLayout thirdParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdParentLayout == null) {
        break missingId;
      }

      return new SondageResultItemBinding((ConstraintLayout) rootView, childAvatar, childChoice,
          firstParentChoice, firstParentLayout, item, parentAvatar, parentName, relativeLayout,
          secondParentAvatar, secondParentChoice, secondParentLayout, thirdParentAvatar,
          thirdParentLayout);
    }
    // getResourceName gives the full name in package:type/entry form; for an absent parent_name
    // the message ends with id/parent_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
