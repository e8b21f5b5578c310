/*
 * Binds the popup_do_requests layout, exposing two CardView fields, absenceCardView and
 * extraDayCardView, and a ShapeableImageView named closeButton on a ConstraintLayout root. Callers
 * either inflate the layout, which then calls bind, or bind a tree they already hold. bind finds
 * the three views by id and builds the binding only when all are present.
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

public final class PopupDoRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView absenceCardView;

  /**
   * Typed as the Material library's ShapeableImageView, so callers can use its shape methods
   * without casting.
   */
  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final CardView extraDayCardView;

  private PopupDoRequestsBinding(@NonNull ConstraintLayout rootView,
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
  public static PopupDoRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDoRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The null parent from the single-argument overload is accepted here, but attachToParent must
    // then be false, since addView is called on parent.
    View root = inflater.inflate(R.layout.popup_do_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDoRequestsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookup order is absenceCardView, closeButton, extraDayCardView, and the first absent one
    // decides the error message.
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

      return new PopupDoRequestsBinding((ConstraintLayout) rootView, absenceCardView, closeButton,
          extraDayCardView);
    }
    // getResourceName converts the numeric id to its resource name so the message is readable; an
    // id unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
