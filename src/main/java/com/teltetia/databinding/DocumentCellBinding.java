/*
 * Binds the document_cell layout, a RelativeLayout root with four required children (three text
 * views and a file icon image), to public fields. inflate inflates the layout and passes the root
 * to bind. bind casts the root, looks up the children by id and throws for the first missing one.
 * container is not a separate view but the root itself, so container and getRoot refer to the same
 * object.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class DocumentCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView extensionTextView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final TextView tvDocumentName;

  /**
   * Private; bind passes the root twice, as rootView and as container.
   */
  private DocumentCellBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView dateTextView, @NonNull TextView extensionTextView,
      @NonNull ImageView ivFileIcon, @NonNull TextView tvDocumentName) {
    this.rootView = rootView;
    this.container = container;
    this.dateTextView = dateTextView;
    this.extensionTextView = extensionTextView;
    this.ivFileIcon = ivFileIcon;
    this.tvDocumentName = tvDocumentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the layout's own root. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.document_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of the wrong type therefore throws
      // ClassCastException before a missing child could be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.extensionTextView;
      TextView extensionTextView = ViewBindings.findChildViewById(rootView, id);
      if (extensionTextView == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      return new DocumentCellBinding((RelativeLayout) rootView, container, dateTextView,
          extensionTextView, ivFileIcon, tvDocumentName);
    }
    // Example: with ivFileIcon absent, the block breaks after dateTextView and extensionTextView
    // were found, and the message names ivFileIcon. tvDocumentName is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
