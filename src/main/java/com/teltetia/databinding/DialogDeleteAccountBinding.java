/*
 * Binds the dialog_delete_account layout, a RelativeLayout root with six required children
 * including two buttons and a progress bar, to public fields. inflate creates the views and hands
 * the root to bind. bind looks up each child by id, stops at the first one that is missing and
 * throws with that id's resource name; otherwise it builds the binding. It uses the same
 * cancel_btn, delete_account_btn, progress and textView67 ids as the confirmation dialog binding,
 * but each bind call searches only the tree it is given.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final ImageView imageView85;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView67;

  private DialogDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogIcon, @NonNull Button cancelBtn, @NonNull Button deleteAccountBtn,
      @NonNull ImageView imageView85, @NonNull ProgressBar progress,
      @NonNull TextView textView67) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
    this.cancelBtn = cancelBtn;
    this.deleteAccountBtn = deleteAccountBtn;
    this.imageView85 = imageView85;
    this.progress = progress;
    this.textView67 = textView67;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned view is the layout root. Attachment,
    // if requested, follows through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The check order is dialogIcon, cancel_btn, delete_account_btn, imageView85, progress,
    // textView67. A layout lacking both imageView85 and progress reports imageView85.
    missingId: {
      id = R.id.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast needs a RelativeLayout root.
      return new DialogDeleteAccountBinding((RelativeLayout) rootView, dialogIcon, cancelBtn,
          deleteAccountBtn, imageView85, progress, textView67);
    }
    // Converts the int id stored at the break into its resource name, so the exception message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
