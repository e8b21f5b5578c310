/*
 * Holds typed references to the three views of the activity_show_postal_card layout, an
 * AutoFitEditText, an ImageView and an AppCompat Toolbar, under a RelativeLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind finds each view by id before the
 * private constructor runs, or else throws a NullPointerException that names the first id not
 * found.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autofit.et.lib.AutoFitEditText;
import com.teltetia.R;

public final class ActivityShowPostalCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AutoFitEditText comes from com.autofit.et.lib, so the layout must use that class under
   * R.id.edittext or the typed lookup in bind fails.
   */
  @NonNull
  public final AutoFitEditText edittext;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShowPostalCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitEditText edittext, @NonNull ImageView mainImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.mainImage = mainImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPostalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPostalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true, parent must
    // be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_show_postal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPostalCardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The order of checks is edittext, then mainImage, then toolbar, so with several views absent
    // only the first of these is named.
    missingId: {
      id = R.id.edittext;
      AutoFitEditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityShowPostalCardBinding((RelativeLayout) rootView, edittext, mainImage,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
