/*
 * Exposes the eight child views of the manager_extra_day_cell layout: a RelativeLayout card,
 * title, date and status text, status and icon images, a delete image and the status container.
 * inflate builds the tree with a RelativeLayout root and passes it to bind. bind resolves each
 * child in turn and either returns a binding with all eight or throws naming the first ID it could
 * not resolve.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ManagerExtraDayCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the layout ID cardView_extra_day; it is a RelativeLayout under the root, distinct
   * from what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout cardViewExtraDay;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView extraDayTitleTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView textViewDate;

  private ManagerExtraDayCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardViewExtraDay, @NonNull ImageView deleteButton,
      @NonNull TextView extraDayTitleTextView, @NonNull ImageView iconImageView,
      @NonNull ImageView statusImageView, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.cardViewExtraDay = cardViewExtraDay;
    this.deleteButton = deleteButton;
    this.extraDayTitleTextView = extraDayTitleTextView;
    this.iconImageView = iconImageView;
    this.statusImageView = statusImageView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same RelativeLayout object that bind was given; the eight public fields were all found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ManagerExtraDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerExtraDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the cell root rather than parent. parent still
    // provides LayoutParams, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.manager_extra_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerExtraDayCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order of checks: cardView_extra_day, deleteButton, extraDayTitleTextView, iconImageView,
    // statusImageView, statusLayout, statusTextView, textView_date. For example, with only
    // extraDayTitleTextView absent, the first two pass and the third breaks. The throw then names
    // extraDayTitleTextView without the other five being searched.
    missingId: {
      id = R.id.cardView_extra_day;
      RelativeLayout cardViewExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (cardViewExtraDay == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.extraDayTitleTextView;
      TextView extraDayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraDayTitleTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the cast needs the layout root to be a
      // RelativeLayout.
      return new ManagerExtraDayCellBinding((RelativeLayout) rootView, cardViewExtraDay,
          deleteButton, extraDayTitleTextView, iconImageView, statusImageView, statusLayout,
          statusTextView, textViewDate);
    }
    // id still holds the failed lookup's ID here; getResourceName turns it into the
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
