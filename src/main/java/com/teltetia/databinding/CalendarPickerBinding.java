/*
 * Binds the calendar_picker layout's views to typed fields, so callers reach them without looking
 * them up themselves. Both inflate overloads build the view tree and pass its root to bind; a
 * caller that already has an inflated root can call bind directly. bind finds twelve child views
 * by id, one after another, and throws a NullPointerException naming the first id it cannot find.
 * A binding therefore exists only when every field holds a view. All fields are final and set once
 * in the private constructor, and the class keeps no other state.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teltetia.R;
import com.kizitonwose.calendarview.CalendarView;

/**
 * The constructor is private, so instances come only from bind, which passes only views it has
 * found.
 */
public final class CalendarPickerBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so any other root type throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the view found under the root by the matching id in bind, and
   * none of them is null once the binding exists.
   */
  @NonNull
  public final AppBarLayout appBarLayoutCalendar;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final CalendarView calendarViewAbsence;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewNextMonth;

  @NonNull
  public final ImageView imageViewPreviousMonth;

  @NonNull
  public final RelativeLayout relativeLayoutTopCalendar;

  @NonNull
  public final TextView textViewDateToday;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewYear;

  private CalendarPickerBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayoutCalendar, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull RelativeLayout calendarLayout,
      @NonNull CalendarView calendarViewAbsence, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageViewNextMonth, @NonNull ImageView imageViewPreviousMonth,
      @NonNull RelativeLayout relativeLayoutTopCalendar, @NonNull TextView textViewDateToday,
      @NonNull TextView textViewDay, @NonNull TextView textViewYear) {
    this.rootView = rootView;
    this.appBarLayoutCalendar = appBarLayoutCalendar;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.calendarLayout = calendarLayout;
    this.calendarViewAbsence = calendarViewAbsence;
    this.constraintLayout = constraintLayout;
    this.imageViewNextMonth = imageViewNextMonth;
    this.imageViewPreviousMonth = imageViewPreviousMonth;
    this.relativeLayoutTopCalendar = relativeLayoutTopCalendar;
    this.textViewDateToday = textViewDateToday;
    this.textViewDay = textViewDay;
    this.textViewYear = textViewYear;
  }

  /**
   * Returns the view given to bind, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller must add the returned root to a view hierarchy
   * itself.
   */
  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent
    // instead of the new root, and bind needs the new root; passing parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.calendar_picker, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree holds all twelve ids, including one that has already been
   * inflated.
   */
  @NonNull
  public static CalendarPickerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the failing id; the lookups run in field order, so if both button_cancel and button_ok are
    // missing, only button_cancel is reported.
    missingId: {
      id = R.id.appBarLayout_calendar;
      AppBarLayout appBarLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutCalendar == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView_absence;
      CalendarView calendarViewAbsence = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewAbsence == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView_next_month;
      ImageView imageViewNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNextMonth == null) {
        break missingId;
      }

      id = R.id.imageView_previous_month;
      ImageView imageViewPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreviousMonth == null) {
        break missingId;
      }

      id = R.id.relative_layout_top_calendar;
      RelativeLayout relativeLayoutTopCalendar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTopCalendar == null) {
        break missingId;
      }

      id = R.id.textView_date_today;
      TextView textViewDateToday = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateToday == null) {
        break missingId;
      }

      id = R.id.textView_day;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textView_year;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new CalendarPickerBinding((FrameLayout) rootView, appBarLayoutCalendar, buttonCancel,
          buttonOk, calendarLayout, calendarViewAbsence, constraintLayout, imageViewNextMonth,
          imageViewPreviousMonth, relativeLayoutTopCalendar, textViewDateToday, textViewDay,
          textViewYear);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view is missing and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
