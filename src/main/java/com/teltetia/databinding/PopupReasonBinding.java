/*
 * Builds a typed view holder for the reason popup: a FrameLayout root with three buttons, two
 * RelativeLayout sections and a title. inflate loads the layout and calls bind, and bind can also
 * take a view inflated elsewhere. Each of the six children is looked up by its resource id. The
 * first one that is missing causes an exception, so a returned binding has every field set.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PopupReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field names are camelCase, but the resource ids they come from use underscores, such as
   * button_illness.
   */
  @NonNull
  public final Button buttonIllness;

  @NonNull
  public final Button buttonOthers;

  @NonNull
  public final Button buttonVacation;

  @NonNull
  public final RelativeLayout relativeLayoutIllness;

  @NonNull
  public final RelativeLayout relativeLayoutVacation;

  @NonNull
  public final TextView textViewTitleReason;

  private PopupReasonBinding(@NonNull FrameLayout rootView, @NonNull Button buttonIllness,
      @NonNull Button buttonOthers, @NonNull Button buttonVacation,
      @NonNull RelativeLayout relativeLayoutIllness,
      @NonNull RelativeLayout relativeLayoutVacation, @NonNull TextView textViewTitleReason) {
    this.rootView = rootView;
    this.buttonIllness = buttonIllness;
    this.buttonOthers = buttonOthers;
    this.buttonVacation = buttonVacation;
    this.relativeLayoutIllness = relativeLayoutIllness;
    this.relativeLayoutVacation = relativeLayoutVacation;
    this.textViewTitleReason = textViewTitleReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added to it after
   * inflation.
   */
  @NonNull
  public static PopupReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. rootView must be a FrameLayout, or the cast in the return throws
   * ClassCastException once the lookups have passed.
   */
  @NonNull
  public static PopupReasonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A break from this labeled block skips the return, so control reaches the throw only when a
    // lookup has failed, with id naming that lookup.
    missingId: {
      id = R.id.button_illness;
      Button buttonIllness = ViewBindings.findChildViewById(rootView, id);
      if (buttonIllness == null) {
        break missingId;
      }

      id = R.id.button_others;
      Button buttonOthers = ViewBindings.findChildViewById(rootView, id);
      if (buttonOthers == null) {
        break missingId;
      }

      id = R.id.button_vacation;
      Button buttonVacation = ViewBindings.findChildViewById(rootView, id);
      if (buttonVacation == null) {
        break missingId;
      }

      id = R.id.relative_layout_illness;
      RelativeLayout relativeLayoutIllness = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutIllness == null) {
        break missingId;
      }

      id = R.id.relative_layout_vacation;
      RelativeLayout relativeLayoutVacation = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutVacation == null) {
        break missingId;
      }

      id = R.id.textView_title_reason;
      TextView textViewTitleReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleReason == null) {
        break missingId;
      }

      // Reached only when all six views were found, so no constructor argument is null.
      return new PopupReasonBinding((FrameLayout) rootView, buttonIllness, buttonOthers,
          buttonVacation, relativeLayoutIllness, relativeLayoutVacation, textViewTitleReason);
    }
    // Example: if relative_layout_vacation is missing, the three buttons and
    // relative_layout_illness pass, id becomes R.id.relative_layout_vacation, and the message
    // carries that underscore id name rather than the field name relativeLayoutVacation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
