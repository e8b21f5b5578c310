/*
 * Binds the eight child views of the manager_absence_cell layout: name, date, reason and status
 * text, status and icon images, a delete image and the status container. inflate creates the
 * RelativeLayout tree and forwards its root to bind. bind finds each child under that root in a
 * fixed order and returns them in a binding, or throws naming the first ID not found. Each field
 * is final and assigned once by the private constructor.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ManagerAbsenceCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView childrenNameTextView;

  /**
   * Typed as ImageView, so only ImageView and View members are available on it.
   */
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewReason;

  private ManagerAbsenceCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView childrenNameTextView, @NonNull ImageView deleteButton,
      @NonNull ImageView iconImageView, @NonNull ImageView statusImageView,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTextView,
      @NonNull TextView textViewDate, @NonNull TextView textViewReason) {
    this.rootView = rootView;
    this.childrenNameTextView = childrenNameTextView;
    this.deleteButton = deleteButton;
    this.iconImageView = iconImageView;
    this.statusImageView = statusImageView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.textViewDate = textViewDate;
    this.textViewReason = textViewReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerAbsenceCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its XML layout attributes get no
    // parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerAbsenceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the cell root itself for bind; attaching
    // afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.manager_absence_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerAbsenceCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run childrenNameTextView, deleteButton, iconImageView, statusImageView, statusLayout,
    // statusTextView, textView_date, textView_reason. A cell missing both statusLayout and
    // textView_reason reports only statusLayout, the earlier of the two.
    missingId: {
      id = R.id.childrenNameTextView;
      TextView childrenNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (childrenNameTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The layout ID is textView_date while the field is textViewDate, so a search for one
      // spelling will not find the other.
      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_reason;
      TextView textViewReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewReason == null) {
        break missingId;
      }

      return new ManagerAbsenceCellBinding((RelativeLayout) rootView, childrenNameTextView,
          deleteButton, iconImageView, statusImageView, statusLayout, statusTextView, textViewDate,
          textViewReason);
    }
    // getResourceName gives the full name, such as <package>:id/statusLayout, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
