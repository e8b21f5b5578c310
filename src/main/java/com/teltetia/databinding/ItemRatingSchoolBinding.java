/*
 * Binds the item_rating_school layout, a LinearLayout root with three text views and a star image.
 * bind checks the children in declaration order and reuses the root as the layout field. It throws
 * a NullPointerException naming the first id it cannot find, and inflate builds the tree and
 * passes it to bind.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemRatingSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Same reference as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView nbrnote;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView rateStar;

  private ItemRatingSchoolBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout layout, @NonNull TextView nbrnote, @NonNull TextView rate,
      @NonNull ImageView rateStar) {
    this.rootView = rootView;
    this.content = content;
    this.layout = layout;
    this.nbrnote = nbrnote;
    this.rate = rate;
    this.rateStar = rateStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rating_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingSchoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a wrong root type is caught only after content was
      // found. It then surfaces as ClassCastException rather than the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.nbrnote;
      TextView nbrnote = ViewBindings.findChildViewById(rootView, id);
      if (nbrnote == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_star;
      ImageView rateStar = ViewBindings.findChildViewById(rootView, id);
      if (rateStar == null) {
        break missingId;
      }

      return new ItemRatingSchoolBinding((LinearLayout) rootView, content, layout, nbrnote, rate,
          rateStar);
    }
    // id still holds the failed constant, because every assignment to id is immediately followed
    // by its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
