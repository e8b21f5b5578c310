/*
 * Collects typed references to the twenty-two required child views of the event layout, under a
 * RelativeLayout root. inflate creates the view tree from the layout resource, can attach it to a
 * parent, and then hands the root to bind. bind resolves every view by id in a fixed sequence and
 * either returns a fully populated instance or throws on the first id it cannot find. Because the
 * fields are final and public, callers read the views straight off the instance after a single
 * bind.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityEventBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null by construction, since bind stops and throws before the
   * constructor runs if any lookup returns null.
   */
  @NonNull
  public final Button addEventButton;

  @NonNull
  public final LinearLayout alertEventLayout;

  @NonNull
  public final TextView alertEventTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView eventArrowImageView;

  /**
   * eventD2Layout, mainLayout and relativeLayout2 are RelativeLayouts distinct from the root. The
   * lookup never matches the root view itself, so each of them has to sit somewhere beneath it in
   * the tree.
   */
  @NonNull
  public final RelativeLayout eventD2Layout;

  @NonNull
  public final TextView eventDate1DayTextView;

  @NonNull
  public final TextView eventDate1MonthTextView;

  @NonNull
  public final TextView eventDate1NumberTextView;

  @NonNull
  public final TextView eventDate2DayTextView;

  @NonNull
  public final TextView eventDate2MonthTextView;

  @NonNull
  public final TextView eventDate2NumberTextView;

  @NonNull
  public final TextView eventDescriptionTextView;

  @NonNull
  public final TextView eventTitleTextView;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Held like any other view. The binding never shows or hides it, and it starts in whatever state
   * the layout resource gives it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor. It copies the references in as they are, so argument order
   * must match the field order bind passes them in.
   */
  private ActivityEventBinding(@NonNull RelativeLayout rootView, @NonNull Button addEventButton,
      @NonNull LinearLayout alertEventLayout, @NonNull TextView alertEventTextView,
      @NonNull TextView durationTextView, @NonNull ImageView eventArrowImageView,
      @NonNull RelativeLayout eventD2Layout, @NonNull TextView eventDate1DayTextView,
      @NonNull TextView eventDate1MonthTextView, @NonNull TextView eventDate1NumberTextView,
      @NonNull TextView eventDate2DayTextView, @NonNull TextView eventDate2MonthTextView,
      @NonNull TextView eventDate2NumberTextView, @NonNull TextView eventDescriptionTextView,
      @NonNull TextView eventTitleTextView, @NonNull ImageView imageView25,
      @NonNull ImageView imageView26, @NonNull ImageView imageView27, @NonNull ImageView imageView28,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addEventButton = addEventButton;
    this.alertEventLayout = alertEventLayout;
    this.alertEventTextView = alertEventTextView;
    this.durationTextView = durationTextView;
    this.eventArrowImageView = eventArrowImageView;
    this.eventD2Layout = eventD2Layout;
    this.eventDate1DayTextView = eventDate1DayTextView;
    this.eventDate1MonthTextView = eventDate1MonthTextView;
    this.eventDate1NumberTextView = eventDate1NumberTextView;
    this.eventDate2DayTextView = eventDate2DayTextView;
    this.eventDate2MonthTextView = eventDate2MonthTextView;
    this.eventDate2NumberTextView = eventDate2NumberTextView;
    this.eventDescriptionTextView = eventDescriptionTextView;
    this.eventTitleTextView = eventTitleTextView;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The top-level view of the layout, the one that can be added to a container or displayed as a
    // whole.
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root receives no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the root's layout attributes be resolved
    // against that parent. Attaching here would make inflate return the parent, and bind would
    // then receive the wrong root.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    // Attaching is done by hand after inflating, so parent must be non-null when attachToParent is
    // true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree, so inflate throws the same missing-view error that
    // bind does.
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block label gives every failed lookup one exit: breaking jumps past the constructor to
    // the lines after the block, where id names the view that was missing.
    missingId: {
      id = R.id.addEventButton;
      // Returns null when no view beneath rootView has this id. The result is assigned straight to
      // the expected type, so a view of a different class under the same id fails with
      // ClassCastException.
      Button addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.alertEventLayout;
      LinearLayout alertEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertEventLayout == null) {
        break missingId;
      }

      id = R.id.alertEventTextView;
      TextView alertEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertEventTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.eventArrowImageView;
      ImageView eventArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventArrowImageView == null) {
        break missingId;
      }

      id = R.id.eventD2Layout;
      RelativeLayout eventD2Layout = ViewBindings.findChildViewById(rootView, id);
      if (eventD2Layout == null) {
        break missingId;
      }

      id = R.id.eventDate1DayTextView;
      TextView eventDate1DayTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate1DayTextView == null) {
        break missingId;
      }

      id = R.id.eventDate1MonthTextView;
      TextView eventDate1MonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate1MonthTextView == null) {
        break missingId;
      }

      id = R.id.eventDate1NumberTextView;
      TextView eventDate1NumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate1NumberTextView == null) {
        break missingId;
      }

      id = R.id.eventDate2DayTextView;
      TextView eventDate2DayTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate2DayTextView == null) {
        break missingId;
      }

      id = R.id.eventDate2MonthTextView;
      TextView eventDate2MonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate2MonthTextView == null) {
        break missingId;
      }

      id = R.id.eventDate2NumberTextView;
      TextView eventDate2NumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate2NumberTextView == null) {
        break missingId;
      }

      id = R.id.eventDescriptionTextView;
      TextView eventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventTitleTextView;
      TextView eventTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTextView == null) {
        break missingId;
      }

      // The four numbered image views are looked up like the others, and each one is required.
      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The final check. If it passes, all twenty-two child views have been found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Any other root type throws
      // ClassCastException before an instance exists.
      return new ActivityEventBinding((RelativeLayout) rootView, addEventButton, alertEventLayout,
          alertEventTextView, durationTextView, eventArrowImageView, eventD2Layout,
          eventDate1DayTextView, eventDate1MonthTextView, eventDate1NumberTextView,
          eventDate2DayTextView, eventDate2MonthTextView, eventDate2NumberTextView,
          eventDescriptionTextView, eventTitleTextView, imageView25, imageView26, imageView27,
          imageView28, mainLayout, progressBar, relativeLayout2, toolbar);
    }
    // Example: if every view up to eventTitleTextView is found but imageView25 is missing, the
    // break leaves id set to R.id.imageView25. getResourceName turns that id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. Views later in the sequence are
    // never checked once one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
