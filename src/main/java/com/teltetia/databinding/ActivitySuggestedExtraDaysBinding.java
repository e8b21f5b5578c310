/*
 * Holds typed references to the root ConstraintLayout and seven views inside the
 * activity_suggested_extra_days layout, so callers can reach those views without looking them up
 * themselves. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required id in a fixed order and creates the instance only when every view is present. Otherwise
 * it throws NullPointerException naming the first id it could not find.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySuggestedExtraDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton currentMonthButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Button manageAlertButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedMonthTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivitySuggestedExtraDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton currentMonthButton, @NonNull TextView emptyView,
      @NonNull Button manageAlertButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectedMonthTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentMonthButton = currentMonthButton;
    this.emptyView = emptyView;
    this.manageAlertButton = manageAlertButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.selectedMonthTextView = selectedMonthTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestedExtraDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestedExtraDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root to it. The addView below then attaches it, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggested_extra_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestedExtraDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.currentMonthButton;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The check below turns that null into an early exit.
      MaterialButton currentMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.manageAlertButton;
      Button manageAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (manageAlertButton == null) {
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

      id = R.id.selectedMonthTextView;
      TextView selectedMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedMonthTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySuggestedExtraDaysBinding((ConstraintLayout) rootView, currentMonthButton,
          emptyView, manageAlertButton, progressBar, recyclerView, selectedMonthTextView, toolbar);
    }
    // Resolves the last id tried to its full resource name. For example, it gives
    // com.teltetia:id/toolbar when only the toolbar is absent. If both emptyView and toolbar were
    // absent, only emptyView would be reported, because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
