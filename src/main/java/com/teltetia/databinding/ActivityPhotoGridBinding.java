/*
 * Binds the photo grid layout's ten named views into public final fields so callers can read them
 * directly; two of those views are SquareImageViews. Either inflate method creates the layout and
 * passes its root to bind, and bind can also wrap a root inflated elsewhere. bind looks the views
 * up one at a time in a fixed order and stops at the first absent one, so a holder exists only
 * when every field is non-null.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

public final class ActivityPhotoGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumDateTextView;

  @NonNull
  public final TextView albumDetailsTextView;

  @NonNull
  public final SquareImageView albumHeaderImageView;

  @NonNull
  public final TextView albumTitleTextView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final RelativeLayout headerRelativeLayout;

  @NonNull
  public final ProgressBar progresBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SquareImageView shader;

  private ActivityPhotoGridBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumDateTextView, @NonNull TextView albumDetailsTextView,
      @NonNull SquareImageView albumHeaderImageView, @NonNull TextView albumTitleTextView,
      @NonNull AppCompatImageButton backButton, @NonNull TextView downloadButton,
      @NonNull RelativeLayout headerRelativeLayout, @NonNull ProgressBar progresBar,
      @NonNull RecyclerView recyclerview, @NonNull SquareImageView shader) {
    this.rootView = rootView;
    this.albumDateTextView = albumDateTextView;
    this.albumDetailsTextView = albumDetailsTextView;
    this.albumHeaderImageView = albumHeaderImageView;
    this.albumTitleTextView = albumTitleTextView;
    this.backButton = backButton;
    this.downloadButton = downloadButton;
    this.headerRelativeLayout = headerRelativeLayout;
    this.progresBar = progresBar;
    this.recyclerview = recyclerview;
    this.shader = shader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The root's layout
    // attributes in the XML are therefore dropped, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself only when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoGridBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break leaves the id of the missing view here
    // for the error message.
    int id;
    missingId: {
      id = R.id.albumDateTextView;
      // findChildViewById returns null when no view under the root has the id, which takes the
      // break. A view with the id but of another class raises ClassCastException here instead.
      TextView albumDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumDateTextView == null) {
        break missingId;
      }

      id = R.id.albumDetailsTextView;
      TextView albumDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumDetailsTextView == null) {
        break missingId;
      }

      id = R.id.albumHeaderImageView;
      SquareImageView albumHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumHeaderImageView == null) {
        break missingId;
      }

      id = R.id.albumTitleTextView;
      TextView albumTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.headerRelativeLayout;
      RelativeLayout headerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.progresBar;
      ProgressBar progresBar = ViewBindings.findChildViewById(rootView, id);
      if (progresBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.shader;
      SquareImageView shader = ViewBindings.findChildViewById(rootView, id);
      if (shader == null) {
        break missingId;
      }

      // Every lookup succeeded, so all ten arguments are non-null. The cast throws
      // ClassCastException when the root is not a RelativeLayout.
      return new ActivityPhotoGridBinding((RelativeLayout) rootView, albumDateTextView,
          albumDetailsTextView, albumHeaderImageView, albumTitleTextView, backButton, downloadButton,
          headerRelativeLayout, progresBar, recyclerview, shader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the layout id rather than a bare number. For example, with albumDateTextView absent,
    // the message names albumDateTextView and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
