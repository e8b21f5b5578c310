/*
 * Binds the twelve looked-up views of the choose_document_type layout to typed fields: five
 * ImageViews, six RelativeLayouts and one LinearLayout. Both inflate overloads build the layout
 * and hand its root to bind. bind finds each view by id in field order and returns a binding only
 * when all twelve are present. Otherwise it throws a NullPointerException that names the first
 * missing id. The fields are final and set once, so the views a binding refers to never change.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class ChooseDocumentTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view found under the root by the matching id in bind, and
   * none of them is null once the binding exists.
   */
  @NonNull
  public final ImageView album;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final RelativeLayout cancellayout;

  @NonNull
  public final ImageView document;

  @NonNull
  public final RelativeLayout documentlayout;

  @NonNull
  public final RelativeLayout selectVideoLayout;

  @NonNull
  public final LinearLayout selectorlayout;

  @NonNull
  public final ImageView takeVideo;

  @NonNull
  public final RelativeLayout takeVideoLayout;

  @NonNull
  public final ImageView video;

  /**
   * The argument order here must match the order bind passes its views in, because several
   * parameters share a type and a swap would not be caught at compile time.
   */
  private ChooseDocumentTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView album,
      @NonNull RelativeLayout albumLayout, @NonNull ImageView camera,
      @NonNull RelativeLayout cameraLayout, @NonNull RelativeLayout cancellayout,
      @NonNull ImageView document, @NonNull RelativeLayout documentlayout,
      @NonNull RelativeLayout selectVideoLayout, @NonNull LinearLayout selectorlayout,
      @NonNull ImageView takeVideo, @NonNull RelativeLayout takeVideoLayout,
      @NonNull ImageView video) {
    this.rootView = rootView;
    this.album = album;
    this.albumLayout = albumLayout;
    this.camera = camera;
    this.cameraLayout = cameraLayout;
    this.cancellayout = cancellayout;
    this.document = document;
    this.documentlayout = documentlayout;
    this.selectVideoLayout = selectVideoLayout;
    this.selectorlayout = selectorlayout;
    this.takeVideo = takeVideo;
    this.takeVideoLayout = takeVideoLayout;
    this.video = video;
  }

  /**
   * Returns the view that was given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller must add the returned root to a view hierarchy
   * itself.
   */
  @NonNull
  public static ChooseDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent
    // rather than the new root, and bind must receive the new root.
    View root = inflater.inflate(R.layout.choose_document_type, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDocumentTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block gives every failed lookup one exit: the break skips the return and leaves
    // id holding the failing id. For example, if camera and video are both missing, the block
    // breaks at camera and only camera is reported.
    missingId: {
      id = R.id.album;
      ImageView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.albumLayout;
      RelativeLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      RelativeLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cancellayout;
      RelativeLayout cancellayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellayout == null) {
        break missingId;
      }

      id = R.id.document;
      ImageView document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.documentlayout;
      RelativeLayout documentlayout = ViewBindings.findChildViewById(rootView, id);
      if (documentlayout == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      RelativeLayout selectVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.selectorlayout;
      LinearLayout selectorlayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorlayout == null) {
        break missingId;
      }

      id = R.id.takeVideo;
      ImageView takeVideo = ViewBindings.findChildViewById(rootView, id);
      if (takeVideo == null) {
        break missingId;
      }

      id = R.id.takeVideoLayout;
      RelativeLayout takeVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeVideoLayout == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the root is cast to RelativeLayout, so
      // any other root type throws ClassCastException here.
      return new ChooseDocumentTypeBinding((RelativeLayout) rootView, album, albumLayout, camera,
          cameraLayout, cancellayout, document, documentlayout, selectVideoLayout, selectorlayout,
          takeVideo, takeVideoLayout, video);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
