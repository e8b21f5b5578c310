/*
 * Binds the activity_manage_alert layout: a RelativeLayout root with a Toolbar, two
 * MaterialButtons, two plain Buttons, a RecyclerView, a ProgressBar, a LinearLayout, three
 * TextViews and three separator Views, fourteen views in all. inflate builds the view tree and
 * hands it to bind, and bind can also take a view that is already inflated. bind looks up all
 * fourteen ids before the constructor runs, so an instance never holds a null field. The instance
 * only holds these final references and keeps no other state.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivityManageAlertBinding implements ViewBinding {
  /**
   * Kept private and returned from getRoot typed as RelativeLayout, so callers can use
   * RelativeLayout methods on it without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton dateFromButton;

  @NonNull
  public final MaterialButton dateToButton;

  @NonNull
  public final Button deleteAlertButton;

  @NonNull
  public final TextView fromTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The separators are bound as plain View, so only View methods are available on them through
   * this binding.
   */
  @NonNull
  public final View separatorView2;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView toTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button validateButton;

  @NonNull
  public final View wideSeparatorView;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * fields are declared.
   */
  private ActivityManageAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton dateFromButton, @NonNull MaterialButton dateToButton,
      @NonNull Button deleteAlertButton, @NonNull TextView fromTextView,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View separatorView2,
      @NonNull View separatorView3, @NonNull TextView titleTextView, @NonNull TextView toTextView,
      @NonNull Toolbar toolbar, @NonNull Button validateButton, @NonNull View wideSeparatorView) {
    this.rootView = rootView;
    this.dateFromButton = dateFromButton;
    this.dateToButton = dateToButton;
    this.deleteAlertButton = deleteAlertButton;
    this.fromTextView = fromTextView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separatorView2 = separatorView2;
    this.separatorView3 = separatorView3;
    this.titleTextView = titleTextView;
    this.toTextView = toTextView;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
    this.wideSeparatorView = wideSeparatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only supplies layout params; attaching is done by
    // addView below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateFromButton;
      MaterialButton dateFromButton = ViewBindings.findChildViewById(rootView, id);
      if (dateFromButton == null) {
        break missingId;
      }

      id = R.id.dateToButton;
      MaterialButton dateToButton = ViewBindings.findChildViewById(rootView, id);
      if (dateToButton == null) {
        break missingId;
      }

      id = R.id.deleteAlertButton;
      // deleteAlertButton and validateButton are typed as plain Button, while the two date buttons
      // are MaterialButton, so only the date buttons expose MaterialButton methods here.
      Button deleteAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAlertButton == null) {
        break missingId;
      }

      id = R.id.fromTextView;
      TextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView2;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.separatorView3;
      View separatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toTextView;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view is cast to the androidx appcompat Toolbar on assignment, so a view of
      // another class with this id throws ClassCastException rather than being reported as
      // missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.wideSeparatorView;
      View wideSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (wideSeparatorView == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityManageAlertBinding((RelativeLayout) rootView, dateFromButton, dateToButton,
          deleteAlertButton, fromTextView, linearLayout, progressBar, recyclerView, separatorView2,
          separatorView3, titleTextView, toTextView, toolbar, validateButton, wideSeparatorView);
    }
    // getResourceName gives the resource name of the first missing id, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
