/*
 * Holds typed references to the six child views of the rating_comment layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up each child by ID in a fixed
 * order and builds the object only if all six are found; otherwise it throws. Once built, every
 * field points into the tree returned by getRoot, so callers can set texts and the star image
 * without further lookups.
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

public final class RatingCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentaire;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView parent;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView rateStar;

  private RatingCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentaire,
      @NonNull TextView date, @NonNull TextView parent, @NonNull TextView question,
      @NonNull TextView rate, @NonNull ImageView rateStar) {
    this.rootView = rootView;
    this.commentaire = commentaire;
    this.date = date;
    this.parent = parent;
    this.question = question;
    this.rate = rate;
    this.rateStar = rateStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to work out layout parameters and is told not to attach;
    // attaching is done afterwards by addView, so the root is added at most once. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rating_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingCommentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a null result that breaks out of the labelled block
    // leaves id holding the ID that failed. Only the first missing view is reported: if date and
    // rate are both absent, the message names date, since date is checked first.
    int id;
    missingId: {
      id = R.id.commentaire;
      TextView commentaire = ViewBindings.findChildViewById(rootView, id);
      if (commentaire == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.parent;
      TextView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_star;
      ImageView rateStar = ViewBindings.findChildViewById(rootView, id);
      if (rateStar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new RatingCommentBinding((RelativeLayout) rootView, commentaire, date, parent,
          question, rate, rateStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
