/*
 * Binds the fragment_sign_up_code layout, rooted at a RelativeLayout, to typed fields for a
 * CodeEditText, header and warning TextViews, a MaterialButton and a ProgressBar. The inflate
 * methods create the tree and pass its root to bind, which resolves the five required ids in order
 * before building the instance. If an id is not found, bind throws a NullPointerException naming
 * the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.caltator.codeedittext.CodeEditText;

public final class FragmentSignUpCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CodeEditText codeEditText;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so bind is the only way in and no field is ever null.
   */
  private FragmentSignUpCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CodeEditText codeEditText, @NonNull TextView headerTextView,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progress1,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
    this.progress1 = progress1;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout root; a parent, when given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sign_up_code, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for error reporting: the first missing id in this sequence ends the
      // block.
      id = R.id.codeEditText;
      CodeEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type fails with ClassCastException only
      // after every child was found.
      return new FragmentSignUpCodeBinding((RelativeLayout) rootView, codeEditText, headerTextView,
          nextButton, progress1, warningTextView);
    }
    // getResourceName turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
