/*
 * Binds the views of the fragment_menu layout to typed public fields, so callers reach each view
 * without their own lookups. The inflate methods build the view tree and pass its root to bind,
 * and bind can also be called directly on a tree that is already inflated. bind searches for every
 * child by id in a fixed order, and the first one not found stops the work with a
 * NullPointerException that names the id. The root is the only view taken by cast rather than by
 * lookup.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.teltetia.R;

/**
 * Holds the root plus twelve public view references, each found by id beneath the root.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind casts it, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final MaterialButton communicationMaterialButton;

  /**
   * A ConstraintLayout found by its own id, so it is a separate view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButtonToggleGroup menuMaterialButtonGroup;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton requestMaterialButton;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userTypeTextView;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only once every view
   * has been found.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImageView,
      @NonNull MaterialButton communicationMaterialButton,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout linearLayout,
      @NonNull MaterialButtonToggleGroup menuMaterialButtonGroup,
      @NonNull RecyclerView menuRecyclerView, @NonNull ProgressBar progress,
      @NonNull MaterialButton requestMaterialButton, @NonNull ImageView rightArrowImageView,
      @NonNull Toolbar toolbar, @NonNull TextView userNameTextView,
      @NonNull TextView userTypeTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.communicationMaterialButton = communicationMaterialButton;
    this.headerLayout = headerLayout;
    this.linearLayout = linearLayout;
    this.menuMaterialButtonGroup = menuMaterialButtonGroup;
    this.menuRecyclerView = menuRecyclerView;
    this.progress = progress;
    this.requestMaterialButton = requestMaterialButton;
    this.rightArrowImageView = rightArrowImageView;
    this.toolbar = toolbar;
    this.userNameTextView = userNameTextView;
    this.userTypeTextView = userTypeTextView;
  }

  /**
   * Returns the root view that the fields were looked up under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment happens through addView below, so
    // inflate returns the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from fragment_menu; lookups run in field order, and only the first
   * missing view is reported.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    // id tracks the current lookup, so a break leaves it at the failing view; for example, if
    // progress is missing, the six lookups before it succeed, id stays at R.id.progress, and the
    // message names it.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.communicationMaterialButton;
      MaterialButton communicationMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (communicationMaterialButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.menuMaterialButtonGroup;
      MaterialButtonToggleGroup menuMaterialButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuMaterialButtonGroup == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.requestMaterialButton;
      MaterialButton requestMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (requestMaterialButton == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.userTypeTextView;
      TextView userTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTypeTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException after the lookups have already run.
      return new FragmentMenuBinding((ConstraintLayout) rootView, avatarImageView,
          communicationMaterialButton, headerLayout, linearLayout, menuMaterialButtonGroup,
          menuRecyclerView, progress, requestMaterialButton, rightArrowImageView, toolbar,
          userNameTextView, userTypeTextView);
    }
    // Converts the failing numeric id into its resource name so the exception message points to
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
