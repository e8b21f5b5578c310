/*
 * Binds a FrameLayout whose one required child, legendLayout, is an included weekday legend. bind
 * finds that child and delegates to CalendarDayLegendBinding.bind, storing the nested binding
 * rather than a raw view. Failures can therefore come from two levels: a missing legend reports
 * R.id.legendLayout here, while a missing day label throws from the nested bind with that label's
 * ID.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  private CalendarHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarDayLegendBinding legendLayout) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    // The included legend layout is required; a missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The found child becomes the nested binding's root, so it must be a LinearLayout, and its
      // seven day TextViews are searched for beneath it.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      return new CalendarHeaderBinding((FrameLayout) rootView, binding_legendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
