/*
 * Wraps the activity_transmission layout: it finds twenty views below a RelativeLayout root and
 * exposes them as final fields, so callers reach them directly. Those views include text views,
 * images, nested layouts, a RecyclerView, a NestedScrollView, a SwipeRefreshLayout and a Toolbar.
 * inflate produces the tree and calls bind. bind walks the ids in a fixed order and builds the
 * binding only when every one resolves. The first id that does not resolve is turned into its
 * resource name and thrown as a NullPointerException. No state is kept beyond the view references
 * set once in the private constructor.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityTransmissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrivalTextView;

  @NonNull
  public final LinearLayout checkInLayout;

  @NonNull
  public final ImageView childAvatarImageView;

  @NonNull
  public final TextView childTitleTextView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView departureTextView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView foodTextView;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final TextView moodTextView;

  @NonNull
  public final ImageView morningIconImageView;

  @NonNull
  public final ConstraintLayout morningWordStatusLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sleepTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the twenty views in the same order bind looks them up. As a private constructor it
   * runs only after every lookup returned a view.
   */
  private ActivityTransmissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrivalTextView, @NonNull LinearLayout checkInLayout,
      @NonNull ImageView childAvatarImageView, @NonNull TextView childTitleTextView,
      @NonNull TextView commentTextView, @NonNull TextView dateTextView,
      @NonNull TextView departureTextView, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextView foodTextView, @NonNull ImageView iconCalendar,
      @NonNull TextView moodTextView, @NonNull ImageView morningIconImageView,
      @NonNull ConstraintLayout morningWordStatusLayout, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView scrollView, @NonNull TextView sleepTextView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView temperatureTextView,
      @NonNull RelativeLayout timeLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arrivalTextView = arrivalTextView;
    this.checkInLayout = checkInLayout;
    this.childAvatarImageView = childAvatarImageView;
    this.childTitleTextView = childTitleTextView;
    this.commentTextView = commentTextView;
    this.dateTextView = dateTextView;
    this.departureTextView = departureTextView;
    this.emptyStateLayout = emptyStateLayout;
    this.foodTextView = foodTextView;
    this.iconCalendar = iconCalendar;
    this.moodTextView = moodTextView;
    this.morningIconImageView = morningIconImageView;
    this.morningWordStatusLayout = morningWordStatusLayout;
    this.recyclerview = recyclerview;
    this.scrollView = scrollView;
    this.sleepTextView = sleepTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.temperatureTextView = temperatureTextView;
    this.timeLayout = timeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and does not attach. The addView that
    // follows attaches when asked, and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_transmission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransmissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow the fields' alphabetical order. A layout lacking both dateTextView and
    // toolbar reports only dateTextView, since the block exits at the first missing view.
    missingId: {
      id = R.id.arrivalTextView;
      // Each lookup searches all descendants of rootView, not rootView itself. The result is cast
      // to the local's declared type, so a view with this id but another class throws
      // ClassCastException rather than returning null.
      TextView arrivalTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTextView == null) {
        break missingId;
      }

      id = R.id.checkInLayout;
      LinearLayout checkInLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInLayout == null) {
        break missingId;
      }

      id = R.id.childAvatarImageView;
      ImageView childAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImageView == null) {
        break missingId;
      }

      id = R.id.childTitleTextView;
      TextView childTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (childTitleTextView == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.departureTextView;
      TextView departureTextView = ViewBindings.findChildViewById(rootView, id);
      if (departureTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.foodTextView;
      TextView foodTextView = ViewBindings.findChildViewById(rootView, id);
      if (foodTextView == null) {
        break missingId;
      }

      id = R.id.iconCalendar;
      ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.moodTextView;
      TextView moodTextView = ViewBindings.findChildViewById(rootView, id);
      if (moodTextView == null) {
        break missingId;
      }

      id = R.id.morningIconImageView;
      ImageView morningIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (morningIconImageView == null) {
        break missingId;
      }

      id = R.id.morningWordStatusLayout;
      // A container found here is bound like the leaf views around it. Views nested inside it are
      // still reached by their own ids, because every lookup searches below rootView as a whole.
      ConstraintLayout morningWordStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (morningWordStatusLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The layout id is spelled recyclerview in lower case, and the constant must match that
      // spelling exactly.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // This scrollView lookup expects a NestedScrollView, so the view with this id in the layout
      // must be of that class for the assignment to succeed.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sleepTextView;
      TextView sleepTextView = ViewBindings.findChildViewById(rootView, id);
      if (sleepTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      TextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      // A RelativeLayout found here is a descendant container and is distinct from the
      // RelativeLayout root returned by getRoot.
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every public field is non-null. The
      // cast of rootView is the only remaining way for bind to fail.
      return new ActivityTransmissionBinding((RelativeLayout) rootView, arrivalTextView,
          checkInLayout, childAvatarImageView, childTitleTextView, commentTextView, dateTextView,
          departureTextView, emptyStateLayout, foodTextView, iconCalendar, moodTextView,
          morningIconImageView, morningWordStatusLayout, recyclerview, scrollView, sleepTextView,
          swipeRefreshLayout, temperatureTextView, timeLayout, toolbar);
    }
    // getResourceName gives the package:type/entry form. A tree missing only the temperature view
    // therefore yields "Missing required view with ID: com.teltetia:id/temperatureTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
