/*
 * Binds the fragment_relative layout, whose root is a RelativeLayout, to typed fields for its
 * AppBarLayout, TabLayout, Toolbar, progress bar, and two RecyclerViews, each with its own
 * SwipeRefreshLayout and empty-view LinearLayout. The inflate methods build the tree and hand its
 * root to bind, which checks each required id in order and constructs the binding only when all
 * are found. The background field is the root itself rather than a looked-up child. A missing id
 * ends bind with a NullPointerException naming that id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teltetia.R;

/**
 * All references are final and fixed at construction; background and getRoot() share one instance.
 */
public final class FragmentRelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from the root view, not from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final LinearLayout demandsEmptyView;

  @NonNull
  public final RecyclerView demandsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout demandsSwipeRefresh;

  @NonNull
  public final RelativeLayout fade;

  @NonNull
  public final LinearLayout postalCardEmptyView;

  @NonNull
  public final RecyclerView postalCardsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout postalCardsSwipeRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private FragmentRelativeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout background,
      @NonNull LinearLayout demandsEmptyView, @NonNull RecyclerView demandsRecyclerView,
      @NonNull SwipeRefreshLayout demandsSwipeRefresh, @NonNull RelativeLayout fade,
      @NonNull LinearLayout postalCardEmptyView, @NonNull RecyclerView postalCardsRecyclerView,
      @NonNull SwipeRefreshLayout postalCardsSwipeRefresh, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.demandsEmptyView = demandsEmptyView;
    this.demandsRecyclerView = demandsRecyclerView;
    this.demandsSwipeRefresh = demandsSwipeRefresh;
    this.fade = fade;
    this.postalCardEmptyView = postalCardEmptyView;
    this.postalCardsRecyclerView = postalCardsRecyclerView;
    this.postalCardsSwipeRefresh = postalCardsSwipeRefresh;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_relative, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches beneath
      // rootView; a root that is not a RelativeLayout throws ClassCastException here, before later
      // ids are checked.
      RelativeLayout background = (RelativeLayout) rootView;

      // Lookups stop at the first null, so only the earliest missing id in this order is named in
      // the exception.
      id = R.id.demandsEmptyView;
      LinearLayout demandsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (demandsEmptyView == null) {
        break missingId;
      }

      id = R.id.demandsRecyclerView;
      RecyclerView demandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (demandsRecyclerView == null) {
        break missingId;
      }

      id = R.id.demandsSwipeRefresh;
      SwipeRefreshLayout demandsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (demandsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.fade;
      RelativeLayout fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.postalCardEmptyView;
      LinearLayout postalCardEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (postalCardEmptyView == null) {
        break missingId;
      }

      id = R.id.postalCardsRecyclerView;
      RecyclerView postalCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postalCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.postalCardsSwipeRefresh;
      SwipeRefreshLayout postalCardsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (postalCardsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when every id resolved; the root cast here and background refer to the same
      // view.
      return new FragmentRelativeBinding((RelativeLayout) rootView, appBarLayout, background,
          demandsEmptyView, demandsRecyclerView, demandsSwipeRefresh, fade, postalCardEmptyView,
          postalCardsRecyclerView, postalCardsSwipeRefresh, progressBar, tabLayout, toolbar);
    }
    // id still holds the failed lookup, and its resource name, of the form package:id/fade,
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
