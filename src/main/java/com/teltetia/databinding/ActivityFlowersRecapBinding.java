/*
 * Maps the activity_flowers_recap layout, whose root is a RelativeLayout, onto typed fields. These
 * cover delivery date and fee texts, an AutoFitEditText, a square image, the name, price and size
 * texts, an order button and a toolbar. Both inflate paths create the root view and then hand it
 * to bind. bind resolves the nine children by id and builds the instance only when all of them
 * exist.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autofit.et.lib.AutoFitEditText;
import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

/**
 * Each public field is final and set once by the constructor, so a binding belongs to a single
 * inflated tree for its whole life.
 */
public final class ActivityFlowersRecapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final AutoFitEditText edittext;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView size;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind's lookups stay the only route in; every argument has already been checked
   * as non-null there.
   */
  private ActivityFlowersRecapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deliveryDate, @NonNull TextView deliveryFee,
      @NonNull AutoFitEditText edittext, @NonNull SquareImageView image, @NonNull TextView name,
      @NonNull MaterialButton orderButton, @NonNull TextView price, @NonNull TextView size,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deliveryDate = deliveryDate;
    this.deliveryFee = deliveryFee;
    this.edittext = edittext;
    this.image = image;
    this.name = name;
    this.orderButton = orderButton;
    this.price = price;
    this.size = size;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowersRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowersRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root itself; attaching,
    // when asked for, is done by hand just after.
    View root = inflater.inflate(R.layout.activity_flowers_recap, parent, false);
    // When this is true the parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported: if edittext and size are both absent,
   * edittext is named, since its check runs first.
   */
  @NonNull
  public static ActivityFlowersRecapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.delivery_date;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      TextView deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.edittext;
      // The AutoFitEditText type comes from the variable it is assigned to, so a view with this id
      // of an unrelated class fails with a cast error rather than as a missing view.
      AutoFitEditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind only accepts a tree whose root is that type, even if
      // all nine children are present.
      return new ActivityFlowersRecapBinding((RelativeLayout) rootView, deliveryDate, deliveryFee,
          edittext, image, name, orderButton, price, size, toolbar);
    }
    // Only the break path reaches here, with id set to the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
