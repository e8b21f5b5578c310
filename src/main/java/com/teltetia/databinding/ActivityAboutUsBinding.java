/*
 * Gives AboutActivity typed access to the seven views of activity_about_us. inflate builds the
 * view tree and passes its root to bind, which finds each child by id and builds the binding only
 * once all seven are present. Lookups run in field order, accepted_cgu through toolbar, and stop
 * at the first absent view. So the exception names that one id even if several are missing.
 * getRoot returns the root view cast to ConstraintLayout.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Binding for R.layout.activity_about_us (AboutActivity).
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptedCgu;

  @NonNull
  public final TextView annexContent;

  @NonNull
  public final TextView annexTitle;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView cguRow;

  @NonNull
  public final TextView pdfTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptedCgu, @NonNull TextView annexContent, @NonNull TextView annexTitle, @NonNull TextView appVersion, @NonNull TextView cguRow, @NonNull TextView pdfTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acceptedCgu = acceptedCgu;
    this.annexContent = annexContent;
    this.annexTitle = annexTitle;
    this.appVersion = appVersion;
    this.cguRow = cguRow;
    this.pdfTextView = pdfTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accepted_cgu;
      TextView acceptedCgu = ViewBindings.findChildViewById(rootView, id);
      if (acceptedCgu == null) {
        break missingId;
      }

      id = R.id.annex_content;
      TextView annexContent = ViewBindings.findChildViewById(rootView, id);
      if (annexContent == null) {
        break missingId;
      }

      id = R.id.annex_title;
      TextView annexTitle = ViewBindings.findChildViewById(rootView, id);
      if (annexTitle == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cgu_row;
      TextView cguRow = ViewBindings.findChildViewById(rootView, id);
      if (cguRow == null) {
        break missingId;
      }

      id = R.id.pdf_text_view;
      TextView pdfTextView = ViewBindings.findChildViewById(rootView, id);
      if (pdfTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to the appcompat Toolbar on assignment. A view of another class
      // under this id throws a ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, acceptedCgu, annexContent, annexTitle, appVersion, cguRow, pdfTextView, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
