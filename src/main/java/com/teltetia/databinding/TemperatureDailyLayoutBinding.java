/*
 * Binds the temperature_daily_layout to typed references for five text views and one plain view,
 * all required. Both inflate overloads delegate to bind, which looks up each id under the root in
 * a fixed order. It returns an instance only when all six are present, and otherwise throws with
 * the first absent id's name.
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

public final class TemperatureDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView observation;

  @NonNull
  public final TextView prop1;

  @NonNull
  public final TextView stringValue;

  @NonNull
  public final TextView typeTextView;

  /**
   * Declared only as View, so bind accepts a widget of any class under this id.
   */
  @NonNull
  public final View view2;

  private TemperatureDailyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView observation, @NonNull TextView prop1,
      @NonNull TextView stringValue, @NonNull TextView typeTextView, @NonNull View view2) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.observation = observation;
    this.prop1 = prop1;
    this.stringValue = stringValue;
    this.typeTextView = typeTextView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root; attaching, when asked for, happens
    // through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.temperature_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureDailyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Check order is dateTextView, observation, prop1, stringValue, typeTextView, view2; if both
      // prop1 and view2 are missing, only prop1 is named in the exception.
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

      id = R.id.prop1;
      TextView prop1 = ViewBindings.findChildViewById(rootView, id);
      if (prop1 == null) {
        break missingId;
      }

      id = R.id.stringValue;
      TextView stringValue = ViewBindings.findChildViewById(rootView, id);
      if (stringValue == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Each argument is non-null here, since every failed lookup broke out above; the cast
      // requires a ConstraintLayout root.
      return new TemperatureDailyLayoutBinding((ConstraintLayout) rootView, dateTextView,
          observation, prop1, stringValue, typeTextView, view2);
    }
    // The numeric id is turned back into its resource name so the message identifies the view, for
    // instance with a name ending in id/observation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
