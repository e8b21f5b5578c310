/*
 * Binds a LinearLayout root holding seven weekday TextViews. inflate produces the layout and
 * passes it to bind. bind treats the root itself as legendLayout and then looks up the seven day
 * views beneath it. CalendarHeaderBinding also calls bind here, passing the included legend it
 * found inside its own layout.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class CalendarDayLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private root, exposed under the name legendLayout.
   */
  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final TextView textViewFriday;

  @NonNull
  public final TextView textViewMonday;

  @NonNull
  public final TextView textViewSaturday;

  @NonNull
  public final TextView textViewSunday;

  @NonNull
  public final TextView textViewThursday;

  @NonNull
  public final TextView textViewTuesday;

  @NonNull
  public final TextView textViewWednesday;

  /**
   * The constructor is private and only bind calls it, passing the root twice: once as the root
   * and once as legendLayout.
   */
  private CalendarDayLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout legendLayout, @NonNull TextView textViewFriday,
      @NonNull TextView textViewMonday, @NonNull TextView textViewSaturday,
      @NonNull TextView textViewSunday, @NonNull TextView textViewThursday,
      @NonNull TextView textViewTuesday, @NonNull TextView textViewWednesday) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
    this.textViewFriday = textViewFriday;
    this.textViewMonday = textViewMonday;
    this.textViewSaturday = textViewSaturday;
    this.textViewSunday = textViewSunday;
    this.textViewThursday = textViewThursday;
    this.textViewTuesday = textViewTuesday;
    this.textViewWednesday = textViewWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and false, so the result is detached
   * and has no layout parameters from a container.
   */
  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added afterwards
   * with addView, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLegendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing day is checked.
      LinearLayout legendLayout = (LinearLayout) rootView;

      // Days are checked in alphabetical order, not weekday order, and that order decides which
      // missing view is reported. If both textView_sunday and textView_monday are absent, id stops
      // at textView_monday.
      id = R.id.textView_friday;
      TextView textViewFriday = ViewBindings.findChildViewById(rootView, id);
      if (textViewFriday == null) {
        break missingId;
      }

      id = R.id.textView_monday;
      TextView textViewMonday = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonday == null) {
        break missingId;
      }

      id = R.id.textView_saturday;
      TextView textViewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaturday == null) {
        break missingId;
      }

      id = R.id.textView_sunday;
      TextView textViewSunday = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunday == null) {
        break missingId;
      }

      id = R.id.textView_thursday;
      TextView textViewThursday = ViewBindings.findChildViewById(rootView, id);
      if (textViewThursday == null) {
        break missingId;
      }

      id = R.id.textView_tuesday;
      TextView textViewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (textViewTuesday == null) {
        break missingId;
      }

      id = R.id.textView_wednesday;
      TextView textViewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (textViewWednesday == null) {
        break missingId;
      }

      return new CalendarDayLegendBinding((LinearLayout) rootView, legendLayout, textViewFriday,
          textViewMonday, textViewSaturday, textViewSunday, textViewThursday, textViewTuesday,
          textViewWednesday);
    }
    // This produces a message of "Missing required view with ID: " followed by a name such as
    // package:id/textView_monday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
