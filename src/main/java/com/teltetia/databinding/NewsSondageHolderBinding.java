/*
 * Turns an inflated poll-item layout into an object holding typed references to its content text
 * view and to the bindings of three included sub-layouts. Both inflate overloads inflate the
 * layout and hand the root to bind, which looks up each required child by id in a fixed order. The
 * first id that is missing stops the lookups and becomes an exception that names it, so callers
 * either get a fully populated binding or no binding at all.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsSondageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, typed as a ConstraintLayout: bind casts the root once and passes that
   * view for both fields.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final TextView contentTextView;

  /**
   * include, include3 and scheduleLayout are each built by passing the view found under the
   * matching id to that sub-layout's own bind.
   */
  @NonNull
  public final NewsHeaderHolderBinding include;

  @NonNull
  public final NewsSondageItemParentBinding include3;

  @NonNull
  public final NewsScheduleHeaderBinding scheduleLayout;

  private NewsSondageHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
      @NonNull TextView contentTextView, @NonNull NewsHeaderHolderBinding include,
      @NonNull NewsSondageItemParentBinding include3,
      @NonNull NewsScheduleHeaderBinding scheduleLayout) {
    this.rootView = rootView;
    this.body = body;
    this.contentTextView = contentTextView;
    this.include = include;
    this.include3 = include3;
    this.scheduleLayout = scheduleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSondageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only for layout parameters and is added to afterwards, so a
   * non-null parent is required when attachToParent is true; with a null parent addView throws
   * NullPointerException.
   */
  @NonNull
  public static NewsSondageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_sondage_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSondageHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the return to the code that reports the id. For
    // example, if contentTextView and include are found but include3 is not, id still holds
    // R.id.include3 and the message names that id.
    missingId: {
      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // before any lookup runs.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      NewsHeaderHolderBinding binding_include = NewsHeaderHolderBinding.bind(include);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      NewsSondageItemParentBinding binding_include3 = NewsSondageItemParentBinding.bind(include3);

      id = R.id.scheduleLayout;
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      NewsScheduleHeaderBinding binding_scheduleLayout = NewsScheduleHeaderBinding.bind(scheduleLayout);

      return new NewsSondageHolderBinding((ConstraintLayout) rootView, body, contentTextView,
          binding_include, binding_include3, binding_scheduleLayout);
    }
    // getResourceName turns the stored integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
