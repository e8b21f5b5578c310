/*
 * Builds a typed view holder for the relative popup: a ConstraintLayout root holding a close image
 * and six CardViews. inflate loads the layout and hands it to bind; a view inflated elsewhere can
 * go straight to bind. bind finds each child by id in field order and throws on the first absent
 * one. The private constructor then stores the found views in final fields, so a binding either
 * holds all seven views or is never created.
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

public final class PopupRelativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView, not a Button, even though it closes the popup.
   */
  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final CardView convivialityCardView;

  @NonNull
  public final CardView mealCardView;

  @NonNull
  public final CardView postalCardCardView;

  @NonNull
  public final CardView prestationCardView;

  @NonNull
  public final CardView videoMessageCardView;

  @NonNull
  public final CardView visitCardView;

  private PopupRelativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull CardView convivialityCardView,
      @NonNull CardView mealCardView, @NonNull CardView postalCardCardView,
      @NonNull CardView prestationCardView, @NonNull CardView videoMessageCardView,
      @NonNull CardView visitCardView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.convivialityCardView = convivialityCardView;
    this.mealCardView = mealCardView;
    this.postalCardCardView = postalCardCardView;
    this.prestationCardView = prestationCardView;
    this.videoMessageCardView = videoMessageCardView;
    this.visitCardView = visitCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Attaching after inflation keeps root as the
   * layout's own root, which bind casts to ConstraintLayout.
   */
  @NonNull
  public static PopupRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in field order, from closeButton to visitCardView. If several views are
   * missing, only the first is reported. rootView must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static PopupRelativeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id still set to the id that
    // was not found.
    missingId: {
      id = R.id.closeButton;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.convivialityCardView;
      CardView convivialityCardView = ViewBindings.findChildViewById(rootView, id);
      if (convivialityCardView == null) {
        break missingId;
      }

      id = R.id.mealCardView;
      CardView mealCardView = ViewBindings.findChildViewById(rootView, id);
      if (mealCardView == null) {
        break missingId;
      }

      id = R.id.postalCardCardView;
      CardView postalCardCardView = ViewBindings.findChildViewById(rootView, id);
      if (postalCardCardView == null) {
        break missingId;
      }

      id = R.id.prestationCardView;
      CardView prestationCardView = ViewBindings.findChildViewById(rootView, id);
      if (prestationCardView == null) {
        break missingId;
      }

      id = R.id.videoMessageCardView;
      CardView videoMessageCardView = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageCardView == null) {
        break missingId;
      }

      id = R.id.visitCardView;
      CardView visitCardView = ViewBindings.findChildViewById(rootView, id);
      if (visitCardView == null) {
        break missingId;
      }

      // Reached only after all seven lookups return a view.
      return new PopupRelativeBinding((ConstraintLayout) rootView, closeButton,
          convivialityCardView, mealCardView, postalCardCardView, prestationCardView,
          videoMessageCardView, visitCardView);
    }
    // Example: if videoMessageCardView is missing, the first five lookups pass, id becomes
    // R.id.videoMessageCardView, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
