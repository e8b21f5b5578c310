/*
 * Binds the views of the item_contractual_planning layout: a day label and a start and an end
 * value, each value inside a card. inflate builds the tree and passes the root to bind. bind looks
 * up the five children in a fixed order and throws on the first missing one. Otherwise it builds a
 * binding that keeps them with the LinearLayout root, so callers can set the text and style the
 * cards.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemContractualPlanningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView dayEndCardView;

  @NonNull
  public final TextView dayEndTextView;

  @NonNull
  public final CardView dayStartCardView;

  @NonNull
  public final TextView dayStartTextView;

  @NonNull
  public final TextView dayTextView;

  private ItemContractualPlanningBinding(@NonNull LinearLayout rootView,
      @NonNull CardView dayEndCardView, @NonNull TextView dayEndTextView,
      @NonNull CardView dayStartCardView, @NonNull TextView dayStartTextView,
      @NonNull TextView dayTextView) {
    this.rootView = rootView;
    this.dayEndCardView = dayEndCardView;
    this.dayEndTextView = dayEndTextView;
    this.dayStartCardView = dayStartCardView;
    this.dayStartTextView = dayStartTextView;
    this.dayTextView = dayTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractualPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractualPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contractual_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractualPlanningBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each id is set before its lookup, so the error after the block can name whichever view is
      // missing.
      id = R.id.dayEndCardView;
      // Searches the root's descendants; a view with this id but of a type other than CardView
      // fails with a ClassCastException.
      CardView dayEndCardView = ViewBindings.findChildViewById(rootView, id);
      if (dayEndCardView == null) {
        break missingId;
      }

      id = R.id.dayEndTextView;
      TextView dayEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayEndTextView == null) {
        break missingId;
      }

      id = R.id.dayStartCardView;
      CardView dayStartCardView = ViewBindings.findChildViewById(rootView, id);
      if (dayStartCardView == null) {
        break missingId;
      }

      id = R.id.dayStartTextView;
      TextView dayStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayStartTextView == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the root must be a LinearLayout for the
      // cast to succeed.
      return new ItemContractualPlanningBinding((LinearLayout) rootView, dayEndCardView,
          dayEndTextView, dayStartCardView, dayStartTextView, dayTextView);
    }
    // Converts the failing id to its resource name, for example one ending in id/dayTextView when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
