/*
 * Binds the profile layout's root and six child views into final fields, including a recycler, a
 * progress bar and an add-child row. Callers inflate through either overload or pass an existing
 * root to bind. bind resolves the ids in a fixed order and throws on the first one it cannot find.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addChildLayout;

  @NonNull
  public final TextView addChildTextView;

  /**
   * A LinearLayout looked up under its own id; it is separate from the root, which is a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addChildLayout, @NonNull TextView addChildTextView,
      @NonNull LinearLayout container, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addChildLayout = addChildLayout;
    this.addChildTextView = addChildTextView;
    this.container = container;
    this.progress = progress;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.addChildLayout;
      RelativeLayout addChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (addChildLayout == null) {
        break missingId;
      }

      id = R.id.addChildTextView;
      TextView addChildTextView = ViewBindings.findChildViewById(rootView, id);
      if (addChildTextView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached with all six views found. A root of any class other than RelativeLayout or a
      // subclass fails this cast.
      return new ActivityProfileBinding((RelativeLayout) rootView, addChildLayout, addChildTextView,
          container, progress, recycler, toolbar);
    }
    // Example: with addChildLayout and addChildTextView present but container absent, id is
    // R.id.container, and progress, recycler and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
