/*
 * Binds the pop_up_validate layout, whose FrameLayout root contains a RelativeLayout and a title
 * TextView that callers reach through this object's fields. Both inflate overloads end in bind.
 * bind looks both views up by id and fails with the resource name of the first one it cannot find.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PopUpValidateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutValidate;

  @NonNull
  public final TextView textViewTitleExtraDay;

  private PopUpValidateBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout relativeLayoutValidate, @NonNull TextView textViewTitleExtraDay) {
    this.rootView = rootView;
    this.relativeLayoutValidate = relativeLayoutValidate;
    this.textViewTitleExtraDay = textViewTitleExtraDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_up_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids relative_layout_validate and textView_title_extra_day map to camel-case field names;
   * if both are missing, only relative_layout_validate is reported.
   */
  @NonNull
  public static PopUpValidateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.relative_layout_validate;
      RelativeLayout relativeLayoutValidate = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutValidate == null) {
        break missingId;
      }

      id = R.id.textView_title_extra_day;
      TextView textViewTitleExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleExtraDay == null) {
        break missingId;
      }

      // Cast to FrameLayout only at the end, so any other root type throws ClassCastException here
      // after both lookups succeed.
      return new PopUpValidateBinding((FrameLayout) rootView, relativeLayoutValidate,
          textViewTitleExtraDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
