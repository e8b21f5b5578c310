/*
 * Wraps the activity_maintenance layout, a ConstraintLayout root holding an ImageView, a
 * MaterialButton and a TextView, as final typed fields. Both inflate overloads inflate the layout
 * and pass the result to bind, which can also be called directly on an existing view. bind either
 * returns a complete instance or throws.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView maintenanceImageView;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final TextView textView5;

  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView maintenanceImageView, @NonNull MaterialButton refreshButton,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.maintenanceImageView = maintenanceImageView;
    this.refreshButton = refreshButton;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false, so attaching happens only through the addView call
    // below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.maintenanceImageView;
      ImageView maintenanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceImageView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast of the root to ConstraintLayout can
      // still fail with ClassCastException.
      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, maintenanceImageView,
          refreshButton, textView5);
    }
    // Turns the remembered integer id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
