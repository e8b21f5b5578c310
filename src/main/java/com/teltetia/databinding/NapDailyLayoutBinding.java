/*
 * Wraps the nap_daily_layout row, a ConstraintLayout with a date, a type label, a no-sleep
 * message, an observation, two property and value text pairs and a plain View named view2. inflate
 * creates the tree and bind gathers all nine children in one pass, so code that fills a row uses
 * fields rather than calling findViewById each time. The fields are final, so the references stay
 * fixed to the inflated views. Any missing child aborts bind with an exception naming its ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NapDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView noSleepTextView;

  @NonNull
  public final TextView observation;

  @NonNull
  public final TextView prop1;

  @NonNull
  public final TextView prop2;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private NapDailyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView noSleepTextView,
      @NonNull TextView observation, @NonNull TextView prop1, @NonNull TextView prop2,
      @NonNull TextView typeTextView, @NonNull TextView value1, @NonNull TextView value2,
      @NonNull View view2) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.noSleepTextView = noSleepTextView;
    this.observation = observation;
    this.prop1 = prop1;
    this.prop2 = prop2;
    this.typeTextView = typeTextView;
    this.value1 = value1;
    this.value2 = value2;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NapDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the returned root is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NapDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nap_daily_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent is dereferenced solely in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NapDailyLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.noSleepTextView;
      TextView noSleepTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSleepTextView == null) {
        break missingId;
      }

      id = R.id.observation;
      TextView observation = ViewBindings.findChildViewById(rootView, id);
      if (observation == null) {
        break missingId;
      }

      // prop1 and prop2 are checked before value1 and value2, so if prop2 and value1 are both
      // missing the message names prop2.
      id = R.id.prop1;
      TextView prop1 = ViewBindings.findChildViewById(rootView, id);
      if (prop1 == null) {
        break missingId;
      }

      id = R.id.prop2;
      TextView prop2 = ViewBindings.findChildViewById(rootView, id);
      if (prop2 == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.view2;
      // Because the field is a plain View, no widget type is enforced; this lookup fails only when
      // the ID is absent.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new NapDailyLayoutBinding((ConstraintLayout) rootView, dateTextView, noSleepTextView,
          observation, prop1, prop2, typeTextView, value1, value2, view2);
    }
    // Reached only through a break, so id is always assigned here even though it has no
    // initializer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
