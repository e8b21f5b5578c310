/*
 * Gives typed access to the activity_gift_shop layout, whose root is a RelativeLayout. It covers
 * an empty-state container, a RecyclerView, a header card and row, a horizontal scroll view, a
 * SwipeRefreshLayout and a toolbar. Both inflate paths produce the root and hand it to bind. bind
 * checks each of the seven children by id before building the instance.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Instances exist only with all seven children present; no constructor path accepts a missing
 * view.
 */
public final class ActivityGiftShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final CardView header;

  @NonNull
  public final LinearLayout linearheader;

  @NonNull
  public final HorizontalScrollView scrool;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind's checked lookups are the only source of the values stored here.
   */
  private ActivityGiftShopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView giftRecycler,
      @NonNull CardView header, @NonNull LinearLayout linearheader,
      @NonNull HorizontalScrollView scrool, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.giftRecycler = giftRecycler;
    this.header = header;
    this.linearheader = linearheader;
    this.scrool = scrool;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's root instead of the parent, which bind
    // requires; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_gift_shop, parent, false);
    // Requires a non-null parent when true, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing child in lookup order is the one reported; if header and scrool are both
   * absent, header is named because its check comes first.
   */
  @NonNull
  public static ActivityGiftShopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.giftRecycler;
      // The view found under this id is assigned to a RecyclerView variable, so a view of an
      // unrelated class here fails with a cast error rather than as a missing view.
      RecyclerView giftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearheader;
      LinearLayout linearheader = ViewBindings.findChildViewById(rootView, id);
      if (linearheader == null) {
        break missingId;
      }

      id = R.id.scrool;
      HorizontalScrollView scrool = ViewBindings.findChildViewById(rootView, id);
      if (scrool == null) {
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

      // Only a RelativeLayout root passes this cast; any other root throws even after all children
      // were resolved.
      return new ActivityGiftShopBinding((RelativeLayout) rootView, emptyView, giftRecycler, header,
          linearheader, scrool, swipeRefreshLayout, toolbar);
    }
    // Reached only through a break, so id is the unresolved child's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
