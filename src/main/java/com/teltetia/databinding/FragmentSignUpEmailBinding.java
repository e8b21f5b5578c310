/*
 * Wraps the fragment_sign_up_email layout and exposes its input, header, button and progress views
 * as final typed fields. The inflate overloads feed bind, which checks each required child before
 * the private constructor runs, so a built instance never holds a null view. getRoot returns the
 * RelativeLayout at the top of the tree.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class FragmentSignUpEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar14;

  private FragmentSignUpEmailBinding(@NonNull RelativeLayout rootView, @NonNull EditText emailField,
      @NonNull TextView headerTextView, @NonNull MaterialButton nextButton,
      @NonNull ProgressBar progressBar14) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
    this.progressBar14 = progressBar14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent only supplies layout params, and the root is added by
    // hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmailBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID currently being sought, so leaving this block early lets the code after it
    // name the absent view.
    missingId: {
      id = R.id.emailField;
      // The lookup is typed, so a view at this ID that is not an EditText throws
      // ClassCastException rather than taking the missing-ID path.
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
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

      id = R.id.progressBar14;
      ProgressBar progressBar14 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar14 == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass. It throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentSignUpEmailBinding((RelativeLayout) rootView, emailField, headerTextView,
          nextButton, progressBar14);
    }
    // Reached only through a break. getResourceName turns the first missing ID into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
