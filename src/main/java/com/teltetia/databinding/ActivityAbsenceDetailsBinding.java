/*
 * Holds typed references to the views of the absence details layout so callers can reach them
 * without lookups by id. The one-argument inflate delegates to the three-argument inflate, which
 * inflates the layout and hands its root to bind. bind looks up each required child view in a
 * fixed order and either builds an instance holding all of them or throws, naming the first id it
 * could not find. Instances are immutable once built, and getRoot exposes the root.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityAbsenceDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to NestedScrollView, so a
   * root of another type fails with a ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addToCalendarButton;

  @NonNull
  public final TextView commentTextview;

  @NonNull
  public final TextView createdDateTextview;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout documentsListLinearLayout;

  @NonNull
  public final TextView documentsTextView;

  @NonNull
  public final View greenBackgroundView;

  @NonNull
  public final TextView hoursTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reasonTextView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view3;

  private ActivityAbsenceDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addToCalendarButton, @NonNull TextView commentTextview,
      @NonNull TextView createdDateTextview, @NonNull TextView dateTextView,
      @NonNull LinearLayout documentsListLinearLayout, @NonNull TextView documentsTextView,
      @NonNull View greenBackgroundView, @NonNull TextView hoursTextView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView reasonTextView,
      @NonNull ImageView statusImageView, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull View view3) {
    this.rootView = rootView;
    this.addToCalendarButton = addToCalendarButton;
    this.commentTextview = commentTextview;
    this.createdDateTextview = createdDateTextview;
    this.dateTextView = dateTextView;
    this.documentsListLinearLayout = documentsListLinearLayout;
    this.documentsTextView = documentsTextView;
    this.greenBackgroundView = greenBackgroundView;
    this.hoursTextView = hoursTextView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.reasonTextView = reasonTextView;
    this.statusImageView = statusImageView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbsenceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding: with no parent, the root gets no parent-based layout parameters
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbsenceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root can take layout parameters suited to it, but passes false for
    // attaching. The inflater therefore returns the layout root itself rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_absence_details, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, not only one from inflate. Each id is looked up
   * among the descendants of rootView, and the first lookup that returns null ends the search, so
   * later views are not checked.
   */
  @NonNull
  public static ActivityAbsenceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      // For example, if both toolbar and view3 are absent, only toolbar is named.
      id = R.id.addToCalendarButton;
      Button addToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarButton == null) {
        break missingId;
      }

      id = R.id.commentTextview;
      TextView commentTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentTextview == null) {
        break missingId;
      }

      id = R.id.createdDateTextview;
      TextView createdDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (createdDateTextview == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.documentsListLinearLayout;
      LinearLayout documentsListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsListLinearLayout == null) {
        break missingId;
      }

      id = R.id.documentsTextView;
      TextView documentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentsTextView == null) {
        break missingId;
      }

      id = R.id.greenBackgroundView;
      View greenBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (greenBackgroundView == null) {
        break missingId;
      }

      id = R.id.hoursTextView;
      TextView hoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonTextView;
      TextView reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast of rootView comes last.
      return new ActivityAbsenceDetailsBinding((NestedScrollView) rootView, addToCalendarButton,
          commentTextview, createdDateTextview, dateTextView, documentsListLinearLayout,
          documentsTextView, greenBackgroundView, hoursTextView, imageView, linearLayout,
          progressBar, reasonTextView, statusImageView, statusLayout, statusTextView, titleTextView,
          toolbar, view3);
    }
    // Reached only through a break, so id holds the id of the first missing view. getResourceName
    // turns it into a full name of the form package:id/entry, for example with entry toolbar when
    // the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
