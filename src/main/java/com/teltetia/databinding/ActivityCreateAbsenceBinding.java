/*
 * Binds the activity_create_absence layout, exposing its twenty-three child views as typed final
 * fields so callers avoid repeated lookups and casts. Control runs from inflate, which builds the
 * tree and forwards its root, into bind. bind checks the twenty-three ids in alphabetical order of
 * their field names and passes the found views to the private constructor. The first absent id
 * aborts the chain with a NullPointerException naming it, so no instance ever has a null field.
 * The binding keeps no state beyond these references and does no work after construction.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivityCreateAbsenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addDocumentButton;

  @NonNull
  public final TextView cancellationWarningTextView;

  @NonNull
  public final ImageView childArrowImageView;

  @NonNull
  public final ImageView childAvatarImageView;

  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final TextView childNameTextView;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final SwitchCompat dateEndFullDaySwitch;

  @NonNull
  public final SwitchCompat dateStartFullDaySwitch;

  @NonNull
  public final LinearLayout documentsListLinearLayout;

  @NonNull
  public final MaterialButton endDateButton;

  @NonNull
  public final MaterialButton endHourButton;

  @NonNull
  public final RelativeLayout endHourLayout;

  @NonNull
  public final TextView endHourTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reasonButton;

  @NonNull
  public final MaterialButton startDateButton;

  @NonNull
  public final MaterialButton startHourButton;

  @NonNull
  public final RelativeLayout startHourLayout;

  @NonNull
  public final TextView startHourTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button validateButton;

  /**
   * Twenty-four positional parameters with the root first. bind must pass them in this same order,
   * and since many share a type, a swapped pair would compile yet bind the wrong view.
   */
  private ActivityCreateAbsenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addDocumentButton, @NonNull TextView cancellationWarningTextView,
      @NonNull ImageView childArrowImageView, @NonNull ImageView childAvatarImageView,
      @NonNull LinearLayout childLayout, @NonNull TextView childNameTextView,
      @NonNull EditText commentEditText, @NonNull SwitchCompat dateEndFullDaySwitch,
      @NonNull SwitchCompat dateStartFullDaySwitch,
      @NonNull LinearLayout documentsListLinearLayout, @NonNull MaterialButton endDateButton,
      @NonNull MaterialButton endHourButton, @NonNull RelativeLayout endHourLayout,
      @NonNull TextView endHourTextView, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull Button reasonButton,
      @NonNull MaterialButton startDateButton, @NonNull MaterialButton startHourButton,
      @NonNull RelativeLayout startHourLayout, @NonNull TextView startHourTextView,
      @NonNull Toolbar toolbar, @NonNull Button validateButton) {
    // Plain assignments; the constructor checks nothing itself and relies on bind having rejected
    // nulls.
    this.rootView = rootView;
    this.addDocumentButton = addDocumentButton;
    this.cancellationWarningTextView = cancellationWarningTextView;
    this.childArrowImageView = childArrowImageView;
    this.childAvatarImageView = childAvatarImageView;
    this.childLayout = childLayout;
    this.childNameTextView = childNameTextView;
    this.commentEditText = commentEditText;
    this.dateEndFullDaySwitch = dateEndFullDaySwitch;
    this.dateStartFullDaySwitch = dateStartFullDaySwitch;
    this.documentsListLinearLayout = documentsListLinearLayout;
    this.endDateButton = endDateButton;
    this.endHourButton = endHourButton;
    this.endHourLayout = endHourLayout;
    this.endHourTextView = endHourTextView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.reasonButton = reasonButton;
    this.startDateButton = startDateButton;
    this.startHourButton = startHourButton;
    this.startHourLayout = startHourLayout;
    this.startHourTextView = startHourTextView;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very root that bind received, the same reference on every call.
    return rootView;
  }

  @NonNull
  public static ActivityCreateAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout parameters and the
    // call returns the inflated root. Attaching happens by hand below, and only when asked, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_create_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root rather than the parent, even after attaching, so its lookups
    // stay within this layout's tree.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAbsenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addDocumentButton;
      Button addDocumentButton = ViewBindings.findChildViewById(rootView, id);
      // When several views are absent, only the first in this sequence is reported. Restoring it
      // can expose the next missing one on the following run.
      if (addDocumentButton == null) {
        break missingId;
      }

      id = R.id.cancellationWarningTextView;
      TextView cancellationWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationWarningTextView == null) {
        break missingId;
      }

      id = R.id.childArrowImageView;
      ImageView childArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (childArrowImageView == null) {
        break missingId;
      }

      id = R.id.childAvatarImageView;
      ImageView childAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImageView == null) {
        break missingId;
      }

      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.childNameTextView;
      TextView childNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (childNameTextView == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.dateEndFullDaySwitch;
      SwitchCompat dateEndFullDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateEndFullDaySwitch == null) {
        break missingId;
      }

      id = R.id.dateStartFullDaySwitch;
      SwitchCompat dateStartFullDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateStartFullDaySwitch == null) {
        break missingId;
      }

      id = R.id.documentsListLinearLayout;
      LinearLayout documentsListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsListLinearLayout == null) {
        break missingId;
      }

      id = R.id.endDateButton;
      // The assignment to MaterialButton inserts the cast that throws when the view under this id
      // is of another class; a null result still takes the break.
      MaterialButton endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.endHourButton;
      MaterialButton endHourButton = ViewBindings.findChildViewById(rootView, id);
      if (endHourButton == null) {
        break missingId;
      }

      id = R.id.endHourLayout;
      RelativeLayout endHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (endHourLayout == null) {
        break missingId;
      }

      id = R.id.endHourTextView;
      TextView endHourTextView = ViewBindings.findChildViewById(rootView, id);
      if (endHourTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonButton;
      Button reasonButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonButton == null) {
        break missingId;
      }

      id = R.id.startDateButton;
      MaterialButton startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.startHourButton;
      MaterialButton startHourButton = ViewBindings.findChildViewById(rootView, id);
      if (startHourButton == null) {
        break missingId;
      }

      id = R.id.startHourLayout;
      RelativeLayout startHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (startHourLayout == null) {
        break missingId;
      }

      id = R.id.startHourTextView;
      TextView startHourTextView = ViewBindings.findChildViewById(rootView, id);
      if (startHourTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Reached only after all twenty-three checks pass. The root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityCreateAbsenceBinding((ConstraintLayout) rootView, addDocumentButton,
          cancellationWarningTextView, childArrowImageView, childAvatarImageView, childLayout,
          childNameTextView, commentEditText, dateEndFullDaySwitch, dateStartFullDaySwitch,
          documentsListLinearLayout, endDateButton, endHourButton, endHourLayout, endHourTextView,
          linearLayout, progressBar, reasonButton, startDateButton, startHourButton, startHourLayout,
          startHourTextView, toolbar, validateButton);
    }
    // Runs only after a break, with id holding the absent view. getResourceName renders it as
    // package:type/entry, for instance "com.teltetia:id/validateButton", and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return promise of bind and of
    // both inflate forms.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
