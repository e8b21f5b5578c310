/*
 * Wraps news_albums_holder, a LinearLayout post item with title, details and content text, a card
 * holding a square image, a guideline and an embedded schedule header. bind checks the children in
 * declaration order, takes the root itself as container, and hands the header's view to
 * NewsScheduleHeaderBinding.bind so the header is reached through its own binding. An exception
 * from that nested bind leaves this method before the title check runs. A missing child in this
 * layout makes bind throw with that child's resource name.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

public final class NewsAlbumsHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView album;

  @NonNull
  public final RelativeLayout block;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView details;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SquareImageView roundedImageView;

  /**
   * Holds a nested binding rather than a view; its root is the child found under
   * R.id.scheduleLayout.
   */
  @NonNull
  public final NewsScheduleHeaderBinding scheduleLayout;

  @NonNull
  public final TextView title;

  private NewsAlbumsHolderBinding(@NonNull LinearLayout rootView, @NonNull CardView album,
      @NonNull RelativeLayout block, @NonNull LinearLayout container,
      @NonNull TextView contentTextView, @NonNull TextView details, @NonNull Guideline guideline,
      @NonNull SquareImageView roundedImageView, @NonNull NewsScheduleHeaderBinding scheduleLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.album = album;
    this.block = block;
    this.container = container;
    this.contentTextView = contentTextView;
    this.details = details;
    this.guideline = guideline;
    this.roundedImageView = roundedImageView;
    this.scheduleLayout = scheduleLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAlbumsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAlbumsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_albums_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAlbumsHolderBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.album;
      CardView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.block;
      RelativeLayout block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      // container is taken from the root without a lookup, so it can never lead to the missing-ID
      // path; it is the same object getRoot returns.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is required like any visible child: if the layout drops it, bind breaks out
      // here.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      SquareImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // Runs before title is checked, so a failure inside the nested bind surfaces first, and
      // title is verified only once the header binding exists.
      NewsScheduleHeaderBinding binding_scheduleLayout = NewsScheduleHeaderBinding.bind(scheduleLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the nested binding in place of the raw
      // scheduleLayout view.
      return new NewsAlbumsHolderBinding((LinearLayout) rootView, album, block, container,
          contentTextView, details, guideline, roundedImageView, binding_scheduleLayout, title);
    }
    // If title is the only child missing, id is R.id.title here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
