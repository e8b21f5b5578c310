/*
 * Wraps the ppw_edit_demand layout so callers reach its FrameLayout root and four named children
 * through typed fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind searches for each child by id in a fixed order and either
 * returns a binding with every field set or throws, so a caller never holds a binding with a null
 * field. The fields are final and set once in the private constructor, which only bind calls.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PpwEditDemandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout addtocalendar;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvModify;

  private PpwEditDemandBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout addtocalendar, @NonNull ImageView calendarImage,
      @NonNull TextView tvDelete, @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.addtocalendar = addtocalendar;
    this.calendarImage = calendarImage;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwEditDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwEditDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, which keeps the returned view the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.ppw_edit_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static PpwEditDemandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.addtocalendar;
      RelativeLayout addtocalendar = ViewBindings.findChildViewById(rootView, id);
      if (addtocalendar == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the layout's root to be
      // a FrameLayout, matching getRoot's declared type.
      return new PpwEditDemandBinding((FrameLayout) rootView, addtocalendar, calendarImage,
          tvDelete, tvModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
