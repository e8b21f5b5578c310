/*
 * Wraps the inflated activity_declare_extra_day layout in one object with a typed field for each
 * required view. Both inflate overloads inflate the layout and hand its root to bind, which checks
 * the views one by one in a fixed order and builds the binding only when none is missing,
 * otherwise throwing at the first absent one. The object is immutable once built, since the
 * private constructor sets every final field once.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Only bind creates instances, because the constructor is private, so each instance holds a
 * non-null reference for every view.
 */
public final class ActivityDeclareExtraDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton afternoonButton;

  @NonNull
  public final ImageView childAvatarImageView;

  @NonNull
  public final ConstraintLayout childLayout;

  @NonNull
  public final TextView childNameTextView;

  @NonNull
  public final RelativeLayout childRelativeLayout;

  @NonNull
  public final MaterialButton dateButton;

  /**
   * A view at this id whose class is not SwitchCompat or a subclass makes bind throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final SwitchCompat dateFullDaySwitch;

  /**
   * Typed as plain View, so any view class placed at this id is accepted.
   */
  @NonNull
  public final View dateSeparatorView;

  @NonNull
  public final MaterialButton morningButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind looks this view up under the id relative_layout_date, unlike the other fields whose ids
   * match their names.
   */
  @NonNull
  public final RelativeLayout relativeLayoutDate;

  @NonNull
  public final MaterialButtonToggleGroup startToggleGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button validateButton;

  /**
   * Called only from bind after every lookup succeeded, so none of the arguments is null;
   * references are stored as given.
   */
  private ActivityDeclareExtraDayBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton afternoonButton, @NonNull ImageView childAvatarImageView,
      @NonNull ConstraintLayout childLayout, @NonNull TextView childNameTextView,
      @NonNull RelativeLayout childRelativeLayout, @NonNull MaterialButton dateButton,
      @NonNull SwitchCompat dateFullDaySwitch, @NonNull View dateSeparatorView,
      @NonNull MaterialButton morningButton, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutDate,
      @NonNull MaterialButtonToggleGroup startToggleGroup, @NonNull Toolbar toolbar,
      @NonNull Button validateButton) {
    this.rootView = rootView;
    this.afternoonButton = afternoonButton;
    this.childAvatarImageView = childAvatarImageView;
    this.childLayout = childLayout;
    this.childNameTextView = childNameTextView;
    this.childRelativeLayout = childRelativeLayout;
    this.dateButton = dateButton;
    this.dateFullDaySwitch = dateFullDaySwitch;
    this.dateSeparatorView = dateSeparatorView;
    this.morningButton = morningButton;
    this.progressBar = progressBar;
    this.relativeLayoutDate = relativeLayoutDate;
    this.startToggleGroup = startToggleGroup;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  /**
   * Returns the same object bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivityDeclareExtraDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeclareExtraDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root; attachToRoot stays false so the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_declare_extra_day, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView; the root is
    // attached before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind gives every entry point the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityDeclareExtraDayBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.afternoonButton;
      MaterialButton afternoonButton = ViewBindings.findChildViewById(rootView, id);
      if (afternoonButton == null) {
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

      id = R.id.dateButton;
      MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.dateFullDaySwitch;
      SwitchCompat dateFullDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateFullDaySwitch == null) {
        break missingId;
      }

      id = R.id.dateSeparatorView;
      View dateSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparatorView == null) {
        break missingId;
      }

      id = R.id.morningButton;
      MaterialButton morningButton = ViewBindings.findChildViewById(rootView, id);
      if (morningButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If both this view and toolbar were absent, bind stops here and reports
      // relative_layout_date, since checks follow field order.
      id = R.id.relative_layout_date;
      RelativeLayout relativeLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutDate == null) {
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

      // Reached only when all 14 lookups succeeded; rootView is cast only now, so a root of
      // another class throws ClassCastException here.
      return new ActivityDeclareExtraDayBinding((RelativeLayout) rootView, afternoonButton,
          childAvatarImageView, childLayout, childNameTextView, childRelativeLayout, dateButton,
          dateFullDaySwitch, dateSeparatorView, morningButton, progressBar, relativeLayoutDate,
          startToggleGroup, toolbar, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
