/*
 * Binds the activity_create_postal_card layout, whose root is a RelativeLayout, to ten typed child
 * views, some of them from libraries or custom classes. Both inflate overloads inflate the layout
 * and pass its root to bind. Bind checks each id in turn and throws on the first view it cannot
 * find.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autofit.et.lib.AutoFitEditText;
import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;
import com.tuyenmonkey.mkloader.MKLoader;

public final class ActivityCreatePostalCardBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; every other field is a view found beneath it.
   */
  private final RelativeLayout rootView;

  public final ImageView addImage;

  public final MaterialButton editImageButton;

  public final AutoFitEditText edittext;

  public final ImageView fade;

  public final MKLoader loader;

  public final SquareImageView mainImage;

  public final RecyclerView recycler;

  public final TextView size;

  public final Toolbar toolbar;

  public final RelativeLayout top;

  /**
   * Only bind calls this, and only after each argument has been found, so no field is null.
   */
  private ActivityCreatePostalCardBinding( RelativeLayout rootView,  ImageView addImage,
       MaterialButton editImageButton,  AutoFitEditText edittext,  ImageView fade,
       MKLoader loader,  SquareImageView mainImage,  RecyclerView recycler,
       TextView size,  Toolbar toolbar,  RelativeLayout top) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.editImageButton = editImageButton;
    this.edittext = edittext;
    this.fade = fade;
    this.loader = loader;
    this.mainImage = mainImage;
    this.recycler = recycler;
    this.size = size;
    this.toolbar = toolbar;
    this.top = top;
  }

  @Override
   public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is neither attached nor given layout params derived from a parent.
   */
  public static ActivityCreatePostalCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreatePostalCardBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so bind still gets the layout root;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_create_postal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_create_postal_card; a root that is not a RelativeLayout makes the
   * cast at the return throw ClassCastException.
   */
  public static ActivityCreatePostalCardBinding bind( View rootView) {
    
    // Updated before each lookup so the exception below can report which id was missing.
    int id;
missingId:     {
      // Order matters for error reporting: with addImage present but both loader and top missing,
      // the message names loader.
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage== null) {
        break missingId;
      }

      id = R.id.editImageButton;
      MaterialButton editImageButton = ViewBindings.findChildViewById(rootView, id);
      if (editImageButton== null) {
        break missingId;
      }

      id = R.id.edittext;
      AutoFitEditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext== null) {
        break missingId;
      }

      id = R.id.fade;
      ImageView fade = ViewBindings.findChildViewById(rootView, id);
      if (fade== null) {
        break missingId;
      }

      id = R.id.loader;
      MKLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader== null) {
        break missingId;
      }

      id = R.id.mainImage;
      SquareImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage== null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler== null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size== null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar== null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top== null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityCreatePostalCardBinding((RelativeLayout) rootView, addImage,
          editImageButton, edittext, fade, loader, mainImage, recycler, size, toolbar, top);
    }
    // Converts the numeric id into its resource name for a readable message; the id must belong to
    // these resources or the lookup itself throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
