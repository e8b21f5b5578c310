/*
 * Holds typed references to the seven child views of the regular_daily_layout layout, whose root
 * is a ConstraintLayout. Both inflate overloads route through bind, which searches the root's
 * children for each ID in declaration order and constructs the object only when every one is
 * present. A missing view ends the search with a NullPointerException naming that view's resource,
 * so a layout edit that drops or renames an ID fails at bind time rather than later.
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

public final class RegularDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView observation;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final View view2;

  private RegularDailyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView observation, @NonNull TextView typeTextView,
      @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3,
      @NonNull View view2) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.observation = observation;
    this.typeTextView = typeTextView;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout parameters from parent without
    // being attached; addView then attaches it only when asked. A true flag with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.regular_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularDailyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so after a break id names the first absent view in
    // the order dateTextView, observation, typeTextView, value1, value2, value3, view2. The result
    // of each lookup is cast to the declared type on assignment, so a view of another class under
    // one of these IDs throws ClassCastException instead of breaking out.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.observation;
      TextView observation = ViewBindings.findChildViewById(rootView, id);
      if (observation == null) {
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

      id = R.id.value3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is declared as plain View, so any widget class under this ID satisfies the lookup.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is of another class.
      return new RegularDailyLayoutBinding((ConstraintLayout) rootView, dateTextView, observation,
          typeTextView, value1, value2, value3, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
