/*
 * Holds typed references to the three views of the answer main layout. inflate builds the layout
 * and passes its root to bind, which checks body, dotsIndicator and view_pager in that order and
 * either returns an immutable binding or throws, naming the first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.util.MyViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityAnswerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final MyViewPager viewPager;

  private ActivityAnswerMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull DotsIndicator dotsIndicator, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.body = body;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_answer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The layout id is view_pager while the field is viewPager. The found view is assigned to a
      // MyViewPager variable, so the view under this id must be of that type or a
      // ClassCastException follows.
      id = R.id.view_pager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this layout's root must be a RelativeLayout as well
      // as body.
      return new ActivityAnswerMainBinding((RelativeLayout) rootView, body, dotsIndicator,
          viewPager);
    }
    // Only reached through a break. The message gives the full resource name, for example ending
    // in id/dotsIndicator if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
