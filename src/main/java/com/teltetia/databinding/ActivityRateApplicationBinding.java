/*
 * Holds typed references to the views of the rate-application layout so callers can reach them
 * without their own lookups. Callers get an instance from inflate, which builds the tree from
 * R.layout.activity_rate_application and can attach it to a parent, or from bind on a tree that
 * already exists. Both paths end in bind, the only caller of the private constructor. bind
 * resolves all thirteen child views in a fixed order and fails with a NullPointerException that
 * names the first id it cannot find, so every public field of an instance is non-null.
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

public final class ActivityRateApplicationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout only after every lookup succeeds, so a root of another class fails there with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final Button gotIdeaButton;

  @NonNull
  public final TextView helpRate;

  @NonNull
  public final TextView loveTextView;

  @NonNull
  public final TextView rateIdea;

  @NonNull
  public final Button rateLaterButton;

  @NonNull
  public final TextView rateTextView;

  @NonNull
  public final TextView sendFeedback;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  private ActivityRateApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeView, @NonNull Button gotIdeaButton, @NonNull TextView helpRate,
      @NonNull TextView loveTextView, @NonNull TextView rateIdea, @NonNull Button rateLaterButton,
      @NonNull TextView rateTextView, @NonNull TextView sendFeedback, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.gotIdeaButton = gotIdeaButton;
    this.helpRate = helpRate;
    this.loveTextView = loveTextView;
    this.rateIdea = rateIdea;
    this.rateLaterButton = rateLaterButton;
    this.rateTextView = rateTextView;
    this.sendFeedback = sendFeedback;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityRateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters. attachToRoot
    // is always false here, so the returned view is the layout's own root, which bind needs, and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_rate_application, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateApplicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, while success returns
    // from inside it. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.gotIdeaButton;
      Button gotIdeaButton = ViewBindings.findChildViewById(rootView, id);
      if (gotIdeaButton == null) {
        break missingId;
      }

      id = R.id.help_rate;
      TextView helpRate = ViewBindings.findChildViewById(rootView, id);
      if (helpRate == null) {
        break missingId;
      }

      id = R.id.loveTextView;
      TextView loveTextView = ViewBindings.findChildViewById(rootView, id);
      if (loveTextView == null) {
        break missingId;
      }

      id = R.id.rate_idea;
      TextView rateIdea = ViewBindings.findChildViewById(rootView, id);
      if (rateIdea == null) {
        break missingId;
      }

      id = R.id.rateLaterButton;
      Button rateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (rateLaterButton == null) {
        break missingId;
      }

      id = R.id.rateTextView;
      TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      // Example: if star1 and star2 are found but star3 is not, id holds R.id.star3 when the break
      // runs, the message names star3, and star4 and star5 are never looked up.
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      return new ActivityRateApplicationBinding((RelativeLayout) rootView, closeView, gotIdeaButton,
          helpRate, loveTextView, rateIdea, rateLaterButton, rateTextView, sendFeedback, star1,
          star2, star3, star4, star5);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns that
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
