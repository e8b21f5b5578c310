/*
 * Binds the views of the item_doc_layout resource: a check box from the filepicker library, a file
 * icon and three text views for a file's name, size and type. inflate builds the tree, and bind
 * finds each child by id in a fixed order. bind throws on the first missing child, otherwise it
 * returns a binding around the RelativeLayout root.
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

import droidninja.filepicker.views.SmoothCheckBox;

public final class ItemDocLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmoothCheckBox checkbox;

  @NonNull
  public final ImageView fileIv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final TextView fileTypeTv;

  private ItemDocLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmoothCheckBox checkbox, @NonNull ImageView fileIv, @NonNull TextView fileNameTv,
      @NonNull TextView fileSizeTv, @NonNull TextView fileTypeTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.fileIv = fileIv;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
    this.fileTypeTv = fileTypeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      SmoothCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The ids use underscores, such as file_iv, while the fields use camel case, so a rename
      // must change both.
      id = R.id.file_iv;
      ImageView fileIv = ViewBindings.findChildViewById(rootView, id);
      if (fileIv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.file_type_tv;
      TextView fileTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a RelativeLayout root.
      return new ItemDocLayoutBinding((RelativeLayout) rootView, checkbox, fileIv, fileNameTv,
          fileSizeTv, fileTypeTv);
    }
    // id holds the value set just before the failed lookup, so for a missing file type view the
    // name ends in id/file_type_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
