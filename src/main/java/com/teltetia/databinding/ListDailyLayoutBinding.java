/*
 * Collects a date text view, a type text view, an observation text view, a RecyclerView and a
 * plain view from the list_daily_layout layout, whose root is a ConstraintLayout. inflate creates
 * the tree and passes the root to bind. bind resolves the five children in order and returns them
 * in one binding, or throws naming the first absent ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ListDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView observation;

  @NonNull
  public final TextView typeTextView;

  /**
   * Held as a plain View, so any view type carrying the ID view2 satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ListDailyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView,
      @NonNull RecyclerView listRecyclerView, @NonNull TextView observation,
      @NonNull TextView typeTextView, @NonNull View view2) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.listRecyclerView = listRecyclerView;
    this.observation = observation;
    this.typeTextView = typeTextView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned value as the ConstraintLayout root rather
    // than the parent. Attachment, when asked for, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDailyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      // The RecyclerView is only located here; nothing in this binding sets its adapter or layout
      // manager.
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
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

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that the layout root be that type; the five children
      // were all found before this point.
      return new ListDailyLayoutBinding((ConstraintLayout) rootView, dateTextView, listRecyclerView,
          observation, typeTextView, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
