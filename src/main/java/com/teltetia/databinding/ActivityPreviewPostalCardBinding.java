/*
 * Collects the postal card preview layout's root and eight child views into one holder; among them
 * are an AutoFitEditText and a SwitchMaterial. Either inflate overload ends in bind, which checks
 * the eight ids in declaration order and fails fast on the first missing one. The holder has no
 * behavior of its own beyond exposing the views.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autofit.et.lib.AutoFitEditText;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.teltetia.R;

public final class ActivityPreviewPostalCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView childGridView;

  @NonNull
  public final ImageView fade;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final AutoFitEditText messageEditText;

  /**
   * Typed as RelativeLayout rather than a button widget, so bind requires the view with this id to
   * be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout sendCardButton;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchMaterial visibilitySwitch;

  private ActivityPreviewPostalCardBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView childGridView, @NonNull ImageView fade, @NonNull ImageView mainImage,
      @NonNull AutoFitEditText messageEditText, @NonNull RelativeLayout sendCardButton,
      @NonNull TextView textView68, @NonNull Toolbar toolbar,
      @NonNull SwitchMaterial visibilitySwitch) {
    this.rootView = rootView;
    this.childGridView = childGridView;
    this.fade = fade;
    this.mainImage = mainImage;
    this.messageEditText = messageEditText;
    this.sendCardButton = sendCardButton;
    this.textView68 = textView68;
    this.toolbar = toolbar;
    this.visibilitySwitch = visibilitySwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPostalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPostalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater. attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_preview_postal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPostalCardBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.childGridView;
      GridView childGridView = ViewBindings.findChildViewById(rootView, id);
      if (childGridView == null) {
        break missingId;
      }

      id = R.id.fade;
      ImageView fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      // Returns null when nothing under the root carries this id. A view that has the id but is
      // not an AutoFitEditText throws ClassCastException rather than taking the break.
      AutoFitEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.sendCardButton;
      RelativeLayout sendCardButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCardButton == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visibilitySwitch;
      SwitchMaterial visibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (visibilitySwitch == null) {
        break missingId;
      }

      // All eight lookups succeeded, so no constructor argument is null. The cast requires the
      // root itself to be a RelativeLayout.
      return new ActivityPreviewPostalCardBinding((RelativeLayout) rootView, childGridView, fade,
          mainImage, messageEditText, sendCardButton, textView68, toolbar, visibilitySwitch);
    }
    // If, say, only visibilitySwitch is absent, the seven earlier lookups pass and id holds
    // R.id.visibilitySwitch, whose resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
