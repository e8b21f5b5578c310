/*
 * Binds the item_eboost_pager layout to typed fields. inflate builds the view tree and passes it
 * to bind. bind looks up each required child by ID and either returns a binding holding them all
 * or throws, naming the first ID it could not find. The root must be a RelativeLayout, and bind
 * stores it twice: once as the root and once as the all field.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ItemEboostPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout all;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout other;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes in
   * only views it actually found.
   */
  private ItemEboostPagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout all,
      @NonNull TextView closeButton, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout other, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton shareButton, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.closeButton = closeButton;
    this.linearLayout = linearLayout;
    this.other = other;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEboostPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEboostPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by hand below, which keeps the returned root the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_eboost_pager, parent, false);
    // parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEboostPagerBinding bind(@NonNull View rootView) {
    // The root itself is cast, so a root that is not a RelativeLayout fails here with a
    // ClassCastException before any child is looked up.
    RelativeLayout all = (RelativeLayout) rootView;

    int id;
    // Each step stores its ID before searching, so a break leaves id at the first missing view.
    // For example, if closeButton is found but linearLayout is not, id ends as R.id.linearLayout
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.other;
      RelativeLayout other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEboostPagerBinding((RelativeLayout) rootView, all, closeButton, linearLayout,
          other, progressBar, shareButton, textView1, textView2, title);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
