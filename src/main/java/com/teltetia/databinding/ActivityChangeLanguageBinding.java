/*
 * Holds typed references to the views of the change language layout: an image, a list and a
 * toolbar. inflate builds the layout and hands its root to bind, which checks the three children
 * in order and either returns an immutable binding or throws, naming the first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView identityImage;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView identityImage, @NonNull RecyclerView languagesRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.identityImage = identityImage;
    this.languagesRecyclerView = languagesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. Attaching then happens by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The id identity_image is exposed as the field identityImage. Being first, it is the one
      // named if every view is missing.
      id = R.id.identity_image;
      ImageView identityImage = ViewBindings.findChildViewById(rootView, id);
      if (identityImage == null) {
        break missingId;
      }

      id = R.id.languagesRecyclerView;
      RecyclerView languagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all three
      // lookups succeed.
      return new ActivityChangeLanguageBinding((LinearLayout) rootView, identityImage,
          languagesRecyclerView, toolbar);
    }
    // id holds the first missing id, turned into a full name of the form package:id/entry, for
    // example ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
