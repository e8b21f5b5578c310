/*
 * Gives typed references to the views of the fragment_topics layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which resolves nine child ids in a fixed
 * order and also exposes the root itself a second time as messagePageBg. The binding holds only
 * final fields set once, so it stays tied to the one view tree it was built from.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltetia.R;

public final class FragmentTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout enableChatLayout;

  /**
   * Refers to the root view, not a child; bind assigns it from rootView without any lookup.
   */
  @NonNull
  public final ConstraintLayout messagePageBg;

  @NonNull
  public final ImageView messageTools;

  @NonNull
  public final FloatingActionButton newTopic;

  @NonNull
  public final ShimmerRecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activateButton, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout enableChatLayout, @NonNull ConstraintLayout messagePageBg,
      @NonNull ImageView messageTools, @NonNull FloatingActionButton newTopic,
      @NonNull ShimmerRecyclerView recyclerView, @NonNull EditText searchEditText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.emptyView = emptyView;
    this.enableChatLayout = enableChatLayout;
    this.messagePageBg = messagePageBg;
    this.messageTools = messageTools;
    this.newTopic = newTopic;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // without adding it. The addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is overwritten before every lookup, so at any break it names the view that was not
      // found; if swipeRefresh is absent, the message names swipeRefresh even though the six
      // lookups before it succeeded.
      id = R.id.activateButton;
      MaterialButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.enableChatLayout;
      LinearLayout enableChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableChatLayout == null) {
        break missingId;
      }

      // No lookup here: the root view itself is used, so this step cannot break out. id keeps the
      // enableChatLayout value, which is harmless because id is read only after a break. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout messagePageBg = (ConstraintLayout) rootView;

      id = R.id.messageTools;
      ImageView messageTools = ViewBindings.findChildViewById(rootView, id);
      if (messageTools == null) {
        break missingId;
      }

      id = R.id.newTopic;
      FloatingActionButton newTopic = ViewBindings.findChildViewById(rootView, id);
      if (newTopic == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ShimmerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is cast again here and is the same
      // object already held as messagePageBg.
      return new FragmentTopicsBinding((ConstraintLayout) rootView, activateButton, emptyView,
          enableChatLayout, messagePageBg, messageTools, newTopic, recyclerView, searchEditText,
          swipeRefresh, toolbar);
    }
    // The numeric id of the failed lookup becomes a name of the form package:id/entry, so the
    // thrown NullPointerException names the layout view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
