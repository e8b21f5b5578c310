/*
 * Gives typed access to the nine child views of the requests-calendar layout: three text views, a
 * relative layout, a recycler view, a calendar view, a floating action button, a swipe-refresh
 * layout and a toolbar. inflate builds the tree from R.layout.activity_requests_calendar, attaches
 * it to a parent only on request, and hands it to bind; bind can also be called directly on a tree
 * inflated elsewhere. bind checks every view in a fixed order and only then calls the private
 * constructor, so an instance never holds a null reference, and a missing view stops construction
 * with a NullPointerException.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltetia.R;
import com.kizitonwose.calendarview.CalendarView;

public final class ActivityRequestsCalendarBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to ConstraintLayout only after all nine lookups succeed, so a
   * root of another class fails with a ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualMonthTextView;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  /**
   * This is the CalendarView from the imported calendar library, not android.widget.CalendarView,
   * so its API is that library's.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FloatingActionButton newRequestFAB;

  @NonNull
  public final TextView nextMonthTextView;

  @NonNull
  public final TextView previousMonthTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once every lookup has succeeded. The four TextView parameters share a
   * type, so swapping their order would still compile but would bind the wrong views.
   */
  private ActivityRequestsCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualMonthTextView, @NonNull RelativeLayout calendarLayout,
      @NonNull RecyclerView calendarRecyclerView, @NonNull CalendarView calendarView,
      @NonNull FloatingActionButton newRequestFAB, @NonNull TextView nextMonthTextView,
      @NonNull TextView previousMonthTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actualMonthTextView = actualMonthTextView;
    this.calendarLayout = calendarLayout;
    this.calendarRecyclerView = calendarRecyclerView;
    this.calendarView = calendarView;
    this.newRequestFAB = newRequestFAB;
    this.nextMonthTextView = nextMonthTextView;
    this.previousMonthTextView = previousMonthTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching; the caller must place getRoot() into a
   * hierarchy.
   */
  @NonNull
  public static ActivityRequestsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout's own root,
    // which bind requires. The parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_requests_calendar, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestsCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the throw. The labeled block
    // is what separates the success path from the failure path.
    missingId: {
      id = R.id.actualMonthTextView;
      TextView actualMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualMonthTextView == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss. If calendarView is absent, id
      // is R.id.calendarView at the break, and newRequestFAB through toolbar are never checked.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.newRequestFAB;
      FloatingActionButton newRequestFAB = ViewBindings.findChildViewById(rootView, id);
      if (newRequestFAB == null) {
        break missingId;
      }

      id = R.id.nextMonthTextView;
      TextView nextMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthTextView == null) {
        break missingId;
      }

      id = R.id.previousMonthTextView;
      TextView previousMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // R.id.toolbar is also used by other bindings in this package. The lookup is scoped to
      // rootView's descendants, so only this tree's toolbar is found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRequestsCalendarBinding((ConstraintLayout) rootView, actualMonthTextView,
          calendarLayout, calendarRecyclerView, calendarView, newRequestFAB, nextMonthTextView,
          previousMonthTextView, swipeRefreshLayout, toolbar);
    }
    // Only a break reaches here, so id is the first missing view. getResourceName renders it in
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
