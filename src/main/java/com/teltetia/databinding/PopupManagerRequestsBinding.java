/*
 * Builds a typed view holder for the manager requests popup: a ConstraintLayout root and three
 * required children, two CardViews and a close control. inflate loads the layout and passes it to
 * bind. bind looks up each child by id and throws on the first one missing, so every field of a
 * returned binding refers to a real view.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teltetia.R;

public final class PopupManagerRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView absenceCardView;

  /**
   * The close control is bound as a ShapeableImageView, so any click handling goes on an image
   * view rather than a Button.
   */
  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final CardView extraDayCardView;

  private PopupManagerRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView absenceCardView, @NonNull ShapeableImageView closeButton,
      @NonNull CardView extraDayCardView) {
    this.rootView = rootView;
    this.absenceCardView = absenceCardView;
    this.closeButton = closeButton;
    this.extraDayCardView = extraDayCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupManagerRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the view is added to it after
   * inflation and not by the inflater.
   */
  @NonNull
  public static PopupManagerRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_manager_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order absenceCardView, closeButton, extraDayCardView, so with several views
   * missing only the first is reported. rootView must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static PopupManagerRequestsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.absenceCardView;
      CardView absenceCardView = ViewBindings.findChildViewById(rootView, id);
      if (absenceCardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.extraDayCardView;
      CardView extraDayCardView = ViewBindings.findChildViewById(rootView, id);
      if (extraDayCardView == null) {
        break missingId;
      }

      return new PopupManagerRequestsBinding((ConstraintLayout) rootView, absenceCardView,
          closeButton, extraDayCardView);
    }
    // Example: with extraDayCardView absent, the first two lookups pass, id is
    // R.id.extraDayCardView when the break lands here, and that id's full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
