/*
 * Binds the demande_item layout, a ConstraintLayout root with ten required image and text
 * children, to public final fields. inflate creates the view tree and passes its root to bind.
 * bind resolves the children by id in a fixed order and either returns a binding holding all of
 * them or throws for the first one missing. contentView is not a looked-up child but the root
 * itself, so it and getRoot return the same object.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class DemandeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView infored;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView to;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DemandeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView commentButton,
      @NonNull ConstraintLayout contentView, @NonNull TextView date, @NonNull ImageView infored,
      @NonNull ImageView menu, @NonNull TextView number, @NonNull TextView reason,
      @NonNull TextView status, @NonNull TextView title, @NonNull TextView to) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.commentButton = commentButton;
    this.contentView = contentView;
    this.date = date;
    this.infored = infored;
    this.menu = menu;
    this.number = number;
    this.reason = reason;
    this.status = status;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root. With true, the
    // inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.demande_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found. The lookups after that point are skipped.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.commentButton;
      TextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      // Not looked up: contentView is the root cast to ConstraintLayout. A root of another type
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.infored;
      ImageView infored = ViewBindings.findChildViewById(rootView, id);
      if (infored == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The rootView and contentView arguments are the same ConstraintLayout instance.
      return new DemandeItemBinding((ConstraintLayout) rootView, avatarImageView, commentButton,
          contentView, date, infored, menu, number, reason, status, title, to);
    }
    // Example: if date and menu are both absent, the block breaks at date and the message ends
    // with the resource name of id date. menu is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
