/*
 * Binds activity_invite for InviteActivity. inflate creates the layout, and bind fetches the
 * invite button, the list text and the toolbar by id. It returns the binding only when all three
 * exist. A missing view stops binding with a NullPointerException that names its resource.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.teltetia.R;

/**
 * Binding for R.layout.activity_invite (InviteActivity).
 */
public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton inviteButton;

  @NonNull
  public final TextView listTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton inviteButton, @NonNull TextView listTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.listTextView = listTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching is wanted. That way the
    // result is the layout's own root, and bind searches inside it.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inviteButton;
      // The view under this id must be a MaterialButton. A plain Button fails the cast on
      // assignment.
      MaterialButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.listTextView;
      TextView listTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout. Binding a view tree whose root is another class
      // throws a ClassCastException here, even if all three ids were found.
      return new ActivityInviteBinding((ConstraintLayout) rootView, inviteButton, listTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
