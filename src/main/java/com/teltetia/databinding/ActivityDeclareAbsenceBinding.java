/*
 * Wraps the inflated activity_declare_absence layout in one object that holds a typed reference to
 * each of its views, so callers reach a view through a field instead of repeated lookups. Both
 * inflate overloads inflate the layout and pass its root to bind; a caller that already has the
 * root calls bind directly. bind looks up every required view by id in a fixed order and builds
 * the binding only when all are found, otherwise it throws at the first one that is absent. Once
 * built, the object never changes, since every field is final and set once by the private
 * constructor.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.teltetia.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance holds a
 * non-null reference for each of its views.
 */
public final class ActivityDeclareAbsenceBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to RelativeLayout, so a root of another class makes
   * bind throw ClassCastException instead of returning a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to the view with the matching id in the layout; a view whose class
   * does not fit the declared field type makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView childAvatarImageView;

  @NonNull
  public final ConstraintLayout childLayout;

  @NonNull
  public final TextView childNameTextView;

  @NonNull
  public final RelativeLayout childRelativeLayout;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView contractTextView;

  @NonNull
  public final MaterialButton dateEndButton;

  /**
   * Separator fields are typed as plain View, so any view class placed at these ids is accepted by
   * bind.
   */
  @NonNull
  public final View dateEndFullDaySeparatorView;

  @NonNull
  public final SwitchCompat dateEndFullDaySwitch;

  @NonNull
  public final View dateEndSeparatorView;

  @NonNull
  public final RelativeLayout dateRelativeLayout;

  @NonNull
  public final MaterialButton dateStartButton;

  @NonNull
  public final SwitchCompat dateStartFullDaySwitch;

  @NonNull
  public final View dateStartSeparatorView;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final View durationSeparatorView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView durationTitleTextView;

  @NonNull
  public final MaterialButton endEveningButton;

  @NonNull
  public final MaterialButton endMorningButton;

  @NonNull
  public final MaterialButtonToggleGroup endToggleGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reasonButton;

  @NonNull
  public final View reasonSeparatorView;

  @NonNull
  public final MaterialButton startAfternoonButton;

  @NonNull
  public final MaterialButton startMorningButton;

  @NonNull
  public final MaterialButtonToggleGroup startToggleGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button validateButton;

  /**
   * Receives the root and then each view in field order; it is called only from bind after every
   * lookup succeeded, so no argument is null here.
   */
  private ActivityDeclareAbsenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ImageView childAvatarImageView,
      @NonNull ConstraintLayout childLayout, @NonNull TextView childNameTextView,
      @NonNull RelativeLayout childRelativeLayout, @NonNull EditText commentEditText,
      @NonNull TextView contractTextView, @NonNull MaterialButton dateEndButton,
      @NonNull View dateEndFullDaySeparatorView, @NonNull SwitchCompat dateEndFullDaySwitch,
      @NonNull View dateEndSeparatorView, @NonNull RelativeLayout dateRelativeLayout,
      @NonNull MaterialButton dateStartButton, @NonNull SwitchCompat dateStartFullDaySwitch,
      @NonNull View dateStartSeparatorView, @NonNull ConstraintLayout durationLayout,
      @NonNull View durationSeparatorView, @NonNull TextView durationTextView,
      @NonNull TextView durationTitleTextView, @NonNull MaterialButton endEveningButton,
      @NonNull MaterialButton endMorningButton, @NonNull MaterialButtonToggleGroup endToggleGroup,
      @NonNull ProgressBar progressBar, @NonNull Button reasonButton,
      @NonNull View reasonSeparatorView, @NonNull MaterialButton startAfternoonButton,
      @NonNull MaterialButton startMorningButton,
      @NonNull MaterialButtonToggleGroup startToggleGroup, @NonNull Toolbar toolbar,
      @NonNull Button validateButton) {
    // References are stored as given, not copied, so a change made through a field acts on the
    // very view shown on screen.
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.childAvatarImageView = childAvatarImageView;
    this.childLayout = childLayout;
    this.childNameTextView = childNameTextView;
    this.childRelativeLayout = childRelativeLayout;
    this.commentEditText = commentEditText;
    this.contractTextView = contractTextView;
    this.dateEndButton = dateEndButton;
    this.dateEndFullDaySeparatorView = dateEndFullDaySeparatorView;
    this.dateEndFullDaySwitch = dateEndFullDaySwitch;
    this.dateEndSeparatorView = dateEndSeparatorView;
    this.dateRelativeLayout = dateRelativeLayout;
    this.dateStartButton = dateStartButton;
    this.dateStartFullDaySwitch = dateStartFullDaySwitch;
    this.dateStartSeparatorView = dateStartSeparatorView;
    this.durationLayout = durationLayout;
    this.durationSeparatorView = durationSeparatorView;
    this.durationTextView = durationTextView;
    this.durationTitleTextView = durationTitleTextView;
    this.endEveningButton = endEveningButton;
    this.endMorningButton = endMorningButton;
    this.endToggleGroup = endToggleGroup;
    this.progressBar = progressBar;
    this.reasonButton = reasonButton;
    this.reasonSeparatorView = reasonSeparatorView;
    this.startAfternoonButton = startAfternoonButton;
    this.startMorningButton = startMorningButton;
    this.startToggleGroup = startToggleGroup;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  /**
   * Returns the same object bind received, narrowed from the View type that ViewBinding declares
   * to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * at this point.
   */
  @NonNull
  public static ActivityDeclareAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, otherwise the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityDeclareAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root that suit it, while
    // attachToRoot stays false so inflate returns the layout's own root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_declare_absence, parent, false);
    // The root is added to parent before bind runs, so if a view turns out to be missing, the
    // exception is thrown with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind makes both inflate overloads fail in the same way as a direct bind
    // call.
    return bind(root);
  }

  /**
   * Inflates nothing; it only looks up views under rootView and wraps them, throwing instead of
   * returning null when any is absent.
   */
  @NonNull
  public static ActivityDeclareAbsenceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Every failed check breaks to the single error path after this block, with id still holding
    // the failing view's id; only a full pass reaches the return inside it.
    missingId: {
      // id is set before each lookup rather than after, so that a break leaves it naming the view
      // that was not found.
      id = R.id.arrowImageView;
      // The lookup's generic return type is inferred from this assignment, so a view of another
      // class at this id throws ClassCastException here rather than yielding null.
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.childAvatarImageView;
      ImageView childAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImageView == null) {
        break missingId;
      }

      id = R.id.childLayout;
      ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.childNameTextView;
      TextView childNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (childNameTextView == null) {
        break missingId;
      }

      id = R.id.childRelativeLayout;
      RelativeLayout childRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (childRelativeLayout == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.contractTextView;
      TextView contractTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractTextView == null) {
        break missingId;
      }

      id = R.id.dateEndButton;
      MaterialButton dateEndButton = ViewBindings.findChildViewById(rootView, id);
      if (dateEndButton == null) {
        break missingId;
      }

      id = R.id.dateEndFullDaySeparatorView;
      View dateEndFullDaySeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dateEndFullDaySeparatorView == null) {
        break missingId;
      }

      id = R.id.dateEndFullDaySwitch;
      SwitchCompat dateEndFullDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateEndFullDaySwitch == null) {
        break missingId;
      }

      id = R.id.dateEndSeparatorView;
      View dateEndSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dateEndSeparatorView == null) {
        break missingId;
      }

      id = R.id.dateRelativeLayout;
      RelativeLayout dateRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRelativeLayout == null) {
        break missingId;
      }

      id = R.id.dateStartButton;
      MaterialButton dateStartButton = ViewBindings.findChildViewById(rootView, id);
      if (dateStartButton == null) {
        break missingId;
      }

      id = R.id.dateStartFullDaySwitch;
      SwitchCompat dateStartFullDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateStartFullDaySwitch == null) {
        break missingId;
      }

      id = R.id.dateStartSeparatorView;
      View dateStartSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dateStartSeparatorView == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      ConstraintLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.durationSeparatorView;
      View durationSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (durationSeparatorView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.durationTitleTextView;
      TextView durationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTitleTextView == null) {
        break missingId;
      }

      id = R.id.endEveningButton;
      MaterialButton endEveningButton = ViewBindings.findChildViewById(rootView, id);
      if (endEveningButton == null) {
        break missingId;
      }

      id = R.id.endMorningButton;
      MaterialButton endMorningButton = ViewBindings.findChildViewById(rootView, id);
      if (endMorningButton == null) {
        break missingId;
      }

      id = R.id.endToggleGroup;
      MaterialButtonToggleGroup endToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (endToggleGroup == null) {
        break missingId;
      }

      // Checks run in field order: if both progressBar and toolbar were absent, bind stops here
      // and reports progressBar, and toolbar is never looked up.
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

      id = R.id.reasonSeparatorView;
      View reasonSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (reasonSeparatorView == null) {
        break missingId;
      }

      id = R.id.startAfternoonButton;
      MaterialButton startAfternoonButton = ViewBindings.findChildViewById(rootView, id);
      if (startAfternoonButton == null) {
        break missingId;
      }

      id = R.id.startMorningButton;
      MaterialButton startMorningButton = ViewBindings.findChildViewById(rootView, id);
      if (startMorningButton == null) {
        break missingId;
      }

      id = R.id.startToggleGroup;
      MaterialButtonToggleGroup startToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (startToggleGroup == null) {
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

      // Reached only after all 30 lookups succeeded; the cast of rootView happens only now, so a
      // root of the wrong class still passes every lookup before failing here.
      return new ActivityDeclareAbsenceBinding((RelativeLayout) rootView, arrowImageView,
          childAvatarImageView, childLayout, childNameTextView, childRelativeLayout, commentEditText,
          contractTextView, dateEndButton, dateEndFullDaySeparatorView, dateEndFullDaySwitch,
          dateEndSeparatorView, dateRelativeLayout, dateStartButton, dateStartFullDaySwitch,
          dateStartSeparatorView, durationLayout, durationSeparatorView, durationTextView,
          durationTitleTextView, endEveningButton, endMorningButton, endToggleGroup, progressBar,
          reasonButton, reasonSeparatorView, startAfternoonButton, startMorningButton,
          startToggleGroup, toolbar, validateButton);
    }
    // A missing view is reported as a NullPointerException whose message holds the full resource
    // name, for example "com.teltetia:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
