/*
 * Binds the sondage_detail_activity layout to typed fields for its eleven child views. inflate
 * builds the tree from that layout, optionally adds it to a parent, and always ends in bind. bind
 * resolves every child by id and builds the holder only when all of them are present; otherwise it
 * throws. The holder's fields are final and set once, so the same view references are returned for
 * its whole life.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.teltetia.R;

public final class SondageDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childCount;

  @NonNull
  public final RecyclerView choiceRecyclerView;

  /**
   * A nested ConstraintLayout, not the root. ViewBindings.findChildViewById searches only the
   * root's children and their descendants, never the root view itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SwitchMaterial etat;

  @NonNull
  public final TextView guardiansCount;

  @NonNull
  public final TextView nbvote;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout sondagepro;

  @NonNull
  public final TextView titlep;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus all eleven children in field order. Only bind calls it, after every lookup
   * succeeded, so none of the public fields is ever null.
   */
  private SondageDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childCount, @NonNull RecyclerView choiceRecyclerView,
      @NonNull ConstraintLayout constraintLayout, @NonNull SwitchMaterial etat,
      @NonNull TextView guardiansCount, @NonNull TextView nbvote, @NonNull RecyclerView recycler,
      @NonNull EditText searchEditText, @NonNull ConstraintLayout sondagepro,
      @NonNull TextView titlep, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.childCount = childCount;
    this.choiceRecyclerView = choiceRecyclerView;
    this.constraintLayout = constraintLayout;
    this.etat = etat;
    this.guardiansCount = guardiansCount;
    this.nbvote = nbvote;
    this.recycler = recycler;
    this.searchEditText = searchEditText;
    this.sondagepro = sondagepro;
    this.titlep = titlep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SondageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no container layout params; the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SondageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens explicitly below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sondage_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SondageDetailActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, which decides the reported id. For example, with both etat and
      // recycler absent, the break happens at the fourth step, etat, and the message names etat's
      // resource rather than recycler's.
      id = R.id.child_count;
      TextView childCount = ViewBindings.findChildViewById(rootView, id);
      if (childCount == null) {
        break missingId;
      }

      id = R.id.choice_recycler_view;
      RecyclerView choiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etat;
      SwitchMaterial etat = ViewBindings.findChildViewById(rootView, id);
      if (etat == null) {
        break missingId;
      }

      id = R.id.guardians_count;
      TextView guardiansCount = ViewBindings.findChildViewById(rootView, id);
      if (guardiansCount == null) {
        break missingId;
      }

      id = R.id.nbvote;
      TextView nbvote = ViewBindings.findChildViewById(rootView, id);
      if (nbvote == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.sondagepro;
      ConstraintLayout sondagepro = ViewBindings.findChildViewById(rootView, id);
      if (sondagepro == null) {
        break missingId;
      }

      id = R.id.titlep;
      TextView titlep = ViewBindings.findChildViewById(rootView, id);
      if (titlep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new SondageDetailActivityBinding((ConstraintLayout) rootView, childCount,
          choiceRecyclerView, constraintLayout, etat, guardiansCount, nbvote, recycler,
          searchEditText, sondagepro, titlep, toolbar);
    }
    // id still holds the value from the failed step, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
