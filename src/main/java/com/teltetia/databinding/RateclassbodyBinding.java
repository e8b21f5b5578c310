/*
 * Wraps the rateclassbody layout: a RelativeLayout root holding a ProgressBar, an inner
 * RelativeLayout and a RecyclerView. inflate builds the tree, optionally attaches it, and passes
 * the root to bind. bind requires all three children before building the binding. Nothing here
 * switches between the progress bar and the list; callers drive that through the fields.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class RateclassbodyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout validateBodyLayout;

  @NonNull
  public final RecyclerView validationRecyclerView;

  private RateclassbodyBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout validateBodyLayout,
      @NonNull RecyclerView validationRecyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.validateBodyLayout = validateBodyLayout;
    this.validationRecyclerView = validationRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateclassbodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateclassbodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. The parent only
    // supplies layout params before addView attaches the root.
    View root = inflater.inflate(R.layout.rateclassbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateclassbodyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order progressBar, validateBodyLayout, validationRecyclerView decides the reported id.
    // With only the recycler missing, the first two succeed and id ends as
    // R.id.validationRecyclerView.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.validateBodyLayout;
      RelativeLayout validateBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (validateBodyLayout == null) {
        break missingId;
      }

      id = R.id.validationRecyclerView;
      RecyclerView validationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (validationRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new RateclassbodyBinding((RelativeLayout) rootView, progressBar, validateBodyLayout,
          validationRecyclerView);
    }
    // Runs only after a break. It converts the last assigned id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
