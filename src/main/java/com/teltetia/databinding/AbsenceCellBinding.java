/*
 * Inflates absence_cell and keeps typed references to its four child views. inflate always
 * inflates without attaching and adds the root itself when asked, so bind receives the row's own
 * root. bind looks up each id in field order. It returns a binding only when all four views are
 * found; otherwise it throws, naming the first id that was missing.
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
 * Binding for R.layout.absence_cell, a guardian's absence row in SlotAdapter.
 */
public final class AbsenceCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewNameChildren;

  @NonNull
  public final TextView textViewReason;

  private AbsenceCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteButton, @NonNull TextView textViewDate, @NonNull TextView textViewNameChildren, @NonNull TextView textViewReason) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.textViewDate = textViewDate;
    this.textViewNameChildren = textViewNameChildren;
    this.textViewReason = textViewReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsenceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsenceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row's layout attributes become layout params. false keeps inflate
    // returning the row rather than the parent; attaching is done below.
    View root = inflater.inflate(R.layout.absence_cell, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this line throws a
      // NullPointerException. The one-argument inflate avoids this by passing false with a null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsenceCellBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block while id still holds the missing view's
    // id. For example, a layout without textView_reason reaches the throw with id set to
    // R.id.textView_reason.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_name_children;
      TextView textViewNameChildren = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameChildren == null) {
        break missingId;
      }

      id = R.id.textView_reason;
      TextView textViewReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewReason == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout. Calling bind on a root of
      // another class throws a ClassCastException.
      return new AbsenceCellBinding((RelativeLayout) rootView, deleteButton, textViewDate, textViewNameChildren, textViewReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
