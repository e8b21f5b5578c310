/*
 * Holds final references to the views of the postal card screen layout, so callers can reach them
 * without looking them up again. The inflate methods build the view tree and pass it to bind, and
 * bind can also take a tree that already exists. bind finds each required view and builds the
 * holder. The root RelativeLayout is returned by getRoot and is also exposed as the public field
 * actiback, so both names refer to one object. If a required view is missing, construction ends
 * with a NullPointerException that names that view's resource ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityViewPostalCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actiback;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView postalCardImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a built
   * instance is null.
   */
  private ActivityViewPostalCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actiback, @NonNull CardView cardView, @NonNull ImageView deleteButton,
      @NonNull TextView messageTextView, @NonNull ImageView postalCardImageView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.actiback = actiback;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
    this.messageTextView = messageTextView;
    this.postalCardImageView = postalCardImageView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPostalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false for attaching, so parent only supplies layout
   * parameters. Attaching is done by hand afterwards, which means a true attachToParent with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityViewPostalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_postal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPostalCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried, and
    // the code after the block names it. For example, if deleteButton is absent, id equals
    // R.id.deleteButton and the message ends with a resource name of the form
    // package:id/deleteButton.
    missingId: {
      // The root itself serves as actiback, and this cast runs before any lookup. A root that is
      // not a RelativeLayout therefore throws ClassCastException before any missing child is
      // checked.
      RelativeLayout actiback = (RelativeLayout) rootView;

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.postalCardImageView;
      ImageView postalCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (postalCardImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityViewPostalCardBinding((RelativeLayout) rootView, actiback, cardView,
          deleteButton, messageTextView, postalCardImageView, progressBar, toolbar, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
