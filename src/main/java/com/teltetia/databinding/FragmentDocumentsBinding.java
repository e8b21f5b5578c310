/*
 * Gives DocumentsFragment typed access to six views: a back ImageView, a TextView with the id
 * name, the search field, the pull-to-refresh container, the RecyclerView and the empty-state
 * layout. inflate creates the tree and passes its root to bind. bind finds each id in order, stops
 * at the first missing one and throws with its resource name; otherwise it constructs the binding,
 * whose fields are then fixed.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Binding for R.layout.fragment_documents (DocumentsFragment).
 */
public final class FragmentDocumentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root view to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances exist only after bind has found every view; nothing reassigns the fields
   * afterwards.
   */
  private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull LinearLayout emptyView, @NonNull TextView name, @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.back = back;
    this.emptyView = emptyView;
    this.name = name;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    // A null from any lookup breaks out to the throw below; completing the block means all six
    // views were found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The refresh container here has the id swipeRefresh, not the swipeRefreshLayout that the
      // contacts binding looks up.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDocumentsBinding((ConstraintLayout) rootView, back, emptyView, name, recyclerView, searchEditText, swipeRefresh);
    }
    // id holds the first id not found, and getResourceName gives its package:type/entry name; for
    // example, a missing back view yields a message ending in <package>:id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
