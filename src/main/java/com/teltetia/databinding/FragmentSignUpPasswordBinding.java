/*
 * Wraps the fragment_sign_up_password layout and gives callers final, typed fields for its header,
 * button, password input, progress, text and image views. Inflating goes through bind, which looks
 * each view up by ID in a fixed order and throws, naming the first one absent. Only after every
 * lookup succeeds does the private constructor store the views, and getRoot then returns the
 * RelativeLayout at the top of the tree.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class FragmentSignUpPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ProgressBar progressBar14;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final ImageView viewP;

  /**
   * The constructor only stores its arguments. Null checks are done by bind, the only caller.
   */
  private FragmentSignUpPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTextView, @NonNull MaterialButton nextButton,
      @NonNull EditText passwordField, @NonNull ProgressBar progressBar14,
      @NonNull TextView textView71, @NonNull ImageView viewP) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
    this.passwordField = passwordField;
    this.progressBar14 = progressBar14;
    this.textView71 = textView71;
    this.viewP = viewP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the root is attached below only on request.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to the ID that was not found.
    missingId: {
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

      // Lookup order decides which view is named when several are missing. headerTextView is
      // checked first and viewP last.
      id = R.id.passwordField;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.progressBar14;
      ProgressBar progressBar14 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar14 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.viewP;
      // The lookup is cast to ImageView, so a view of another type at viewP throws
      // ClassCastException instead of reaching the error below.
      ImageView viewP = ViewBindings.findChildViewById(rootView, id);
      if (viewP == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentSignUpPasswordBinding((RelativeLayout) rootView, headerTextView,
          nextButton, passwordField, progressBar14, textView71, viewP);
    }
    // getResourceName gives the full resource name of the first missing ID, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
