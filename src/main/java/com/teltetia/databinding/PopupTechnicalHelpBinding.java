/*
 * Builds a typed view holder for the technical help popup, whose root is a FrameLayout. inflate
 * loads the layout and passes it to bind. bind looks up three children by id and throws on the
 * first one missing. The fourth field, outsideLayout, is the root itself, so it needs no lookup
 * and cannot be missing.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PopupTechnicalHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout linear;

  /**
   * Holds the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout outsideLayout;

  private PopupTechnicalHelpBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull Button confirmButton, @NonNull LinearLayout linear,
      @NonNull FrameLayout outsideLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.linear = linear;
    this.outsideLayout = outsideLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTechnicalHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static PopupTechnicalHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_technical_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the three child lookups can break out to the throw. A root that is not a FrameLayout
   * fails instead with ClassCastException at the outsideLayout cast.
   */
  @NonNull
  public static PopupTechnicalHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The root is used directly, so this step has no null check and no id.
      FrameLayout outsideLayout = (FrameLayout) rootView;

      return new PopupTechnicalHelpBinding((FrameLayout) rootView, closeButton, confirmButton,
          linear, outsideLayout);
    }
    // Example: if confirmButton is missing, closeButton passes, id is R.id.confirmButton, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
