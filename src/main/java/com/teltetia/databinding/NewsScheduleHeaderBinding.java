/*
 * Gives a typed field for the single TextView in the news_schedule_header layout. inflate builds
 * the layout from XML and passes its root to bind, which returns a binding or throws naming the
 * missing id. The root must be a LinearLayout.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsScheduleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleTextView;

  private NewsScheduleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleTextView) {
    this.rootView = rootView;
    this.scheduleTextView = scheduleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_schedule_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsScheduleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scheduleTextView;
      // A view with this id that is not a TextView fails the assignment with a ClassCastException,
      // not with the missing-view exception.
      TextView scheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new NewsScheduleHeaderBinding((LinearLayout) rootView, scheduleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
