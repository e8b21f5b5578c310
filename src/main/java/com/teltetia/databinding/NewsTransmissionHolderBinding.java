/*
 * Keeps typed references to the views of the news_transmission_holder layout, including a nested
 * NewsHeaderHolderBinding for an included header. inflate builds the tree and hands it to bind.
 * bind finds six child views by id, wraps the header view in its own binding, casts the root to
 * ConstraintLayout and passes everything to the private constructor.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsTransmissionHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView imageView114;

  @NonNull
  public final ImageView imageView115;

  /**
   * A binding object rather than a view: it wraps the view found under includeHeader, so its own
   * fields reach into the included layout.
   */
  @NonNull
  public final NewsHeaderHolderBinding includeHeader;

  @NonNull
  public final RelativeLayout transmissionHeader;

  @NonNull
  public final TextView transmissionTextView;

  private NewsTransmissionHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull TextView contentTextView,
      @NonNull ImageView imageView114, @NonNull ImageView imageView115,
      @NonNull NewsHeaderHolderBinding includeHeader, @NonNull RelativeLayout transmissionHeader,
      @NonNull TextView transmissionTextView) {
    this.rootView = rootView;
    this.body = body;
    this.contentTextView = contentTextView;
    this.imageView114 = imageView114;
    this.imageView115 = imageView115;
    this.includeHeader = includeHeader;
    this.transmissionHeader = transmissionHeader;
    this.transmissionTextView = transmissionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTransmissionHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTransmissionHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. The root is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_transmission_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTransmissionHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.imageView114;
      ImageView imageView114 = ViewBindings.findChildViewById(rootView, id);
      if (imageView114 == null) {
        break missingId;
      }

      id = R.id.imageView115;
      ImageView imageView115 = ViewBindings.findChildViewById(rootView, id);
      if (imageView115 == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception from NewsHeaderHolderBinding.bind is not caught here, so it leaves this
      // method directly instead of through the missing-id message below.
      NewsHeaderHolderBinding binding_includeHeader = NewsHeaderHolderBinding.bind(includeHeader);

      id = R.id.transmissionHeader;
      RelativeLayout transmissionHeader = ViewBindings.findChildViewById(rootView, id);
      if (transmissionHeader == null) {
        break missingId;
      }

      id = R.id.transmissionTextView;
      TextView transmissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (transmissionTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeded; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new NewsTransmissionHolderBinding((ConstraintLayout) rootView, body, contentTextView,
          imageView114, imageView115, binding_includeHeader, transmissionHeader,
          transmissionTextView);
    }
    // id holds the last value assigned before the break, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
