/*
 * Holds typed references to the activity_smart_tv layout under a ConstraintLayout root: a
 * LottieAnimationView, a RelativeLayout, a platform ProgressBar and a BootstrapProgressBar, two
 * TextViews, a MaterialButton and an AppCompat Toolbar. Both inflate overloads inflate
 * R.layout.activity_smart_tv and pass the root to bind. bind looks up all eight child views by id
 * and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivitySmartTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LottieAnimationView is from com.airbnb.lottie; the layout must declare that class under
   * R.id.animationView.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout downloadLayout;

  /**
   * There are two separate progress widgets of different classes: this platform ProgressBar and
   * uploadProgressBar, a BootstrapProgressBar from the androidbootstrap library.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * A MaterialButton from Material Components; a plain Button under this id fails the typed lookup
   * in bind.
   */
  @NonNull
  public final MaterialButton scanQrCodeButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BootstrapProgressBar uploadProgressBar;

  private ActivitySmartTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout downloadLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull MaterialButton scanQrCodeButton, @NonNull TextView textView3,
      @NonNull Toolbar toolbar, @NonNull BootstrapProgressBar uploadProgressBar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.downloadLayout = downloadLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.scanQrCodeButton = scanQrCodeButton;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.uploadProgressBar = uploadProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartTvBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The lookups run in alphabetical field order and stop at the first null, so with both
    // textView3 and toolbar missing, only textView3 is reported.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.scanQrCodeButton;
      MaterialButton scanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      BootstrapProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // All eight views are known to be non-null here; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySmartTvBinding((ConstraintLayout) rootView, animationView, downloadLayout,
          progressBar, progressText, scanQrCodeButton, textView3, toolbar, uploadProgressBar);
    }
    // Turns the int id into a name of the form package:id/entry, such as one ending in
    // id/uploadProgressBar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
