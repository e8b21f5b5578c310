/*
 * Binds the update_dialog layout, a RelativeLayout root, to typed references for two images, a
 * button and two text views. bind resolves the five ids in a fixed order and returns a binding
 * holding all of them, or throws naming the first absent id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView a;

  /**
   * Filled from the id delete_account_btn, just as textDialog comes from text_dialog.
   */
  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final ImageView imageView85;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TextView textView67;

  /**
   * Private, so only bind creates instances, and only once all five views have been found.
   */
  private UpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView a,
      @NonNull Button deleteAccountBtn, @NonNull ImageView imageView85,
      @NonNull TextView textDialog, @NonNull TextView textView67) {
    this.rootView = rootView;
    this.a = a;
    this.deleteAccountBtn = deleteAccountBtn;
    this.imageView85 = imageView85;
    this.textDialog = textDialog;
    this.textView67 = textView67;
  }

  /**
   * Returned as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's root; attaching is a separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.a;
      // The view found under R.id.a is held in a local with another name but is stored in field
      // a.
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      Button deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.imageView85;
      ImageView imageView85 = ViewBindings.findChildViewById(rootView, id);
      if (imageView85 == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: swapping the two ImageViews dialogIcon and
      // imageView85 would still compile yet store each in the wrong field.
      return new UpdateDialogBinding((RelativeLayout) rootView, dialogIcon, deleteAccountBtn,
          imageView85, textDialog, textView67);
    }
    // Only a break reaches here, so id holds the failed lookup, and getResourceName turns it into
    // a readable name, for example one ending in id/textView67.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
