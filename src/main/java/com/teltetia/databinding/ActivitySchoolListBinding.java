/*
 * Binds the three child views of R.layout.activity_school_list (a progress bar, a recycler view
 * and a toolbar) to typed fields. inflate creates the tree, optionally attaches it to a parent and
 * then calls bind. bind finds each view, throws a NullPointerException naming the first missing
 * id, and otherwise builds the instance.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivitySchoolListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView schoolsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all three lookups succeed, so every public field is non-null.
   */
  private ActivitySchoolListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView schoolsRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.schoolsRecyclerView = schoolsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: with progressBar present but schoolsRecyclerView absent, the break leaves id at
    // R.id.schoolsRecyclerView, and toolbar is never looked up.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.schoolsRecyclerView;
      RecyclerView schoolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (schoolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another class
      // throws ClassCastException here.
      return new ActivitySchoolListBinding((ConstraintLayout) rootView, progressBar,
          schoolsRecyclerView, toolbar);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
