/*
 * Holds typed references to the views of the album screen layout. inflate builds the layout and
 * passes its root to bind, which checks six child views in order and either returns an immutable
 * binding or throws, naming the first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltetia.R;

public final class ActivityAlbumBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with a different root type fails
   * with a ClassCastException after the child checks pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecycler;

  @NonNull
  public final FloatingActionButton createAlbumButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecycler, @NonNull FloatingActionButton createAlbumButton,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
    this.createAlbumButton = createAlbumButton;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. If attachToParent
    // is true, it is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The six lookups run in this order, so if both albumRecycler and toolbar were missing, only
      // albumRecycler would be named in the exception.
      id = R.id.albumRecycler;
      RecyclerView albumRecycler = ViewBindings.findChildViewById(rootView, id);
      if (albumRecycler == null) {
        break missingId;
      }

      id = R.id.createAlbumButton;
      FloatingActionButton createAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlbumButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so each field of the new binding is non-null.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, albumRecycler, createAlbumButton,
          emptyView, progressBar, swipeRefreshLayout, toolbar);
    }
    // id still holds the first missing id. It becomes a full resource name of the form
    // package:id/entry and is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
