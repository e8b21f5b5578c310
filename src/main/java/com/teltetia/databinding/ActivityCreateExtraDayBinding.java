/*
 * Binds the activity_create_extra_day layout to typed fields so callers reach its fourteen
 * required child views without their own lookups. Callers either inflate the layout through one of
 * the two inflate methods or hand an already inflated root to bind, and both paths end in bind.
 * Bind looks up each view by id in a fixed order and builds the binding only when all are present.
 * The first absent view ends the search with an exception that names its resource id.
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivityCreateExtraDayBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; the public fields below are
   * descendants of it.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton arrivalButton;

  public final TextView cancellationWarningTextView;

  public final ImageView childArrowImageView;

  public final ImageView childAvatarImageView;

  public final LinearLayout childLayout;

  public final TextView childNameTextView;

  public final RelativeLayout childRelativeLayout;

  public final EditText commentEditText;

  public final MaterialButton dateButton;

  public final MaterialButton departureButton;

  public final LinearLayout linearLayout;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final Button validateButton;

  /**
   * Private so that only bind creates instances, which means every field has already been checked
   * to be non-null.
   */
  private ActivityCreateExtraDayBinding( ConstraintLayout rootView,  MaterialButton arrivalButton,
       TextView cancellationWarningTextView,  ImageView childArrowImageView,
       ImageView childAvatarImageView,  LinearLayout childLayout,  TextView childNameTextView,
       RelativeLayout childRelativeLayout,  EditText commentEditText,
       MaterialButton dateButton,  MaterialButton departureButton,
       LinearLayout linearLayout,  ProgressBar progressBar,  Toolbar toolbar, 
       Button validateButton) {
    this.rootView = rootView;
    this.arrivalButton = arrivalButton;
    this.cancellationWarningTextView = cancellationWarningTextView;
    this.childArrowImageView = childArrowImageView;
    this.childAvatarImageView = childAvatarImageView;
    this.childLayout = childLayout;
    this.childNameTextView = childNameTextView;
    this.childRelativeLayout = childRelativeLayout;
    this.commentEditText = commentEditText;
    this.dateButton = dateButton;
    this.departureButton = departureButton;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  @Override
   public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gets no parent to build layout params from, and the root is left
   * unattached.
   */
  public static ActivityCreateExtraDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreateExtraDayBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, then adds the root by hand, so bind
    // always receives the layout root itself; a non-null parent still lets the inflater build the
    // root's layout params. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_extra_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast in the return below throws
   * ClassCastException after every lookup has succeeded.
   */
  public static ActivityCreateExtraDayBinding bind( View rootView) {
    
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
// Any break leaves this labeled block, skips the return, and falls through to the exception below.
missingId:     {
      // Lookups run in this order and stop at the first miss, so if both dateButton and toolbar
      // were absent, the message would name dateButton.
      id = R.id.arrivalButton;
      MaterialButton arrivalButton = ViewBindings.findChildViewById(rootView, id);
      if (arrivalButton== null) {
        break missingId;
      }

      id = R.id.cancellationWarningTextView;
      TextView cancellationWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationWarningTextView== null) {
        break missingId;
      }

      id = R.id.childArrowImageView;
      ImageView childArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (childArrowImageView== null) {
        break missingId;
      }

      id = R.id.childAvatarImageView;
      ImageView childAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImageView== null) {
        break missingId;
      }

      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout== null) {
        break missingId;
      }

      id = R.id.childNameTextView;
      TextView childNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (childNameTextView== null) {
        break missingId;
      }

      id = R.id.childRelativeLayout;
      RelativeLayout childRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (childRelativeLayout== null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText== null) {
        break missingId;
      }

      id = R.id.dateButton;
      MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton== null) {
        break missingId;
      }

      id = R.id.departureButton;
      MaterialButton departureButton = ViewBindings.findChildViewById(rootView, id);
      if (departureButton== null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout== null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar== null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar== null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton== null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityCreateExtraDayBinding((ConstraintLayout) rootView, arrivalButton,
          cancellationWarningTextView, childArrowImageView, childAvatarImageView, childLayout,
          childNameTextView, childRelativeLayout, commentEditText, dateButton, departureButton,
          linearLayout, progressBar, toolbar, validateButton);
    }
    // getResourceName gives the full "package:type/entry" form of the id, which is appended to the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
