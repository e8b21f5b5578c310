/*
 * Gives typed access to the views of the item_incoming_message layout. It inflates that layout or
 * takes an already inflated root, finds 35 required child views by id, and keeps them in public
 * final fields beside the RelativeLayout root. Control runs from either inflate overload into
 * bind, which looks each view up in a fixed order and then passes all of them to the private
 * constructor. If any lookup fails, no binding is built and bind throws with that view's resource
 * name. Every field is final and set once in the constructor, so the binding holds no other state.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.teltetia.R;
import com.varunest.sparkbutton.SparkButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemIncomingMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same View object that bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioplayer;

  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final RelativeLayout documentView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView error;

  @NonNull
  public final TextView extention;

  @NonNull
  public final ImageView heartImageView;

  @NonNull
  public final SparkButton heartSparkButton;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView laughImageView;

  @NonNull
  public final SparkButton laughSparkButton;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final SparkButton likeSparkButton;

  @NonNull
  public final ImageView mediaAttachment;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final LinearLayout reactionsButtonsLayout;

  @NonNull
  public final LinearLayout reactionsLayout;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView sadImageView;

  @NonNull
  public final SparkButton sadSparkButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seenby;

  @NonNull
  public final RelativeLayout tools;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final PlayerView videoPlayer;

  private ItemIncomingMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioplayer, @NonNull FlexboxLayout bubble, @NonNull ImageView check1,
      @NonNull ImageView check2, @NonNull RelativeLayout checkLayout,
      @NonNull TextView currentTime, @NonNull RelativeLayout documentView, @NonNull ImageView edit,
      @NonNull ImageView error, @NonNull TextView extention, @NonNull ImageView heartImageView,
      @NonNull SparkButton heartSparkButton, @NonNull ImageView ivFileIcon,
      @NonNull ImageView laughImageView, @NonNull SparkButton laughSparkButton,
      @NonNull TextView likeCountTextView, @NonNull ImageView likeImageView,
      @NonNull SparkButton likeSparkButton, @NonNull ImageView mediaAttachment,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar, @NonNull ImageView playPauseButton,
      @NonNull LinearLayout reactionsButtonsLayout, @NonNull LinearLayout reactionsLayout,
      @NonNull ImageView remove, @NonNull ImageView sadImageView,
      @NonNull SparkButton sadSparkButton, @NonNull SeekBar seekBar, @NonNull TextView seenby,
      @NonNull RelativeLayout tools, @NonNull TextView totalDuration,
      @NonNull TextView tvDocumentName, @NonNull TextView userName, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.audioplayer = audioplayer;
    this.bubble = bubble;
    this.check1 = check1;
    this.check2 = check2;
    this.checkLayout = checkLayout;
    this.currentTime = currentTime;
    this.documentView = documentView;
    this.edit = edit;
    this.error = error;
    this.extention = extention;
    this.heartImageView = heartImageView;
    this.heartSparkButton = heartSparkButton;
    this.ivFileIcon = ivFileIcon;
    this.laughImageView = laughImageView;
    this.laughSparkButton = laughSparkButton;
    this.likeCountTextView = likeCountTextView;
    this.likeImageView = likeImageView;
    this.likeSparkButton = likeSparkButton;
    this.mediaAttachment = mediaAttachment;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.playPauseButton = playPauseButton;
    this.reactionsButtonsLayout = reactionsButtonsLayout;
    this.reactionsLayout = reactionsLayout;
    this.remove = remove;
    this.sadImageView = sadImageView;
    this.sadSparkButton = sadSparkButton;
    this.seekBar = seekBar;
    this.seenby = seenby;
    this.tools = tools;
    this.totalDuration = totalDuration;
    this.tvDocumentName = tvDocumentName;
    this.userName = userName;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout without
   * casting; each call returns the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root comes back detached for the
   * caller to add to a container.
   */
  @NonNull
  public static ItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true
   * a non-null parent is required, because parent.addView is called on it directly.
   */
  @NonNull
  public static ItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that LayoutInflater returns the inflated root itself
    // rather than parent; bind needs that root for the lookups and the cast. Passing parent still
    // lets the inflater build layout params for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.item_incoming_message, parent, false);
    // Attaching happens only after inflation, so the view is added with the layout params made in
    // the step above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one from inflate. rootView
   * must be a RelativeLayout, or the cast at the end throws ClassCastException after all the
   * lookups have succeeded.
   */
  @NonNull
  public static ItemIncomingMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the first missing view
      // is reported. For example, if check1 is absent, audioplayer and bubble are found, the block
      // exits at check1 with id set to R.id.check1, and the views after it are never searched.
      id = R.id.audioplayer;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when no
      // view has it. The result is assigned to the declared type, so a view that has this id but a
      // different class fails with ClassCastException here instead of breaking out.
      LinearLayout audioplayer = ViewBindings.findChildViewById(rootView, id);
      if (audioplayer == null) {
        break missingId;
      }

      id = R.id.bubble;
      FlexboxLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.check1;
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.documentView;
      RelativeLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.extention;
      TextView extention = ViewBindings.findChildViewById(rootView, id);
      if (extention == null) {
        break missingId;
      }

      id = R.id.heartImageView;
      ImageView heartImageView = ViewBindings.findChildViewById(rootView, id);
      if (heartImageView == null) {
        break missingId;
      }

      id = R.id.heartSparkButton;
      SparkButton heartSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (heartSparkButton == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.laughImageView;
      ImageView laughImageView = ViewBindings.findChildViewById(rootView, id);
      if (laughImageView == null) {
        break missingId;
      }

      id = R.id.laughSparkButton;
      SparkButton laughSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (laughSparkButton == null) {
        break missingId;
      }

      id = R.id.likeCountTextView;
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeSparkButton;
      SparkButton likeSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (likeSparkButton == null) {
        break missingId;
      }

      id = R.id.mediaAttachment;
      ImageView mediaAttachment = ViewBindings.findChildViewById(rootView, id);
      if (mediaAttachment == null) {
        break missingId;
      }

      // This id is read from the chat library's R class, not the app's, so the layout must use the
      // id that library defines; on failure the same getResourceName call still produces its name.
      id = com.stfalcon.chatkit.R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.reactionsButtonsLayout;
      LinearLayout reactionsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsButtonsLayout == null) {
        break missingId;
      }

      id = R.id.reactionsLayout;
      LinearLayout reactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.sadImageView;
      ImageView sadImageView = ViewBindings.findChildViewById(rootView, id);
      if (sadImageView == null) {
        break missingId;
      }

      id = R.id.sadSparkButton;
      SparkButton sadSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (sadSparkButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seenby;
      TextView seenby = ViewBindings.findChildViewById(rootView, id);
      if (seenby == null) {
        break missingId;
      }

      id = R.id.tools;
      RelativeLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // videoPlayer is the last lookup; reaching the return below means all 35 views were found.
      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments go in constructor order, and rootView
      // is cast to the RelativeLayout type that getRoot promises.
      return new ItemIncomingMessageBinding((RelativeLayout) rootView, audioplayer, bubble, check1,
          check2, checkLayout, currentTime, documentView, edit, error, extention, heartImageView,
          heartSparkButton, ivFileIcon, laughImageView, laughSparkButton, likeCountTextView,
          likeImageView, likeSparkButton, mediaAttachment, messageText, messageTime,
          messageUserAvatar, playPauseButton, reactionsButtonsLayout, reactionsLayout, remove,
          sadImageView, sadSparkButton, seekBar, seenby, tools, totalDuration, tvDocumentName,
          userName, videoPlayer);
    }
    // Runs only after a break, with id holding the last id tried. getResourceName turns it into a
    // readable name in package:type/entry form, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name. No partial binding is ever
    // returned, so any binding that exists has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
