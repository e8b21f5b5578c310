/*
 * Binds the video screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_video and passes its root to bind. bind looks up twenty-one required children,
 * among them a CameraView and a SlidingUpPanelLayout from outside libraries. It passes them to the
 * private constructor, which only stores them. The binding starts no camera or playback and sets
 * no listeners, and a missing id makes bind throw NullPointerException before any instance exists.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.otaliastudios.cameraview.CameraView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot() gives callers FrameLayout without a cast. bind's final cast
   * is what enforces this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * Holds the CameraView from the otaliastudios library. The binding only stores the reference and
   * does not open or configure the camera.
   */
  @NonNull
  public final CameraView cam;

  @NonNull
  public final ImageView fade;

  @NonNull
  public final ImageView filters;

  @NonNull
  public final ImageView filters2;

  @NonNull
  public final GridView grud;

  @NonNull
  public final ImageView play;

  @NonNull
  public final RelativeLayout playit;

  @NonNull
  public final ImageView record;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView send;

  /**
   * Named as the camel-case form of the id sliding_layout looked up in bind. Renaming that id in
   * the layout changes this field's name.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView start;

  @NonNull
  public final ImageView swich;

  /**
   * switch1 is a SwitchCompat and swich is an ImageView. They are separate views with separate
   * ids.
   */
  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final ImageView test;

  @NonNull
  public final TextView timer;

  @NonNull
  public final RelativeLayout tools;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so only bind builds instances. Twenty-two parameters include eight ImageViews, four
   * RelativeLayouts and three TextViews, so the argument order in bind must match this list or
   * views silently swap fields.
   */
  private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout background, @NonNull RelativeLayout bottom, @NonNull CameraView cam,
      @NonNull ImageView fade, @NonNull ImageView filters, @NonNull ImageView filters2,
      @NonNull GridView grud, @NonNull ImageView play, @NonNull RelativeLayout playit,
      @NonNull ImageView record, @NonNull RecyclerView recycler, @NonNull TextView send,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TextView start, @NonNull ImageView swich,
      @NonNull SwitchCompat switch1, @NonNull ImageView test, @NonNull TextView timer,
      @NonNull RelativeLayout tools, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.bottom = bottom;
    this.cam = cam;
    this.fade = fade;
    this.filters = filters;
    this.filters2 = filters2;
    this.grud = grud;
    this.play = play;
    this.playit = playit;
    this.record = record;
    this.recycler = recycler;
    this.send = send;
    this.slidingLayout = slidingLayout;
    this.start = start;
    this.swich = swich;
    this.switch1 = switch1;
    this.test = test;
    this.timer = timer;
    this.tools = tools;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree: null parent and no attaching, so the root's layout_ attributes do
    // not apply until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the call returns the layout's own root rather than parent. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each null result breaks out with id holding the failing id. Lookups run alphabetically by
    // field, so with both timer and cam missing, only cam is named.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cam;
      // findChildViewById returns a generic type. If a view with this id is not a CameraView, the
      // assignment throws ClassCastException rather than reaching the missing-view message.
      CameraView cam = ViewBindings.findChildViewById(rootView, id);
      if (cam == null) {
        break missingId;
      }

      id = R.id.fade;
      ImageView fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.filters;
      ImageView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.filters2;
      ImageView filters2 = ViewBindings.findChildViewById(rootView, id);
      if (filters2 == null) {
        break missingId;
      }

      id = R.id.grud;
      GridView grud = ViewBindings.findChildViewById(rootView, id);
      if (grud == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playit;
      RelativeLayout playit = ViewBindings.findChildViewById(rootView, id);
      if (playit == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      // Same check as the others. If the sliding panel is absent, the error names sliding_layout
      // and none of the later ids are looked up.
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.swich;
      ImageView swich = ViewBindings.findChildViewById(rootView, id);
      if (swich == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.test;
      ImageView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tools;
      RelativeLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all twenty-one
      // children were found.
      return new ActivityVideoBinding((FrameLayout) rootView, back, background, bottom, cam, fade,
          filters, filters2, grud, play, playit, record, recycler, send, slidingLayout, start, swich,
          switch1, test, timer, tools, videoView);
    }
    // getResourceName turns the failing id into its qualified name, for example one ending in
    // "id/videoView". An id absent from the resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
