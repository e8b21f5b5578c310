/*
 * Gives typed references to the views of the fragment_sign_up_relatives layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated view straight to bind. bind resolves seven
 * child ids once and stores them in final fields, so each field keeps its view for the binding's
 * whole life and reading it never searches the tree again.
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

public final class FragmentSignUpRelativesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText birthday;

  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final EditText lastNameField;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar14;

  private FragmentSignUpRelativesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull EditText birthday, @NonNull EditText firstNameField,
      @NonNull TextView headerTextView, @NonNull EditText lastNameField,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar14) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.birthday = birthday;
    this.firstNameField = firstNameField;
    this.headerTextView = headerTextView;
    this.lastNameField = lastNameField;
    this.nextButton = nextButton;
    this.progressBar14 = progressBar14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpRelativesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpRelativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and a non-null parent is used only to build
    // the root's layout params. Attaching, if asked, is done by addView below, so attachToParent
    // true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_sign_up_relatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpRelativesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first of them; with both birthday and nextButton absent, id still holds R.id.birthday at
      // the break.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      EditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.firstNameField;
      EditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.lastNameField;
      EditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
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

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentSignUpRelativesBinding((RelativeLayout) rootView, avatar, birthday,
          firstNameField, headerTextView, lastNameField, nextButton, progressBar14);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
