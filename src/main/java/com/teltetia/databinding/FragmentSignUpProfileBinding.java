/*
 * Wraps the fragment_sign_up_profile layout, exposing its switch, name inputs and labels, header,
 * button, progress bar and spinner as final typed fields. Both inflate overloads end in bind,
 * which finds every required child under the root by ID. A missing child stops binding with an
 * exception that names it, so a returned instance always has all fields non-null. getRoot hands
 * back the RelativeLayout the rest of the views live under.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.teltetia.R;

public final class FragmentSignUpProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared type is SwitchMaterial, so the view at conditionSwitch must be that class or a
   * subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial conditionSwitch;

  @NonNull
  public final EditText firstnameEditText;

  @NonNull
  public final TextView firstnameTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final EditText lastnameEditText;

  @NonNull
  public final TextView lastnameTextView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar14;

  /**
   * Typed as Spinner, so the same exact-type rule applies to the view with ID relationSpinner.
   */
  @NonNull
  public final Spinner relationSpinner;

  /**
   * Stores views that bind has already found and null-checked. It performs no lookups itself.
   */
  private FragmentSignUpProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial conditionSwitch, @NonNull EditText firstnameEditText,
      @NonNull TextView firstnameTextView, @NonNull TextView headerTextView,
      @NonNull EditText lastnameEditText, @NonNull TextView lastnameTextView,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar14,
      @NonNull Spinner relationSpinner) {
    this.rootView = rootView;
    this.conditionSwitch = conditionSwitch;
    this.firstnameEditText = firstnameEditText;
    this.firstnameTextView = firstnameTextView;
    this.headerTextView = headerTextView;
    this.lastnameEditText = lastnameEditText;
    this.lastnameTextView = lastnameTextView;
    this.nextButton = nextButton;
    this.progressBar14 = progressBar14;
    this.relationSpinner = relationSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches directly. parent only shapes layout params, and the root is added
    // manually below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block groups all the lookups, and any break leaves id holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.conditionSwitch;
      // findChildViewById searches below the root and returns null when the ID is absent, which
      // routes to the break.
      SwitchMaterial conditionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (conditionSwitch == null) {
        break missingId;
      }

      id = R.id.firstnameEditText;
      EditText firstnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameEditText == null) {
        break missingId;
      }

      id = R.id.firstnameTextView;
      TextView firstnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstnameTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.lastnameEditText;
      EditText lastnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameEditText == null) {
        break missingId;
      }

      id = R.id.lastnameTextView;
      TextView lastnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar14;
      ProgressBar progressBar14 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar14 == null) {
        break missingId;
      }

      // This is the last lookup, so relationSpinner is reported only if every view before it was
      // found.
      id = R.id.relationSpinner;
      Spinner relationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (relationSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout. At this
      // point all nine children are known non-null.
      return new FragmentSignUpProfileBinding((RelativeLayout) rootView, conditionSwitch,
          firstnameEditText, firstnameTextView, headerTextView, lastnameEditText, lastnameTextView,
          nextButton, progressBar14, relationSpinner);
    }
    // Reached only after a break. The resource name identifies the missing view in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
