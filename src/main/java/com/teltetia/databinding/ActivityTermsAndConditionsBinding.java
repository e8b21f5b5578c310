/*
 * Gives typed access to the RelativeLayout root and fifteen views of the
 * activity_terms_and_conditions layout. Callers get an instance either from an inflate overload,
 * which builds the tree and hands it to bind, or by passing an existing tree to bind directly.
 * bind resolves every required id, and any single absent view aborts the whole binding with a
 * NullPointerException that names it. The public fields are final and assigned only in the private
 * constructor, so each one keeps pointing at the view found in the tree that was bound.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView annexContent;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView cguPdfTextView;

  @NonNull
  public final LinearLayoutCompat cguProLayout;

  @NonNull
  public final SwitchCompat cguSwitch;

  @NonNull
  public final TextView cgupdf2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final SwitchCompat parentalSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView time;

  /**
   * Takes the fifteen views in the same order bind finds them. Being private, it is reached only
   * after all fifteen lookups returned a view.
   */
  private ActivityTermsAndConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView annexContent, @NonNull MaterialButton backButton,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView cguPdfTextView, @NonNull LinearLayoutCompat cguProLayout,
      @NonNull SwitchCompat cguSwitch, @NonNull TextView cgupdf2,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView37,
      @NonNull MaterialButton nextButton, @NonNull SwitchCompat parentalSwitch,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView, @NonNull TextView time) {
    this.rootView = rootView;
    this.annexContent = annexContent;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.buttonsContainer = buttonsContainer;
    this.cguPdfTextView = cguPdfTextView;
    this.cguProLayout = cguProLayout;
    this.cguSwitch = cguSwitch;
    this.cgupdf2 = cgupdf2;
    this.constraintLayout2 = constraintLayout2;
    this.imageView37 = imageView37;
    this.nextButton = nextButton;
    this.parentalSwitch = parentalSwitch;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params and is told not to attach. The
    // following addView does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field-name order, so a layout missing several ids always reports the earliest
    // one in this sequence. For example, a missing annex_content is reported ahead of a missing
    // time.
    missingId: {
      // The layout id is annex_content while the field is annexContent. This constant must match
      // the id as written in the layout, not the field name.
      id = R.id.annex_content;
      // The generic lookup is cast to the declared local type on assignment. A view carrying this
      // id but of another class therefore throws ClassCastException here instead of yielding null.
      WebView annexContent = ViewBindings.findChildViewById(rootView, id);
      if (annexContent == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cguPdfTextView;
      TextView cguPdfTextView = ViewBindings.findChildViewById(rootView, id);
      if (cguPdfTextView == null) {
        break missingId;
      }

      id = R.id.cguProLayout;
      LinearLayoutCompat cguProLayout = ViewBindings.findChildViewById(rootView, id);
      if (cguProLayout == null) {
        break missingId;
      }

      id = R.id.cguSwitch;
      SwitchCompat cguSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cguSwitch == null) {
        break missingId;
      }

      id = R.id.cgupdf2;
      TextView cgupdf2 = ViewBindings.findChildViewById(rootView, id);
      if (cgupdf2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      // Nested containers such as this one are found like any other view, by searching everything
      // below rootView rather than only its direct children.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView37;
      ImageView imageView37 = ViewBindings.findChildViewById(rootView, id);
      if (imageView37 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.parentalSwitch;
      SwitchCompat parentalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parentalSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every public field of the new binding
      // is non-null. The cast to RelativeLayout is where a root of any other class fails.
      return new ActivityTermsAndConditionsBinding((RelativeLayout) rootView, annexContent,
          backButton, bottomSheet, buttonsContainer, cguPdfTextView, cguProLayout, cguSwitch,
          cgupdf2, constraintLayout2, imageView37, nextButton, parentalSwitch, progressBar,
          scrollView, time);
    }
    // getResourceName yields the package:type/entry form, so a missing parentalSwitch produces
    // "Missing required view with ID: com.teltetia:id/parentalSwitch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
