/*
 * Gives typed access to the views of the activity_edit_absence layout. A caller either inflates
 * the layout with one of the two inflate overloads, both of which end in bind, or passes an
 * already inflated view straight to bind. bind looks up fifteen child views by id in a fixed
 * order, and builds the binding only when every one of them is found. The public fields then hold
 * those views, and getRoot returns the view that was bound. Nothing is cached or shared: each
 * successful call returns a new binding over the tree it was given.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityEditAbsenceBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts the given view to
   * RelativeLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is set once by the constructor. bind constructs a binding only
   * after all lookups succeed, so no field of a built binding is null.
   */
  @NonNull
  public final RelativeLayout absenceD1Layout;

  @NonNull
  public final Button addAbsenceButton;

  @NonNull
  public final TextView eventDate1MonthTextView;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ScrollView scrollViewComment;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateRegistered;

  @NonNull
  public final TextView textViewReason;

  @NonNull
  public final TextView textViewTitleAbsence;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to obtain an instance. The arguments are stored as given,
   * without further checks.
   */
  private ActivityEditAbsenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout absenceD1Layout, @NonNull Button addAbsenceButton,
      @NonNull TextView eventDate1MonthTextView, @NonNull ImageView imageView25,
      @NonNull ImageView imageView26, @NonNull RelativeLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2,
      @NonNull ScrollView scrollViewComment, @NonNull TextView textViewComment,
      @NonNull TextView textViewDate, @NonNull TextView textViewDateRegistered,
      @NonNull TextView textViewReason, @NonNull TextView textViewTitleAbsence,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.absenceD1Layout = absenceD1Layout;
    this.addAbsenceButton = addAbsenceButton;
    this.eventDate1MonthTextView = eventDate1MonthTextView;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.scrollViewComment = scrollViewComment;
    this.textViewComment = textViewComment;
    this.textViewDate = textViewDate;
    this.textViewDateRegistered = textViewDateRegistered;
    this.textViewReason = textViewReason;
    this.textViewTitleAbsence = textViewTitleAbsence;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, or the one inflate created. It is never the parent
    // used during inflation.
    return rootView;
  }

  @NonNull
  public static ActivityEditAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached. The caller must place it, for example
    // by handing getRoot() to the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build layout params for
    // the root. Any attaching is done by hand below, and root is the inflated view itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_edit_absence, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown while root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Checks the ids in the order written below and stops at the first one not found. If both
   * progressBar and toolbar were absent, the message would name progressBar, because it is checked
   * first.
   */
  @NonNull
  public static ActivityEditAbsenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.absenceD1Layout;
      RelativeLayout absenceD1Layout = ViewBindings.findChildViewById(rootView, id);
      if (absenceD1Layout == null) {
        break missingId;
      }

      id = R.id.addAbsenceButton;
      Button addAbsenceButton = ViewBindings.findChildViewById(rootView, id);
      if (addAbsenceButton == null) {
        break missingId;
      }

      id = R.id.eventDate1MonthTextView;
      TextView eventDate1MonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate1MonthTextView == null) {
        break missingId;
      }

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

      id = R.id.scrollView_comment;
      ScrollView scrollViewComment = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewComment == null) {
        break missingId;
      }

      id = R.id.textView_comment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_date_registered;
      TextView textViewDateRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateRegistered == null) {
        break missingId;
      }

      id = R.id.textView_reason;
      TextView textViewReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewReason == null) {
        break missingId;
      }

      id = R.id.textView_title_absence;
      TextView textViewTitleAbsence = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleAbsence == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ActivityEditAbsenceBinding((RelativeLayout) rootView, absenceD1Layout,
          addAbsenceButton, eventDate1MonthTextView, imageView25, imageView26, mainLayout,
          progressBar, relativeLayout2, scrollViewComment, textViewComment, textViewDate,
          textViewDateRegistered, textViewReason, textViewTitleAbsence, toolbar);
    }
    // Turns the last int id that was tried into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
