/*
 * Binds the image_daily_layout layout, a ConstraintLayout root with seven required children, one
 * of them held only as a plain View. The inflate methods build the tree and hand it to bind. bind
 * looks up each id once, in a fixed order, and either returns a binding holding all of them or
 * throws naming the first id it could not find.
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

public final class ImageDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView observation;

  @NonNull
  public final TextView stringValue;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView value1;

  @NonNull
  public final View view2;

  private ImageDailyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull ImageView icon, @NonNull TextView observation,
      @NonNull TextView stringValue, @NonNull TextView typeTextView, @NonNull TextView value1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.icon = icon;
    this.observation = observation;
    this.stringValue = stringValue;
    this.typeTextView = typeTextView;
    this.value1 = value1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView, so both
    // paths end in bind with the same root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.image_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDailyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.observation;
      TextView observation = ViewBindings.findChildViewById(rootView, id);
      if (observation == null) {
        break missingId;
      }

      id = R.id.stringValue;
      TextView stringValue = ViewBindings.findChildViewById(rootView, id);
      if (stringValue == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.view2;
      // Typed as View, so any widget with this id passes the lookup, while the earlier typed
      // assignments fail with ClassCastException if the found view is of another class.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ImageDailyLayoutBinding((ConstraintLayout) rootView, dateTextView, icon,
          observation, stringValue, typeTextView, value1, view2);
    }
    // The failed id becomes a name of the form package:id/entry; a missing value1, for example,
    // yields a message ending in id/value1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
