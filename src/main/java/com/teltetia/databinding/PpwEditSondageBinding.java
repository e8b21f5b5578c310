/*
 * Wraps the ppw_edit_sondage layout: a FrameLayout root with a delete entry, a modify entry and a
 * separator between them. inflate builds the tree, optionally attaches it, and passes the root to
 * bind. bind looks up the three children in a fixed order and returns a binding only when all of
 * them exist.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PpwEditSondageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final View dividerDelete;

  @NonNull
  public final TextView modifyTextView;

  private PpwEditSondageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deleteTextView, @NonNull View dividerDelete,
      @NonNull TextView modifyTextView) {
    this.rootView = rootView;
    this.deleteTextView = deleteTextView;
    this.dividerDelete = dividerDelete;
    this.modifyTextView = modifyTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwEditSondageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwEditSondageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout's root. The optional parent only
    // shapes the layout params before addView attaches the root.
    View root = inflater.inflate(R.layout.ppw_edit_sondage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwEditSondageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Three lookups in order deleteTextView, dividerDelete, modifyTextView. If only dividerDelete
    // is absent, the second step breaks with id set to its id, and modifyTextView is never
    // searched.
    missingId: {
      id = R.id.deleteTextView;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.dividerDelete;
      View dividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete == null) {
        break missingId;
      }

      id = R.id.modifyTextView;
      TextView modifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (modifyTextView == null) {
        break missingId;
      }

      return new PpwEditSondageBinding((FrameLayout) rootView, deleteTextView, dividerDelete,
          modifyTextView);
    }
    // getResourceName converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
