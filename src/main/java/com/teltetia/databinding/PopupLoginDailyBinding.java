/*
 * Builds a typed view holder for the daily login popup, whose root is a FrameLayout. The layout
 * can be inflated and bound in one step, or an inflated view can be passed to bind. bind checks
 * four required children in order and throws on the first one that is absent, so a returned
 * binding never holds a null view.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PopupLoginDailyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView moreAboutTeltetiaTextView;

  private PopupLoginDailyBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout linear,
      @NonNull TextView moreAboutTeltetiaTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionTextView = descriptionTextView;
    this.linear = linear;
    this.moreAboutTeltetiaTextView = moreAboutTeltetiaTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater never attaches the view
   * itself, so root stays the layout's root view and the FrameLayout cast in bind still applies.
   */
  @NonNull
  public static PopupLoginDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_login_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; the cast in the return throws ClassCastException otherwise,
   * after the lookups have succeeded.
   */
  @NonNull
  public static PopupLoginDailyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so the throw below always
    // reports the last id that was tried.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.moreAboutTeltetiaTextView;
      TextView moreAboutTeltetiaTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreAboutTeltetiaTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new PopupLoginDailyBinding((FrameLayout) rootView, closeButton, descriptionTextView,
          linear, moreAboutTeltetiaTextView);
    }
    // Example: if descriptionTextView is missing, closeButton passes, id becomes
    // R.id.descriptionTextView, and the message names that id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
