/*
 * Holds typed references to the six views of the activity_main layout, under a ConstraintLayout
 * root. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or call bind on a view they already have. bind resolves each id in a fixed order and
 * builds the instance only when all six are found, so no field of a returned instance is null.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltetia.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final FloatingActionButton communAction;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final BottomNavigationView navigationBar;

  @NonNull
  public final TextView noInternet;

  /**
   * offline is found by searching below the root, so it is a nested ConstraintLayout and a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout offline;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull FloatingActionButton communAction, @NonNull FragmentContainerView container,
      @NonNull BottomNavigationView navigationBar, @NonNull TextView noInternet,
      @NonNull ConstraintLayout offline) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.communAction = communAction;
    this.container = container;
    this.navigationBar = navigationBar;
    this.noInternet = noInternet;
    this.offline = offline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only supplies layout params and attaching
    // happens only through addView below; passing attachToParent as true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.communAction;
      FloatingActionButton communAction = ViewBindings.findChildViewById(rootView, id);
      if (communAction == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BottomNavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noInternet;
      TextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.offline;
      ConstraintLayout offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomView, communAction,
          container, navigationBar, noInternet, offline);
    }
    // getResourceName turns the stored int back into a name of the form package:type/entry, so the
    // message ends in something like id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
