/*
 * Wraps the modal_bottom_sheet_reason layout, a CoordinatorLayout holding a FrameLayout sheet with
 * a title text and a RecyclerView. inflate builds the view tree and hands it to bind, which
 * resolves the three children once and stores them in public final fields. If any child is
 * missing, bind throws instead of returning a binding.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ModalBottomSheetReasonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView reasonRecyclerView;

  @NonNull
  public final TextView reasonTitleTextView;

  @NonNull
  public final FrameLayout standardBottomSheet;

  private ModalBottomSheetReasonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView reasonRecyclerView, @NonNull TextView reasonTitleTextView,
      @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.reasonRecyclerView = reasonRecyclerView;
    this.reasonTitleTextView = reasonTitleTextView;
    this.standardBottomSheet = standardBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps a single path into
    // bind for both cases; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomSheetReasonBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent the error names the first, for
      // example reasonRecyclerView before standardBottomSheet.
      id = R.id.reasonRecyclerView;
      RecyclerView reasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecyclerView == null) {
        break missingId;
      }

      id = R.id.reasonTitleTextView;
      TextView reasonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitleTextView == null) {
        break missingId;
      }

      id = R.id.standardBottomSheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed; a root of another type
      // throws ClassCastException.
      return new ModalBottomSheetReasonBinding((CoordinatorLayout) rootView, reasonRecyclerView,
          reasonTitleTextView, standardBottomSheet);
    }
    // getResourceName turns the int ID into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
