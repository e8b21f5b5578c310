/*
 * Binds the item_language layout: a ConstraintLayout root holding two ImageViews and a TextView,
 * found by id and kept as public final fields. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks the three views up in order and builds the binding through
 * the private constructor, or throws naming the first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImageview;

  @NonNull
  public final ImageView languageFlag;

  @NonNull
  public final TextView languageName;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageview, @NonNull ImageView languageFlag,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.checkImageview = checkImageview;
    this.languageFlag = languageFlag;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, comes back and reaches bind.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups go checkImageview, languageFlag, languageName and stop at the first null. If
      // languageFlag is absent, id is left as R.id.languageFlag and languageName is never
      // searched.
      id = R.id.checkImageview;
      ImageView checkImageview = ViewBindings.findChildViewById(rootView, id);
      if (checkImageview == null) {
        break missingId;
      }

      id = R.id.languageFlag;
      ImageView languageFlag = ViewBindings.findChildViewById(rootView, id);
      if (languageFlag == null) {
        break missingId;
      }

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all three views were found.
      return new ItemLanguageBinding((ConstraintLayout) rootView, checkImageview, languageFlag,
          languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
