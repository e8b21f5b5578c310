/*
 * Binds the activity_meal layout, whose root is a LinearLayout, to eighteen typed view fields:
 * four RelativeLayouts, ten TextViews, an EditText, an ImageView, a Button and a Toolbar. inflate
 * creates the tree and delegates to bind, and bind can also wrap a view inflated elsewhere. bind
 * resolves every id before the constructor runs, so each field of a returned instance is non-null
 * and final. A failed lookup ends in a NullPointerException naming the first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityMealBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout center;

  @NonNull
  public final TextView dateTextView;

  /**
   * less and plus are bound as TextView, so callers get only TextView methods on them through this
   * binding.
   */
  @NonNull
  public final TextView less;

  @NonNull
  public final RelativeLayout menu;

  @NonNull
  public final TextView menuTextView;

  @NonNull
  public final RelativeLayout nbparticipant;

  @NonNull
  public final TextView number;

  /**
   * phone is the only EditText among the fields.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneErrorTextView;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView plus;

  @NonNull
  public final RelativeLayout selectedDateLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance; it passes the views in field
   * declaration order.
   */
  private ActivityMealBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout center,
      @NonNull TextView dateTextView, @NonNull TextView less, @NonNull RelativeLayout menu,
      @NonNull TextView menuTextView, @NonNull RelativeLayout nbparticipant,
      @NonNull TextView number, @NonNull EditText phone, @NonNull TextView phoneErrorTextView,
      @NonNull ImageView phoneImageView, @NonNull TextView phoneText, @NonNull TextView plus,
      @NonNull RelativeLayout selectedDateLayout, @NonNull Button sendButton,
      @NonNull TextView textView114, @NonNull TextView textView77, @NonNull TextView textView86,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.center = center;
    this.dateTextView = dateTextView;
    this.less = less;
    this.menu = menu;
    this.menuTextView = menuTextView;
    this.nbparticipant = nbparticipant;
    this.number = number;
    this.phone = phone;
    this.phoneErrorTextView = phoneErrorTextView;
    this.phoneImageView = phoneImageView;
    this.phoneText = phoneText;
    this.plus = plus;
    this.selectedDateLayout = selectedDateLayout;
    this.sendButton = sendButton;
    this.textView114 = textView114;
    this.textView77 = textView77;
    this.textView86 = textView86;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only supplies layout params; attaching is done by
    // addView below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center;
      RelativeLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.less;
      TextView less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.menu;
      RelativeLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuTextView;
      TextView menuTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuTextView == null) {
        break missingId;
      }

      id = R.id.nbparticipant;
      RelativeLayout nbparticipant = ViewBindings.findChildViewById(rootView, id);
      if (nbparticipant == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      // The result of findChildViewById is cast to EditText on assignment, so a plain TextView
      // with this id throws ClassCastException rather than being reported as missing.
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneErrorTextView;
      TextView phoneErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorTextView == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.selectedDateLayout;
      RelativeLayout selectedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The numbered views textView114, textView77 and textView86 are required just like the named
      // ones; removing any of them from the layout makes bind throw.
      id = R.id.textView114;
      TextView textView114 = ViewBindings.findChildViewById(rootView, id);
      if (textView114 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ActivityMealBinding((LinearLayout) rootView, center, dateTextView, less, menu,
          menuTextView, nbparticipant, number, phone, phoneErrorTextView, phoneImageView,
          phoneText, plus, selectedDateLayout, sendButton, textView114, textView77, textView86,
          toolbar);
    }
    // Converts the stored id to its resource name, of the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
