package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Holds references into the custom_report_block_user_view layout: a RelativeLayout root over five
 * TextViews and one ImageView. inflate builds the tree and gives its root to bind. bind looks up
 * the six ids in a fixed order and, on the first miss, throws a NullPointerException naming that
 * id. The private constructor runs only after all six are found, so no field of an instance is
 * null.
 */
public final class CustomReportBlockUserViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView blockButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView text;

  /**
   * Reached only from bind with already-checked references, which it stores unchanged.
   */
  private CustomReportBlockUserViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView block, @NonNull TextView blockButton, @NonNull ImageView icon,
      @NonNull TextView report, @NonNull TextView reportButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.block = block;
    this.blockButton = blockButton;
    this.icon = icon;
    this.report = report;
    this.reportButton = reportButton;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomReportBlockUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomReportBlockUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root itself is returned. parent only lends layout params until
    // the optional addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_report_block_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomReportBlockUserViewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the failure path can report the right view.
    int id;
    missingId: {
      // The order of these lookups decides which view is reported when several are missing. With
      // both blockButton and text absent, for example, only blockButton is named.
      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.blockButton;
      TextView blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.icon;
      // The generic lookup casts to ImageView, so a non-ImageView under this id throws
      // ClassCastException rather than breaking out.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.reportButton;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Every argument is non-null here. The root cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new CustomReportBlockUserViewBinding((RelativeLayout) rootView, block, blockButton,
          icon, report, reportButton, text);
    }
    // getResourceName maps the id that failed to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
