/*
 * Wraps the rate_application layout: a LinearLayout root with a caption, a rating button and five
 * star images, each held in a final typed field. inflate builds the tree and optionally attaches
 * it, then bind resolves all seven children by id. Construction happens only after every lookup
 * succeeds, so each star field is non-null for the binding's whole life. Rating logic, such as
 * lighting stars, is left to callers that use these fields.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class RateApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loveTeltetia;

  @NonNull
  public final Button rateTeltetia;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  private RateApplicationBinding(@NonNull LinearLayout rootView, @NonNull TextView loveTeltetia,
      @NonNull Button rateTeltetia, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5) {
    this.rootView = rootView;
    this.loveTeltetia = loveTeltetia;
    this.rateTeltetia = rateTeltetia;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root. addView below attaches it
    // when the flag is set.
    View root = inflater.inflate(R.layout.rate_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateApplicationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.love_teltetia;
      TextView loveTeltetia = ViewBindings.findChildViewById(rootView, id);
      if (loveTeltetia == null) {
        break missingId;
      }

      id = R.id.rate_teltetia;
      Button rateTeltetia = ViewBindings.findChildViewById(rootView, id);
      if (rateTeltetia == null) {
        break missingId;
      }

      // The five stars are separate ids and separate fields, so each has to be present. If star3
      // is missing, star4 and star5 are never searched.
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot's return type.
      return new RateApplicationBinding((LinearLayout) rootView, loveTeltetia, rateTeltetia, star1,
          star2, star3, star4, star5);
    }
    // getResourceName maps the failing id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view in order love_teltetia, rate_teltetia, star1 to star5 is the one
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
