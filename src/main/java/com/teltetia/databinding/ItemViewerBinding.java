/*
 * Wraps the avatar, two text views and two icon views of the item_viewer layout. Inflation and
 * binding run in that order: inflate produces the RelativeLayout root, and bind fills the five
 * final fields by searching under it. bind fails with an exception that names the first missing
 * ID.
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

public final class ItemViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView jobTextView;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final ImageView report;

  @NonNull
  public final TextView usernameTextView;

  private ItemViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView jobTextView, @NonNull ImageView reaction, @NonNull ImageView report,
      @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.jobTextView = jobTextView;
    this.reaction = reaction;
    this.report = report;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides later where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only after inflation so the returned root is the item itself; with
    // attachToParent true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.item_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The five checks run avatar, jobTextView, reaction, report, usernameTextView. A break from
    // any of them leaves id at that check's ID for the message built after the block.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.jobTextView;
      TextView jobTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobTextView == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a RelativeLayout
      // for the cast to succeed.
      return new ItemViewerBinding((RelativeLayout) rootView, avatar, jobTextView, reaction, report,
          usernameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
