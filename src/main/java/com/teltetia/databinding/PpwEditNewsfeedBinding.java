/*
 * Wraps the ppw_edit_newsfeed layout: a FrameLayout root holding six text entries and five
 * separator views, each exposed as a final typed field. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind resolves all eleven
 * children by id before building the binding, so the object either exists with every field set or
 * is never created. Nothing here hides or shows entries; callers get the views and decide that
 * themselves.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class PpwEditNewsfeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blockUserTextView;

  @NonNull
  public final TextView deleteTextView;

  /**
   * The divider fields are typed as plain View, so any view class with these ids satisfies bind.
   */
  @NonNull
  public final View dividerBlockUser;

  @NonNull
  public final View dividerDelete;

  @NonNull
  public final View dividerHidePost;

  @NonNull
  public final View dividerReportPost;

  @NonNull
  public final View dividerReportUser;

  @NonNull
  public final TextView hidePostTextView;

  @NonNull
  public final TextView modifyTextView;

  @NonNull
  public final TextView reportPostTextView;

  @NonNull
  public final TextView reportUserTextView;

  private PpwEditNewsfeedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockUserTextView, @NonNull TextView deleteTextView,
      @NonNull View dividerBlockUser, @NonNull View dividerDelete,
      @NonNull View dividerHidePost, @NonNull View dividerReportPost,
      @NonNull View dividerReportUser, @NonNull TextView hidePostTextView,
      @NonNull TextView modifyTextView, @NonNull TextView reportPostTextView,
      @NonNull TextView reportUserTextView) {
    this.rootView = rootView;
    this.blockUserTextView = blockUserTextView;
    this.deleteTextView = deleteTextView;
    this.dividerBlockUser = dividerBlockUser;
    this.dividerDelete = dividerDelete;
    this.dividerHidePost = dividerHidePost;
    this.dividerReportPost = dividerReportPost;
    this.dividerReportUser = dividerReportUser;
    this.hidePostTextView = hidePostTextView;
    this.modifyTextView = modifyTextView;
    this.reportPostTextView = reportPostTextView;
    this.reportUserTextView = reportUserTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwEditNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwEditNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. The parent, when
    // given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.ppw_edit_newsfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwEditNewsfeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before searching, so at any break id names the view that failed. For
    // example, if dividerHidePost and modifyTextView are both absent, the first four lookups
    // succeed, the fifth breaks with id equal to R.id.dividerHidePost, and modifyTextView is never
    // searched.
    missingId: {
      id = R.id.blockUserTextView;
      TextView blockUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (blockUserTextView == null) {
        break missingId;
      }

      id = R.id.deleteTextView;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.dividerBlockUser;
      // findChildViewById returns a generic type inferred from the variable, so a view with this
      // id of an unexpected class would fail with a ClassCastException here rather than a null.
      View dividerBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (dividerBlockUser == null) {
        break missingId;
      }

      id = R.id.dividerDelete;
      View dividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete == null) {
        break missingId;
      }

      id = R.id.dividerHidePost;
      View dividerHidePost = ViewBindings.findChildViewById(rootView, id);
      if (dividerHidePost == null) {
        break missingId;
      }

      id = R.id.dividerReportPost;
      View dividerReportPost = ViewBindings.findChildViewById(rootView, id);
      if (dividerReportPost == null) {
        break missingId;
      }

      id = R.id.dividerReportUser;
      View dividerReportUser = ViewBindings.findChildViewById(rootView, id);
      if (dividerReportUser == null) {
        break missingId;
      }

      id = R.id.hidePostTextView;
      TextView hidePostTextView = ViewBindings.findChildViewById(rootView, id);
      if (hidePostTextView == null) {
        break missingId;
      }

      id = R.id.modifyTextView;
      TextView modifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (modifyTextView == null) {
        break missingId;
      }

      id = R.id.reportPostTextView;
      TextView reportPostTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportPostTextView == null) {
        break missingId;
      }

      id = R.id.reportUserTextView;
      TextView reportUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportUserTextView == null) {
        break missingId;
      }

      // Reached only after eleven non-null lookups. The arguments follow the constructor's
      // parameter order, which differs from the lookup order only in where the root comes first.
      return new PpwEditNewsfeedBinding((FrameLayout) rootView, blockUserTextView, deleteTextView,
          dividerBlockUser, dividerDelete, dividerHidePost, dividerReportPost, dividerReportUser,
          hidePostTextView, modifyTextView, reportPostTextView, reportUserTextView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
