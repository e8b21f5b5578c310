/*
 * Gives typed access to the three views of a code-entry layout: an EditText, a horizontal scroller
 * and a LinearLayout wrapper. Callers either inflate the layout, with or without a parent, or bind
 * a view they already have; both paths go through bind. It looks up each view by ID in a fixed
 * order and stops at the first one that is absent. The holder keeps the root and the three views
 * as final fields.
 */
package com.caltator.codeedittext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltator.codeedittext.R;

public final class LayoutCodeEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editCodeReal;

  @NonNull
  public final HorizontalScrollView hsvCodeWrapperScroller;

  @NonNull
  public final LinearLayout llCodeWrapper;

  private LayoutCodeEditTextBinding(@NonNull FrameLayout rootView, @NonNull EditText editCodeReal,
      @NonNull HorizontalScrollView hsvCodeWrapperScroller, @NonNull LinearLayout llCodeWrapper) {
    this.rootView = rootView;
    this.editCodeReal = editCodeReal;
    this.hsvCodeWrapperScroller = hsvCodeWrapperScroller;
    this.llCodeWrapper = llCodeWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own root view; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view, and
    // later views are never looked up.
    missingId: {
      id = R.id.editCodeReal;
      EditText editCodeReal = rootView.findViewById(id);
      if (editCodeReal == null) {
        break missingId;
      }

      id = R.id.hsvCodeWrapperScroller;
      HorizontalScrollView hsvCodeWrapperScroller = rootView.findViewById(id);
      if (hsvCodeWrapperScroller == null) {
        break missingId;
      }

      id = R.id.llCodeWrapper;
      LinearLayout llCodeWrapper = rootView.findViewById(id);
      if (llCodeWrapper == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a FrameLayout or the cast
      // throws.
      return new LayoutCodeEditTextBinding((FrameLayout) rootView, editCodeReal,
          hsvCodeWrapperScroller, llCodeWrapper);
    }
    // Turns the numeric ID into its resource name, so the exception message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
