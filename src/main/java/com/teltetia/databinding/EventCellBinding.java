/*
 * Holds the six child views of an event or birthday row, found once in bind so the row's texts and
 * image can be filled without searching the tree again. inflate creates the row and passes its
 * root to bind. bind checks the ids in a fixed order and throws, naming the first missing one. As
 * a result, every public field is non-null once a binding exists.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Binding for R.layout.event_cell, an event or birthday row in SlotAdapter.
 */
public final class EventCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so a layout with
   * another root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView birthdayImageView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView eventDate1;

  @NonNull
  public final TextView eventDay1;

  @NonNull
  public final TextView eventDayText;

  private EventCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView birthdayImageView, @NonNull TextView content, @NonNull TextView dateTextView, @NonNull TextView eventDate1, @NonNull TextView eventDay1, @NonNull TextView eventDayText) {
    this.rootView = rootView;
    this.birthdayImageView = birthdayImageView;
    this.content = content;
    this.dateTextView = dateTextView;
    this.eventDate1 = eventDate1;
    this.eventDay1 = eventDay1;
    this.eventDayText = eventDayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row's own root rather than the parent,
    // while a given parent still shapes the layout parameters; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.event_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCellBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.birthdayImageView;
      ImageView birthdayImageView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayImageView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // Layout ids in snake case, such as event_date1, become camel-case fields, such as
      // eventDate1.
      id = R.id.event_date1;
      TextView eventDate1 = ViewBindings.findChildViewById(rootView, id);
      if (eventDate1 == null) {
        break missingId;
      }

      id = R.id.event_day1;
      TextView eventDay1 = ViewBindings.findChildViewById(rootView, id);
      if (eventDay1 == null) {
        break missingId;
      }

      id = R.id.event_day_text;
      TextView eventDayText = ViewBindings.findChildViewById(rootView, id);
      if (eventDayText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so none of the constructor arguments is
      // null.
      return new EventCellBinding((RelativeLayout) rootView, birthdayImageView, content, dateTextView, eventDate1, eventDay1, eventDayText);
    }
    // Reached only through a break, with id set to the first id that was not found; for example,
    // when event_day1 is absent, the message ends in its resource name of the form
    // <package>:id/event_day1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
