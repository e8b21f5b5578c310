/*
 * Holds typed references to the views of the choose_filter layout: a RelativeLayout root plus six
 * RelativeLayouts, five SmoothCheckBoxes and one LinearLayout beneath it. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child id in a fixed order and
 * calls the private constructor only after all twelve are found. Callers then read the final
 * public fields directly instead of calling findViewById again.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import droidninja.filepicker.views.SmoothCheckBox;

public final class ChooseFilterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the root to RelativeLayout, so if
   * the layout's top element is any other type, bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public field after it are non-null once an instance exists, because bind
   * leaves the block before the constructor as soon as a lookup returns null.
   */
  @NonNull
  public final RelativeLayout cancellayout;

  @NonNull
  public final RelativeLayout director;

  @NonNull
  public final RelativeLayout famille;

  @NonNull
  public final RelativeLayout pro;

  @NonNull
  public final SmoothCheckBox selectiondirector;

  @NonNull
  public final SmoothCheckBox selectionfamille;

  @NonNull
  public final SmoothCheckBox selectionpro;

  @NonNull
  public final SmoothCheckBox selectionteam;

  @NonNull
  public final SmoothCheckBox selectiontous;

  @NonNull
  public final LinearLayout selectorlayout;

  @NonNull
  public final RelativeLayout team;

  @NonNull
  public final RelativeLayout tous;

  /**
   * Only bind calls this constructor, after it has checked every reference. It stores the
   * references as given and does no checks of its own.
   */
  private ChooseFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancellayout, @NonNull RelativeLayout director,
      @NonNull RelativeLayout famille, @NonNull RelativeLayout pro,
      @NonNull SmoothCheckBox selectiondirector, @NonNull SmoothCheckBox selectionfamille,
      @NonNull SmoothCheckBox selectionpro, @NonNull SmoothCheckBox selectionteam,
      @NonNull SmoothCheckBox selectiontous, @NonNull LinearLayout selectorlayout,
      @NonNull RelativeLayout team, @NonNull RelativeLayout tous) {
    this.rootView = rootView;
    this.cancellayout = cancellayout;
    this.director = director;
    this.famille = famille;
    this.pro = pro;
    this.selectiondirector = selectiondirector;
    this.selectionfamille = selectionfamille;
    this.selectionpro = selectionpro;
    this.selectionteam = selectionteam;
    this.selectiontous = selectiontous;
    this.selectorlayout = selectorlayout;
    this.team = team;
    this.tous = tous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no container to take layout params from,
   * and nothing is attached.
   */
  @NonNull
  public static ChooseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than parent, which bind needs. parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.choose_filter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the first view that was
    // not found.
    int id;
    // The normal path returns from inside this labeled block. Control reaches the code after the
    // block only when a break was taken.
    missingId: {
      id = R.id.cancellayout;
      RelativeLayout cancellayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellayout == null) {
        break missingId;
      }

      id = R.id.director;
      RelativeLayout director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      // For example, if cancellayout and director are found but famille is not, the break leaves
      // id equal to R.id.famille, and the exception message names that resource.
      id = R.id.famille;
      RelativeLayout famille = ViewBindings.findChildViewById(rootView, id);
      if (famille == null) {
        break missingId;
      }

      id = R.id.pro;
      RelativeLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.selectiondirector;
      // findChildViewById is generic, so the assignment casts the found view to SmoothCheckBox. A
      // view of another type under this id throws ClassCastException rather than taking the null
      // branch.
      SmoothCheckBox selectiondirector = ViewBindings.findChildViewById(rootView, id);
      if (selectiondirector == null) {
        break missingId;
      }

      id = R.id.selectionfamille;
      SmoothCheckBox selectionfamille = ViewBindings.findChildViewById(rootView, id);
      if (selectionfamille == null) {
        break missingId;
      }

      id = R.id.selectionpro;
      SmoothCheckBox selectionpro = ViewBindings.findChildViewById(rootView, id);
      if (selectionpro == null) {
        break missingId;
      }

      id = R.id.selectionteam;
      SmoothCheckBox selectionteam = ViewBindings.findChildViewById(rootView, id);
      if (selectionteam == null) {
        break missingId;
      }

      id = R.id.selectiontous;
      SmoothCheckBox selectiontous = ViewBindings.findChildViewById(rootView, id);
      if (selectiontous == null) {
        break missingId;
      }

      id = R.id.selectorlayout;
      LinearLayout selectorlayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorlayout == null) {
        break missingId;
      }

      id = R.id.team;
      RelativeLayout team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.tous;
      RelativeLayout tous = ViewBindings.findChildViewById(rootView, id);
      if (tous == null) {
        break missingId;
      }

      return new ChooseFilterBinding((RelativeLayout) rootView, cancellayout, director, famille,
          pro, selectiondirector, selectionfamille, selectionpro, selectionteam, selectiontous,
          selectorlayout, team, tous);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
