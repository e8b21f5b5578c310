/*
 * Binds the views of one answer row whose root is a RelativeLayout into a holder of final fields.
 * inflate creates the row and hands it to bind. bind looks up five required views by ID, in the
 * order first_parent_layout, name, parent_avatar, parent_choice, parent_response, and stops at the
 * first one that is absent. The root is cast only when the holder is built, after all lookups have
 * succeeded.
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

public final class AnswerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstParentLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView parentAvatar;

  @NonNull
  public final ImageView parentChoice;

  @NonNull
  public final TextView parentResponse;

  private AnswerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstParentLayout, @NonNull TextView name,
      @NonNull ImageView parentAvatar, @NonNull ImageView parentChoice,
      @NonNull TextView parentResponse) {
    this.rootView = rootView;
    this.firstParentLayout = firstParentLayout;
    this.name = name;
    this.parentAvatar = parentAvatar;
    this.parentChoice = parentChoice;
    this.parentResponse = parentResponse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only shapes the root's layout parameters during inflation. The row is added
   * to it afterwards, and only when attachToParent is true, in which case parent must be non-null
   * or addView throws NullPointerException.
   */
  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.first_parent_layout;
      RelativeLayout firstParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstParentLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent_avatar;
      ImageView parentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (parentAvatar == null) {
        break missingId;
      }

      id = R.id.parent_choice;
      ImageView parentChoice = ViewBindings.findChildViewById(rootView, id);
      if (parentChoice == null) {
        break missingId;
      }

      id = R.id.parent_response;
      TextView parentResponse = ViewBindings.findChildViewById(rootView, id);
      if (parentResponse == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup but fails here with
      // ClassCastException.
      return new AnswerItemBinding((RelativeLayout) rootView, firstParentLayout, name, parentAvatar,
          parentChoice, parentResponse);
    }
    // This line is reached only through a break, so id names the missing view. If parent_choice
    // were absent, the message would end with its resource name, such as package:id/parent_choice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
