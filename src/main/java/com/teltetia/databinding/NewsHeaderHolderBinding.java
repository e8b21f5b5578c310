/*
 * Wraps the news_header_holder layout so callers reach its seven child views through typed fields
 * instead of repeated id lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind resolves every child in a fixed order, then either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsHeaderHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView downloadic;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView reactButton;

  @NonNull
  public final TextView timeTextView;

  private NewsHeaderHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull ImageView downloadic,
      @NonNull LinearLayout linearLayout6, @NonNull ImageView menuButton,
      @NonNull TextView nameTextView, @NonNull ImageView reactButton,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.downloadic = downloadic;
    this.linearLayout6 = linearLayout6;
    this.menuButton = menuButton;
    this.nameTextView = nameTextView;
    this.reactButton = reactButton;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root,
    // which bind needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.news_header_holder, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, with id still
    // holding the missing view's id. The return inside runs only when all seven views are found.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.downloadic;
      ImageView downloadic = ViewBindings.findChildViewById(rootView, id);
      if (downloadic == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.reactButton;
      ImageView reactButton = ViewBindings.findChildViewById(rootView, id);
      if (reactButton == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view error.
      return new NewsHeaderHolderBinding((ConstraintLayout) rootView, avatarImageView, downloadic,
          linearLayout6, menuButton, nameTextView, reactButton, timeTextView);
    }
    // This is reached only through a break. For example, if avatarImageView is found but
    // downloadic is not, id equals R.id.downloadic, and the message ends with that entry's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
