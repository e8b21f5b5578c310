/*
 * Gives typed access to the views of the activity_flowers_detail layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and bind can also be handed a tree that is
 * already inflated. bind looks up each required child by id and passes the results to the private
 * constructor. All references are final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

/**
 * A binding holds all ten child views or is never created, because bind throws at the first view
 * it cannot find rather than returning a partial object.
 */
public final class ActivityFlowersDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final LinearLayout orderlayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout selectDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the NonNull marks on the
   * fields hold from the start.
   */
  private ActivityFlowersDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull SquareImageView image, @NonNull TextView name,
      @NonNull MaterialButton orderButton, @NonNull LinearLayout orderlayout,
      @NonNull TextView price, @NonNull ProgressBar progress, @NonNull LinearLayout selectDate,
      @NonNull TextView selectedDate, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.name = name;
    this.orderButton = orderButton;
    this.orderlayout = orderlayout;
    this.price = price;
    this.progress = progress;
    this.selectDate = selectDate;
    this.selectedDate = selectedDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root; a given parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_flowers_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order and the check stops at the first gap; with both name and
   * price absent, the message names name, because its check comes earlier.
   */
  @NonNull
  public static ActivityFlowersDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.description;
      // findChildViewById yields null when no view under rootView carries the id, and that null is
      // the only way out of the block other than the return.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderButton;
      MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.orderlayout;
      LinearLayout orderlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderlayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selectDate;
      LinearLayout selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here, even when every child was found.
      return new ActivityFlowersDetailBinding((ConstraintLayout) rootView, description, image, name,
          orderButton, orderlayout, price, progress, selectDate, selectedDate, toolbar);
    }
    // Reached only through a break, so id still holds the missing view's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
