/*
 * Holds the single TextView of an item layout as a typed field, so callers need no ID lookup. Both
 * inflate overloads end in bind, which finds the view, fails if it is absent and builds the holder
 * around the root.
 */
package com.caltator.codeedittext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltator.codeedittext.R;

public final class ItemCodeEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCode;

  private ItemCodeEditTextBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked, so root is always the
    // inflated layout itself, never the parent.
    View root = inflater.inflate(R.layout.item_code_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCodeEditTextBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block while id still holds the ID that failed, so
    // the error below can name it.
    missingId: {
      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      // The root view must be a FrameLayout; any other view type fails this cast.
      return new ItemCodeEditTextBinding((FrameLayout) rootView, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
