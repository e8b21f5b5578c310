/*
 * Binds the guardian_item layout, a RelativeLayout root with six required child views: an image,
 * four text views and a nested LinearLayout. inflate builds the tree and passes its root to bind,
 * which looks each id up once and keeps the results in final fields, so a binding belongs to one
 * inflated tree for its lifetime.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class GuardianItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView guardianEmail;

  @NonNull
  public final TextView guardianName;

  @NonNull
  public final TextView guardianRelation;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView referentTextView;

  private GuardianItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImageView,
      @NonNull TextView guardianEmail, @NonNull TextView guardianName,
      @NonNull TextView guardianRelation, @NonNull LinearLayout linearLayout,
      @NonNull TextView referentTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.guardianEmail = guardianEmail;
    this.guardianName = guardianName;
    this.guardianRelation = guardianRelation;
    this.linearLayout = linearLayout;
    this.referentTextView = referentTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and the caller places it; the three-argument
    // form is needed when a container's layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches; attaching is done by addView below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guardian_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The checks run in this order and stop at the first miss, so with guardianName and
      // referentTextView both missing only guardianName is reported.
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.guardianEmail;
      TextView guardianEmail = ViewBindings.findChildViewById(rootView, id);
      if (guardianEmail == null) {
        break missingId;
      }

      id = R.id.guardianName;
      TextView guardianName = ViewBindings.findChildViewById(rootView, id);
      if (guardianName == null) {
        break missingId;
      }

      id = R.id.guardianRelation;
      TextView guardianRelation = ViewBindings.findChildViewById(rootView, id);
      if (guardianRelation == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.referentTextView;
      TextView referentTextView = ViewBindings.findChildViewById(rootView, id);
      if (referentTextView == null) {
        break missingId;
      }

      // All six children were found; casting rootView throws ClassCastException if the root is not
      // a RelativeLayout.
      return new GuardianItemBinding((RelativeLayout) rootView, avatarImageView, guardianEmail,
          guardianName, guardianRelation, linearLayout, referentTextView);
    }
    // The reported name has the form package:id/entry and is built from the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
