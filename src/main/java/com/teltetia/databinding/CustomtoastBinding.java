package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

/**
 * Wraps the customtoast layout, a ConstraintLayout root holding a single TextView. inflate builds
 * the tree and passes its root to bind. bind looks up that one TextView and either builds the
 * binding or throws a NullPointerException naming the missing id.
 */
public final class CustomtoastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView80;

  private CustomtoastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView80) {
    this.rootView = rootView;
    this.textView80 = textView80;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomtoastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomtoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root is what bind receives. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.customtoast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomtoastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure always names R.id.textView80.
      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CustomtoastBinding((ConstraintLayout) rootView, textView80);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
