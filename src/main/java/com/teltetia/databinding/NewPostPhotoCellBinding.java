/*
 * Wraps new_post_photo_cell, whose root is the custom NewPostPhotoCell view holding a
 * PhotoEditorView, an edit label and a remove button. inflate builds the tree, and bind fixes
 * references to the three children, exposing the root both through getRoot and as background. Any
 * missing child aborts bind with a NullPointerException naming its ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.NewPostPhotoCell;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class NewPostPhotoCellBinding implements ViewBinding {
  @NonNull
  private final NewPostPhotoCell rootView;

  @NonNull
  public final NewPostPhotoCell background;

  @NonNull
  public final TextView editImage;

  /**
   * Typed as PhotoEditorView, so the view with this ID must be that class; the generic lookup
   * result is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final PhotoEditorView imageView;

  @NonNull
  public final ImageView removeButton;

  private NewPostPhotoCellBinding(@NonNull NewPostPhotoCell rootView,
      @NonNull NewPostPhotoCell background, @NonNull TextView editImage,
      @NonNull PhotoEditorView imageView, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.background = background;
    this.editImage = editImage;
    this.imageView = imageView;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public NewPostPhotoCell getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPostPhotoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPostPhotoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_post_photo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPostPhotoCellBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root must be a NewPostPhotoCell; this cast runs first, so a root of another type fails
      // before any child is searched.
      NewPostPhotoCell background = (NewPostPhotoCell) rootView;

      id = R.id.editImage;
      TextView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoEditorView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // background and rootView are the same object, so the binding holds the root in two fields.
      return new NewPostPhotoCellBinding((NewPostPhotoCell) rootView, background, editImage,
          imageView, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
