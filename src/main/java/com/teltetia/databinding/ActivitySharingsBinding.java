/*
 * Holds typed references to the activity_sharings layout under a ConstraintLayout root: a toolbar,
 * a search EditText, a filter row with two ImageViews, a name TextView, a share-with-all row with
 * a SmoothCheckBox, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads inflate
 * R.layout.activity_sharings and hand the root to bind. bind finds all ten child views by id
 * before the private constructor runs. A missing view stops bind with a NullPointerException that
 * names its id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import droidninja.filepicker.views.SmoothCheckBox;

public final class ActivitySharingsBinding implements ViewBinding {
  /**
   * The static type is ConstraintLayout because bind casts the root to it; a layout with a
   * different top element fails that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout filter;

  @NonNull
  public final ImageView filterSelector;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final EditText searchEditText;

  /**
   * SmoothCheckBox comes from the droidninja file picker library, so the layout must use that
   * class under R.id.shareWithAllCheckBox for the typed lookup to succeed.
   */
  @NonNull
  public final SmoothCheckBox shareWithAllCheckBox;

  @NonNull
  public final RelativeLayout shareWithAllLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView triIndicator;

  private ActivitySharingsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout filter,
      @NonNull ImageView filterSelector, @NonNull TextView nameField,
      @NonNull RecyclerView recyclerview, @NonNull EditText searchEditText,
      @NonNull SmoothCheckBox shareWithAllCheckBox, @NonNull RelativeLayout shareWithAllLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView triIndicator) {
    // Only assigns; the null checks have already been made in bind, the constructor's only caller.
    this.rootView = rootView;
    this.filter = filter;
    this.filterSelector = filterSelector;
    this.nameField = nameField;
    this.recyclerview = recyclerview;
    this.searchEditText = searchEditText;
    this.shareWithAllCheckBox = shareWithAllCheckBox;
    this.shareWithAllLayout = shareWithAllLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.triIndicator = triIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching; addView then attaches only when asked.
    View root = inflater.inflate(R.layout.activity_sharings, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Each break leaves this block with id set to the id that was not found; falling off the end
    // is impossible because the block ends in a return.
    missingId: {
      id = R.id.filter;
      RelativeLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // filterSelector is the one field here whose layout id differs in form, filter_selector;
      // renaming either the field or the id means updating this R.id reference.
      id = R.id.filter_selector;
      ImageView filterSelector = ViewBindings.findChildViewById(rootView, id);
      if (filterSelector == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.shareWithAllCheckBox;
      SmoothCheckBox shareWithAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (shareWithAllCheckBox == null) {
        break missingId;
      }

      id = R.id.shareWithAllLayout;
      RelativeLayout shareWithAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWithAllLayout == null) {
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

      id = R.id.triIndicator;
      ImageView triIndicator = ViewBindings.findChildViewById(rootView, id);
      if (triIndicator == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivitySharingsBinding((ConstraintLayout) rootView, filter, filterSelector,
          nameField, recyclerview, searchEditText, shareWithAllCheckBox, shareWithAllLayout,
          swipeRefreshLayout, toolbar, triIndicator);
    }
    // getResourceName gives a name of the form package:id/entry; for example, a missing
    // triIndicator produces a message ending in id/triIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
