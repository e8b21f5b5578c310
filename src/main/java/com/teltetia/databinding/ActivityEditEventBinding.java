/*
 * Gives typed access to the views of the activity_edit_event layout. Both inflate overloads funnel
 * into bind, which can also be called on a view inflated elsewhere. bind looks up fourteen child
 * views by id, one after another, and returns a new binding only when none is missing; otherwise
 * it throws with the first missing id. After that, the fields and getRoot hand out the same view
 * objects for the binding's whole life.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.teltetia.R;

public final class ActivityEditEventBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is typed ConstraintLayout because bind casts the
   * bound view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and assigned only in the constructor. Because construction follows a
   * complete set of successful lookups, none of them is null.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SwitchMaterial checkAllDay;

  @NonNull
  public final EditText contentField;

  @NonNull
  public final Button endDay;

  @NonNull
  public final Button endTime;

  @NonNull
  public final EditText numberEditText;

  @NonNull
  public final TextView shareDetails;

  @NonNull
  public final RelativeLayout sharedListBar;

  @NonNull
  public final Spinner spinnerRecurrence;

  @NonNull
  public final Spinner spinnerTimeUnit;

  @NonNull
  public final Button startDay;

  @NonNull
  public final Button startTime;

  @NonNull
  public final EditText titleField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private constructor. bind is the single entry point, and it passes the views in field order.
   */
  private ActivityEditEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull SwitchMaterial checkAllDay,
      @NonNull EditText contentField, @NonNull Button endDay, @NonNull Button endTime,
      @NonNull EditText numberEditText, @NonNull TextView shareDetails,
      @NonNull RelativeLayout sharedListBar, @NonNull Spinner spinnerRecurrence,
      @NonNull Spinner spinnerTimeUnit, @NonNull Button startDay, @NonNull Button startTime,
      @NonNull EditText titleField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.checkAllDay = checkAllDay;
    this.contentField = contentField;
    this.endDay = endDay;
    this.endTime = endTime;
    this.numberEditText = numberEditText;
    this.shareDetails = shareDetails;
    this.sharedListBar = sharedListBar;
    this.spinnerRecurrence = spinnerRecurrence;
    this.spinnerTimeUnit = spinnerTimeUnit;
    this.startDay = startDay;
    this.startTime = startTime;
    this.titleField = titleField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the bound view itself, typed as the layout's top element.
    return rootView;
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies layout params here, and the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_edit_event, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a failed lookup can leave root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.checkAllDay;
      // The switch is declared as SwitchMaterial, so the view under checkAllDay must be that class
      // or a subclass of it.
      SwitchMaterial checkAllDay = ViewBindings.findChildViewById(rootView, id);
      if (checkAllDay == null) {
        break missingId;
      }

      id = R.id.contentField;
      EditText contentField = ViewBindings.findChildViewById(rootView, id);
      if (contentField == null) {
        break missingId;
      }

      id = R.id.endDay;
      Button endDay = ViewBindings.findChildViewById(rootView, id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.endTime;
      Button endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.numberEditText;
      EditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.shareDetails;
      TextView shareDetails = ViewBindings.findChildViewById(rootView, id);
      if (shareDetails == null) {
        break missingId;
      }

      id = R.id.sharedListBar;
      RelativeLayout sharedListBar = ViewBindings.findChildViewById(rootView, id);
      if (sharedListBar == null) {
        break missingId;
      }

      id = R.id.spinnerRecurrence;
      Spinner spinnerRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRecurrence == null) {
        break missingId;
      }

      id = R.id.spinnerTimeUnit;
      Spinner spinnerTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeUnit == null) {
        break missingId;
      }

      id = R.id.startDay;
      Button startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.startTime;
      Button startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.titleField;
      EditText titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found. The cast requires rootView to be a
      // ConstraintLayout.
      return new ActivityEditEventBinding((ConstraintLayout) rootView, arrowImage, checkAllDay,
          contentField, endDay, endTime, numberEditText, shareDetails, sharedListBar,
          spinnerRecurrence, spinnerTimeUnit, startDay, startTime, titleField, toolbar);
    }
    // id still holds the lookup that failed, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
