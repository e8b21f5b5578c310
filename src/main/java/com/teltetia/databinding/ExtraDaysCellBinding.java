/*
 * Binds the nine child views of an extra-day row: date and month texts, a title text, a status
 * layout with an image and a text, a delete button, and two more images. inflate creates the row
 * and hands its root to bind. bind looks each id up in a fixed order and stops at the first absent
 * one, throwing with that id's resource name. Only when all nine are found does the private
 * constructor store them, so every field is non-null and is never reassigned.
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

/**
 * Binding for R.layout.extra_days_cell, an extra-day row in SlotAdapter. R holds both
 * textView_title_extraDay and textView_title_extra_day; this layout uses textView_title_extra_day.
 */
public final class ExtraDaysCellBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind casts the root view it receives to this
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateMonth;

  @NonNull
  public final TextView textViewTitleExtraDay;

  /**
   * Private, so a binding comes only from bind, after every view has been found; the fields are
   * assigned once here.
   */
  private ExtraDaysCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteButton, @NonNull ImageView imageView26, @NonNull ImageView imageView30, @NonNull ImageView statusImageView, @NonNull LinearLayout statusLayout, @NonNull TextView statusTextView, @NonNull TextView textViewDate, @NonNull TextView textViewDateMonth, @NonNull TextView textViewTitleExtraDay) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imageView26 = imageView26;
    this.imageView30 = imageView30;
    this.statusImageView = statusImageView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.textViewDate = textViewDate;
    this.textViewDateMonth = textViewDateMonth;
    this.textViewTitleExtraDay = textViewTitleExtraDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraDaysCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraDaysCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row root rather than the
    // parent, then attaches it by hand if requested; attachToParent true needs a non-null parent
    // or addView fails.
    View root = inflater.inflate(R.layout.extra_days_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraDaysCellBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break the error path knows which view
    // was missing.
    int id;
    // Each null check breaks out of this block to the single throw below; falling through to the
    // return means all nine views exist.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
      if (imageView30 == null) {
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

      // Ids containing underscores become camel-case fields, for example textView_date_month
      // becomes textViewDateMonth.
      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_date_month;
      TextView textViewDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateMonth == null) {
        break missingId;
      }

      // Only this title id is looked up; a layout that used only the other title id would stop
      // here with a missing-view error.
      id = R.id.textView_title_extra_day;
      TextView textViewTitleExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleExtraDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all lookups succeeded.
      return new ExtraDaysCellBinding((RelativeLayout) rootView, deleteButton, imageView26, imageView30, statusImageView, statusLayout, statusTextView, textViewDate, textViewDateMonth, textViewTitleExtraDay);
    }
    // id is the first id not found; getResourceName turns it into a readable package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
