/*
 * Wraps news_document_holder, a LinearLayout post item showing text content, a document row with
 * icon, name and type, and an embedded schedule header. bind takes the root as container, finds
 * the five children looked up directly by ID, then binds the header through
 * NewsScheduleHeaderBinding so its views come as a nested object. NewsAlbumsHolderBinding uses the
 * same nested header pattern but checks the header before its last child, while here it comes
 * last. Any missing child ends bind with an exception naming its ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsDocumentHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView documentNameTextView;

  @NonNull
  public final TextView documentTypeTextView;

  @NonNull
  public final LinearLayout documentView;

  @NonNull
  public final ImageView fileIconImageView;

  /**
   * Its root view is the child found under R.id.scheduleLayout, not this binding's root.
   */
  @NonNull
  public final NewsScheduleHeaderBinding scheduleLayout;

  private NewsDocumentHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView contentTextView,
      @NonNull TextView documentNameTextView, @NonNull TextView documentTypeTextView,
      @NonNull LinearLayout documentView, @NonNull ImageView fileIconImageView,
      @NonNull NewsScheduleHeaderBinding scheduleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentTextView = contentTextView;
    this.documentNameTextView = documentNameTextView;
    this.documentTypeTextView = documentTypeTextView;
    this.documentView = documentView;
    this.fileIconImageView = fileIconImageView;
    this.scheduleLayout = scheduleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDocumentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root unattached and without parent LayoutParams, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDocumentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_document_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDocumentHolderBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is the container and is cast first, so a root of another type fails with
      // ClassCastException before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.documentNameTextView;
      TextView documentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentNameTextView == null) {
        break missingId;
      }

      id = R.id.documentTypeTextView;
      TextView documentTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTextView == null) {
        break missingId;
      }

      id = R.id.documentView;
      // documentView is a LinearLayout inside the root and is a separate view from container,
      // which is the root itself.
      LinearLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.fileIconImageView;
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // This is the last step, so a problem inside the header binding only arises after all other
      // children were found.
      NewsScheduleHeaderBinding binding_scheduleLayout = NewsScheduleHeaderBinding.bind(scheduleLayout);

      return new NewsDocumentHolderBinding((LinearLayout) rootView, container, contentTextView,
          documentNameTextView, documentTypeTextView, documentView, fileIconImageView,
          binding_scheduleLayout);
    }
    // Every break leaves id set to the lookup that failed, for example R.id.fileIconImageView if
    // only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
