/*
 * Holds a typed reference to the single title text view of the sharing_adapter_cell_header layout
 * under a RelativeLayout root. Both inflate overloads end in bind, which finds title among the
 * root's children. bind throws a NullPointerException naming the ID when title is absent.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class SharingAdapterCellHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private SharingAdapterCellHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingAdapterCellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingAdapterCellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout parameters but is attached only by addView, and only when
    // attachToParent is true. A null parent with that flag set throws NullPointerException.
    View root = inflater.inflate(R.layout.sharing_adapter_cell_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingAdapterCellHeaderBinding bind(@NonNull View rootView) {
    // With one lookup, a break here can only mean title is missing, and id holds its ID for the
    // message.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root class.
      return new SharingAdapterCellHeaderBinding((RelativeLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
