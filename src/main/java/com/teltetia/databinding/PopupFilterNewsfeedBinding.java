/*
 * Builds a typed view holder for the newsfeed filter popup layout. The two inflate overloads load
 * the layout, and bind looks up fifteen required children by id. Callers that already have an
 * inflated view can call bind directly, so every path ends in the same lookup. The lookup stops at
 * the first child it cannot find and throws with that child's resource name, so a binding object
 * exists only when every view was found. All references are final and set once in the private
 * constructor.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.util.CustomSwitchCompat;

/**
 * The constructor is private, so instances come only from bind, after every lookup has passed.
 */
public final class PopupFilterNewsfeedBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout itself, exposed through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSwitchCompat albumsSwitch;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton dateEndButton;

  @NonNull
  public final MaterialButton dateStartButton;

  @NonNull
  public final AppCompatButton deleteFiltersButton;

  @NonNull
  public final CustomSwitchCompat documentsSwitch;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final CustomSwitchCompat pollsSwitch;

  @NonNull
  public final CustomSwitchCompat programmedNewsSwitch;

  /**
   * Declared as plain View, so the lookup accepts any view type carrying this id;
   * transmissionsView works the same way.
   */
  @NonNull
  public final View programmedView;

  @NonNull
  public final CustomSwitchCompat publicationsSwitch;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CustomSwitchCompat transmissionsSwitch;

  @NonNull
  public final View transmissionsView;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Only stores views that bind has already found; it does no lookup or null check of its own.
   */
  private PopupFilterNewsfeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSwitchCompat albumsSwitch, @NonNull ImageButton closeButton,
      @NonNull MaterialButton dateEndButton, @NonNull MaterialButton dateStartButton,
      @NonNull AppCompatButton deleteFiltersButton, @NonNull CustomSwitchCompat documentsSwitch,
      @NonNull LinearLayout linear, @NonNull CustomSwitchCompat pollsSwitch,
      @NonNull CustomSwitchCompat programmedNewsSwitch, @NonNull View programmedView,
      @NonNull CustomSwitchCompat publicationsSwitch, @NonNull TextView titleTextView,
      @NonNull CustomSwitchCompat transmissionsSwitch, @NonNull View transmissionsView,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.albumsSwitch = albumsSwitch;
    this.closeButton = closeButton;
    this.dateEndButton = dateEndButton;
    this.dateStartButton = dateStartButton;
    this.deleteFiltersButton = deleteFiltersButton;
    this.documentsSwitch = documentsSwitch;
    this.linear = linear;
    this.pollsSwitch = pollsSwitch;
    this.programmedNewsSwitch = programmedNewsSwitch;
    this.programmedView = programmedView;
    this.publicationsSwitch = publicationsSwitch;
    this.titleTextView = titleTextView;
    this.transmissionsSwitch = transmissionsSwitch;
    this.transmissionsView = transmissionsView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static PopupFilterNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PopupFilterNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent but still return the layout's own root.
    View root = inflater.inflate(R.layout.popup_filter_newsfeed, parent, false);
    // Attaching here instead of through the inflater keeps root as the layout's root; an inflater
    // attach would return the parent, and bind would then cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children of rootView in field order. rootView must be a ConstraintLayout,
   * or the cast in the return throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static PopupFilterNewsfeedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw while id still holds the id that failed.
    missingId: {
      id = R.id.albumsSwitch;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; null is the only failure checked.
      CustomSwitchCompat albumsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (albumsSwitch == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateEndButton;
      MaterialButton dateEndButton = ViewBindings.findChildViewById(rootView, id);
      if (dateEndButton == null) {
        break missingId;
      }

      id = R.id.dateStartButton;
      MaterialButton dateStartButton = ViewBindings.findChildViewById(rootView, id);
      if (dateStartButton == null) {
        break missingId;
      }

      id = R.id.deleteFiltersButton;
      AppCompatButton deleteFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFiltersButton == null) {
        break missingId;
      }

      id = R.id.documentsSwitch;
      CustomSwitchCompat documentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (documentsSwitch == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.pollsSwitch;
      CustomSwitchCompat pollsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pollsSwitch == null) {
        break missingId;
      }

      id = R.id.programmedNewsSwitch;
      CustomSwitchCompat programmedNewsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (programmedNewsSwitch == null) {
        break missingId;
      }

      id = R.id.programmedView;
      View programmedView = ViewBindings.findChildViewById(rootView, id);
      if (programmedView == null) {
        break missingId;
      }

      id = R.id.publicationsSwitch;
      CustomSwitchCompat publicationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publicationsSwitch == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.transmissionsSwitch;
      CustomSwitchCompat transmissionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transmissionsSwitch == null) {
        break missingId;
      }

      id = R.id.transmissionsView;
      View transmissionsView = ViewBindings.findChildViewById(rootView, id);
      if (transmissionsView == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view, so every field of the new binding
      // is non-null.
      return new PopupFilterNewsfeedBinding((ConstraintLayout) rootView, albumsSwitch, closeButton,
          dateEndButton, dateStartButton, deleteFiltersButton, documentsSwitch, linear, pollsSwitch,
          programmedNewsSwitch, programmedView, publicationsSwitch, titleTextView,
          transmissionsSwitch, transmissionsView, validateButton);
    }
    // Example: if dateStartButton is absent, the first three lookups pass, id becomes
    // R.id.dateStartButton, the break lands here, and getResourceName yields that id's full name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
