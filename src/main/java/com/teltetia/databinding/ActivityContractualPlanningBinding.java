/*
 * Wraps the activity_contractual_planning layout so callers reach its seven child views through
 * typed final fields instead of repeated id lookups. A caller gets an instance from inflate, which
 * builds the view tree and hands its root to bind, or calls bind directly on a root inflated
 * elsewhere. bind looks each id up in a fixed order. It either builds the object with every view
 * present or throws naming the first absent id, so a constructed instance never holds a null view.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivityContractualPlanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton currentWeekButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView weekOfTextView;

  /**
   * Private so that bind is the only caller, and by then every argument has passed its null check.
   */
  private ActivityContractualPlanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton currentWeekButton, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull View separatorView, @NonNull Toolbar toolbar, @NonNull TextView weekOfTextView) {
    this.rootView = rootView;
    this.currentWeekButton = currentWeekButton;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    this.weekOfTextView = weekOfTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractualPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractualPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters.
    // Attaching is done by hand below so that the root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contractual_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractualPlanningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.currentWeekButton;
      MaterialButton currentWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (currentWeekButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekOfTextView;
      TextView weekOfTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekOfTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top element of the layout is not a
      // ConstraintLayout.
      return new ActivityContractualPlanningBinding((ConstraintLayout) rootView,
          currentWeekButton, linearLayout, progressBar, recyclerView, separatorView, toolbar,
          weekOfTextView);
    }
    // id still holds the view that was not found, so the message names it, for example
    // "com.teltetia:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
