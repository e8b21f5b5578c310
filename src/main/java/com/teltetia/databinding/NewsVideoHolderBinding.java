/*
 * Gives typed access to the views of the news_video_holder layout: a media3 PlayerView, a text
 * view and a nested NewsScheduleHeaderBinding. inflate builds the tree and calls bind. bind takes
 * the LinearLayout root as container, looks up three ids and wraps the schedule header view in its
 * own binding.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsVideoHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final NewsScheduleHeaderBinding scheduleLayout;

  @NonNull
  public final PlayerView videoPlayer;

  private NewsVideoHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView contentTextView, @NonNull NewsScheduleHeaderBinding scheduleLayout,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.container = container;
    this.contentTextView = contentTextView;
    this.scheduleLayout = scheduleLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsVideoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsVideoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_video_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsVideoHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // without reaching the missing-view check; container itself can never be reported missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here unchanged, and the videoPlayer
      // lookup only runs after it returns.
      NewsScheduleHeaderBinding binding_scheduleLayout = NewsScheduleHeaderBinding.bind(scheduleLayout);

      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new NewsVideoHolderBinding((LinearLayout) rootView, container, contentTextView,
          binding_scheduleLayout, videoPlayer);
    }
    // Reached only via break, with id naming the first of contentTextView, scheduleLayout or
    // videoPlayer that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
