/*
 * Binds the item_gallery_layout layout to typed fields. inflate builds the view tree and passes it
 * to bind. bind looks up seven children by ID in a fixed order, then returns a binding holding
 * them all, or throws naming the first ID it could not find. Unlike bindings that cast the root
 * first, this one casts the root to RelativeLayout only after every child has been found.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

public final class ItemGalleryLayoutBinding implements ViewBinding {
  /**
   * The root is kept only here. It is not exposed as a named child field, and callers reach it
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView albumCardView;

  @NonNull
  public final TextView albumDescriptionTextView;

  @NonNull
  public final SquareImageView albumImageView;

  @NonNull
  public final TextView albumTitleTextView;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final AppCompatImageButton editButton;

  @NonNull
  public final Guideline guideline;

  /**
   * The constructor is private, so every instance comes from bind with all seven views found.
   */
  private ItemGalleryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView albumCardView, @NonNull TextView albumDescriptionTextView,
      @NonNull SquareImageView albumImageView, @NonNull TextView albumTitleTextView,
      @NonNull AppCompatImageButton deleteButton, @NonNull AppCompatImageButton editButton,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.albumCardView = albumCardView;
    this.albumDescriptionTextView = albumDescriptionTextView;
    this.albumImageView = albumImageView;
    this.albumTitleTextView = albumTitleTextView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is used only to build layout parameters.
    // Attaching happens below, and the method still returns a binding for the inflated root.
    View root = inflater.inflate(R.layout.item_gallery_layout, parent, false);
    // parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break keeps the ID of the first view
    // that was not found. Views after it are never searched.
    missingId: {
      id = R.id.albumCardView;
      CardView albumCardView = ViewBindings.findChildViewById(rootView, id);
      if (albumCardView == null) {
        break missingId;
      }

      id = R.id.albumDescriptionTextView;
      TextView albumDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.albumImageView;
      SquareImageView albumImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumImageView == null) {
        break missingId;
      }

      id = R.id.albumTitleTextView;
      TextView albumTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is looked up and required like any other child, so removing it from the layout
      // makes bind throw.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A root that is not a RelativeLayout but
      // has every child therefore fails here with a ClassCastException, while a missing child is
      // reported first.
      return new ItemGalleryLayoutBinding((RelativeLayout) rootView, albumCardView,
          albumDescriptionTextView, albumImageView, albumTitleTextView, deleteButton, editButton,
          guideline);
    }
    // getResourceName gives the ID's package:type/entry name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
