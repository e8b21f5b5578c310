/*
 * Binds the time_picker_hour layout to typed references for a platform TimePicker, a title text
 * view and two Material buttons. Both inflate overloads end in bind, which resolves the four ids
 * and either returns a complete binding or throws naming the first absent id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class TimePickerHourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private TimePickerHourBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull TimePicker timePicker,
      @NonNull TextView timeTitle, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.timePicker = timePicker;
    this.timeTitle = timeTitle;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, serves for layout params only; attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerHourBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order here decides which id is reported: with deleteButton and validateButton both
      // missing, the exception names deleteButton.
      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.timePicker;
      // If the view under timePicker is of another class, this assignment fails with
      // ClassCastException instead of the missing-view exception.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Every argument is non-null here; the root must be a RelativeLayout for the cast to
      // succeed.
      return new TimePickerHourBinding((RelativeLayout) rootView, deleteButton, timePicker,
          timeTitle, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
