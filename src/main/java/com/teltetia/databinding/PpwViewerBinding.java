/*
 * Wraps the ppw_viewer layout, exposing its RelativeLayout root, a RecyclerView and the
 * RelativeLayout that contains it. inflate builds the tree, optionally attaches it, and passes the
 * root to bind, which requires both children before constructing the binding.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PpwViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout recyclercontainer;

  private PpwViewerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout recyclercontainer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.recyclercontainer = recyclercontainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.ppw_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwViewerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // recycler is searched before recyclercontainer, so if both are missing the exception names
    // recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclercontainer;
      RelativeLayout recyclercontainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclercontainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one for getRoot's
      // type to hold.
      return new PpwViewerBinding((RelativeLayout) rootView, recycler, recyclercontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
