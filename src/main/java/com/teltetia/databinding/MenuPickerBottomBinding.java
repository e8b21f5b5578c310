/*
 * Wraps the menu_picker_bottom layout, whose root is a LinearLayout holding two labelled rows,
 * each made of a text view, a RelativeLayout and a SmoothCheckBox. Both inflate overloads end in
 * bind, which looks up every child by ID once, so callers reach the views through the public final
 * fields instead of searching again. A layout lacking any of the six IDs makes bind throw rather
 * than return a partly filled object.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import droidninja.filepicker.views.SmoothCheckBox;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an object exists.
 */
public final class MenuPickerBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView normal;

  @NonNull
  public final RelativeLayout normalLayout;

  @NonNull
  public final SmoothCheckBox selectionnormal;

  @NonNull
  public final SmoothCheckBox selectionspectial;

  @NonNull
  public final TextView special;

  @NonNull
  public final RelativeLayout specialLayout;

  private MenuPickerBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView normal,
      @NonNull RelativeLayout normalLayout, @NonNull SmoothCheckBox selectionnormal,
      @NonNull SmoothCheckBox selectionspectial, @NonNull TextView special,
      @NonNull RelativeLayout specialLayout) {
    this.rootView = rootView;
    this.normal = normal;
    this.normalLayout = normalLayout;
    this.selectionnormal = selectionnormal;
    this.selectionspectial = selectionspectial;
    this.special = special;
    this.specialLayout = specialLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPickerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPickerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching is done
    // separately below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.menu_picker_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPickerBottomBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.normal;
      TextView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      RelativeLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.selectionnormal;
      SmoothCheckBox selectionnormal = ViewBindings.findChildViewById(rootView, id);
      if (selectionnormal == null) {
        break missingId;
      }

      id = R.id.selectionspectial;
      SmoothCheckBox selectionspectial = ViewBindings.findChildViewById(rootView, id);
      if (selectionspectial == null) {
        break missingId;
      }

      id = R.id.special;
      TextView special = ViewBindings.findChildViewById(rootView, id);
      if (special == null) {
        break missingId;
      }

      id = R.id.specialLayout;
      RelativeLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new MenuPickerBottomBinding((LinearLayout) rootView, normal, normalLayout,
          selectionnormal, selectionspectial, special, specialLayout);
    }
    // Example: if R.id.normal is absent, the message names com.teltetia:id/normal.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID written just before the failing break, which is why each lookup
    // assigns id before searching.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
