/*
 * Holds typed references to the views of the dialog_confirmation_delete_account layout, which has
 * five required children under a RelativeLayout root. inflate builds the layout and calls bind.
 * bind fetches each view by id and throws NullPointerException for the first absent one, so a
 * binding is only constructed once every view is resolved.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class DialogConfirmationDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TextView textView67;

  /**
   * Private; the only caller is bind, which has already checked each argument for null.
   */
  private DialogConfirmationDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button deleteAccountBtn, @NonNull ProgressBar progress,
      @NonNull TextView textDialog, @NonNull TextView textView67) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteAccountBtn = deleteAccountBtn;
    this.progress = progress;
    this.textDialog = textDialog;
    this.textView67 = textView67;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The view joins the parent
    // through addView, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_confirmation_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationDeleteAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order cancel_btn, delete_account_btn, progress, text_dialog, textView67.
    // The first one that returns null decides which id the error reports.
    missingId: {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogConfirmationDeleteAccountBinding((RelativeLayout) rootView, cancelBtn,
          deleteAccountBtn, progress, textDialog, textView67);
    }
    // getResourceName gives the full name of the id, in the form package:id/progress when the
    // progress bar is missing. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
