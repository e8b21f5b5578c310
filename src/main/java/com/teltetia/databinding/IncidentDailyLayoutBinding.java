/*
 * Binds the views of the incident_daily_layout resource to typed fields, so callers can reach them
 * without looking them up. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and stops at the first one that is absent;
 * otherwise it returns an instance whose fields and getRoot hold the views it found. Every
 * reference is final, so a binding stays tied to the single tree it was built from.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class IncidentDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView observation;

  @NonNull
  public final ImageView phoneImageView;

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

  @NonNull
  public final View view2;

  private IncidentDailyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView observation,
      @NonNull ImageView phoneImageView, @NonNull TextView prop1, @NonNull TextView prop2,
      @NonNull TextView typeTextView, @NonNull TextView value1, @NonNull TextView value2,
      @NonNull View view2) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.observation = observation;
    this.phoneImageView = phoneImageView;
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
  public static IncidentDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, while attaching is
    // left to the addView below. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.incident_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidentDailyLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the error name the right view.
      // findChildViewById searches below the root, not the root itself.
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

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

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
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new IncidentDailyLayoutBinding((ConstraintLayout) rootView, dateTextView, observation,
          phoneImageView, prop1, prop2, typeTextView, value1, value2, view2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so if value2 is absent
    // the message ends in id/value2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
