/*
 * Binds the daily_audio_layout layout, a ConstraintLayout root over eight child views: five
 * TextViews, an ImageView, a SeekBar and a plain View. inflate creates the tree and passes its
 * root to bind. bind looks up each id in order and throws a NullPointerException naming the first
 * missing one. The private constructor runs only after every lookup succeeds, so all fields of an
 * instance are non-null.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class DailyAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView observation;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView typeTextView;

  /**
   * Typed as plain View, so any view type under R.id.view2 satisfies the lookup. The other fields
   * need an exact type match.
   */
  @NonNull
  public final View view2;

  private DailyAudioLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTime, @NonNull TextView dateTextView, @NonNull TextView observation,
      @NonNull ImageView playPauseButton, @NonNull SeekBar seekBar,
      @NonNull TextView totalDuration, @NonNull TextView typeTextView, @NonNull View view2) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.dateTextView = dateTextView;
    this.observation = observation;
    this.playPauseButton = playPauseButton;
    this.seekBar = seekBar;
    this.totalDuration = totalDuration;
    this.typeTextView = typeTextView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root is returned for bind. addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyAudioLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that could not be found.
    int id;
    missingId: {
      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.observation;
      TextView observation = ViewBindings.findChildViewById(rootView, id);
      if (observation == null) {
        break missingId;
      }

      // The resource id is play_pause_button while the field is playPauseButton, so the error
      // message for this view shows the underscore name.
      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The generic lookup casts to SeekBar. A different widget under this id throws
      // ClassCastException instead of reaching the null check.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      // No cast narrower than View happens here, so only absence can fail this lookup.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot's return type. Any other root type
      // throws ClassCastException.
      return new DailyAudioLayoutBinding((ConstraintLayout) rootView, currentTime, dateTextView,
          observation, playPauseButton, seekBar, totalDuration, typeTextView, view2);
    }
    // Maps the id left from the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
