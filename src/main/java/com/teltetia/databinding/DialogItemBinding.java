/*
 * Binds the dialog_item layout, a FrameLayout root, to typed fields. inflate builds the tree and
 * calls bind, which resolves twelve children by id in a fixed order and throws for the first
 * missing one. Five of those ids come from the chatkit library's R class rather than the app's, so
 * the layout must give those views the library's ids. dialogRootLayout is not looked up; it is the
 * root itself, so it and getRoot return the same FrameLayout.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.stfalcon.chatkit.utils.ShapeImageView;

public final class DialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImageViewsmall;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView dialogAvatar;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  @NonNull
  public final TextView dialogLastMessage;

  @NonNull
  public final ShapeImageView dialogLastMessageUserAvatar;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final FrameLayout dialogRootLayout;

  @NonNull
  public final TextView dialogUnreadBubble;

  @NonNull
  public final ImageView fade;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView teamAvatar;

  /**
   * Private; bind passes the same FrameLayout as both rootView and dialogRootLayout.
   */
  private DialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImageViewsmall, @NonNull TextView counter,
      @NonNull ImageView dialogAvatar, @NonNull RelativeLayout dialogContainer,
      @NonNull TextView dialogDate, @NonNull TextView dialogLastMessage,
      @NonNull ShapeImageView dialogLastMessageUserAvatar, @NonNull TextView dialogName,
      @NonNull FrameLayout dialogRootLayout, @NonNull TextView dialogUnreadBubble,
      @NonNull ImageView fade, @NonNull ImageView imageView61, @NonNull ImageView teamAvatar) {
    this.rootView = rootView;
    this.avatarImageViewsmall = avatarImageViewsmall;
    this.counter = counter;
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogLastMessageUserAvatar = dialogLastMessageUserAvatar;
    this.dialogName = dialogName;
    this.dialogRootLayout = dialogRootLayout;
    this.dialogUnreadBubble = dialogUnreadBubble;
    this.fade = fade;
    this.imageView61 = imageView61;
    this.teamAvatar = teamAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attaching is done separately, so
    // bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step records its id before the lookup. After a break, id names the first view not
    // found, and no view after it is looked up.
    missingId: {
      id = R.id.avatarImageViewsmall;
      ImageView avatarImageViewsmall = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageViewsmall == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.dialogAvatar;
      ImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      // This id and the next four come from the chatkit library's R class rather than the app's.
      id = com.stfalcon.chatkit.R.id.dialogContainer;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = com.stfalcon.chatkit.R.id.dialogDate;
      TextView dialogDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogDate == null) {
        break missingId;
      }

      id = com.stfalcon.chatkit.R.id.dialogLastMessage;
      TextView dialogLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMessage == null) {
        break missingId;
      }

      id = com.stfalcon.chatkit.R.id.dialogLastMessageUserAvatar;
      // Assigned to the chatkit ShapeImageView type, so a view with this id of another class fails
      // with ClassCastException at this assignment.
      ShapeImageView dialogLastMessageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMessageUserAvatar == null) {
        break missingId;
      }

      id = com.stfalcon.chatkit.R.id.dialogName;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      // This is the root itself, cast without a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, after the earlier lookups have passed.
      FrameLayout dialogRootLayout = (FrameLayout) rootView;

      // From here on the ids come from the app's own R class again.
      id = R.id.dialogUnreadBubble;
      TextView dialogUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnreadBubble == null) {
        break missingId;
      }

      id = R.id.fade;
      ImageView fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.imageView61;
      ImageView imageView61 = ViewBindings.findChildViewById(rootView, id);
      if (imageView61 == null) {
        break missingId;
      }

      id = R.id.teamAvatar;
      ImageView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      // All twelve looked-up views are non-null at this point, matching the @NonNull fields.
      return new DialogItemBinding((FrameLayout) rootView, avatarImageViewsmall, counter, dialogAvatar,
          dialogContainer, dialogDate, dialogLastMessage, dialogLastMessageUserAvatar, dialogName,
          dialogRootLayout, dialogUnreadBubble, fade, imageView61, teamAvatar);
    }
    // Example: if fade is missing but every view checked before it is present, the block breaks at
    // fade and the message ends with that id's resource name. imageView61 and teamAvatar are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
