/*
 * Binds the date_picker_bottom layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the date picker and the validate text view by id and wraps them
 * together with the root RelativeLayout. bind throws as soon as a required child is absent, so a
 * returned binding holds only non-null views.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class DatePickerBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final TextView validate;

  private DatePickerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker datePicker1, @NonNull TextView validate) {
    this.rootView = rootView;
    this.datePicker1 = datePicker1;
    this.validate = validate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, but the view is attached only
    // through addView below. If attachToParent is true and parent is null, that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.date_picker_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.validate;
      TextView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DatePickerBottomBinding((RelativeLayout) rootView, datePicker1, validate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
