/*
 * Wraps the views of the item_outcoming_message layout so callers reach each child through a typed
 * final field instead of repeated lookups. Instances come from the static methods. inflate builds
 * the view tree from the layout and hands it to bind, while bind alone accepts a tree that was
 * already inflated. bind looks up every required child by id in a fixed order and calls the
 * private constructor only once all of them are found. The first missing id stops the lookups and
 * is reported by name in a NullPointerException. The resulting object holds references only and
 * adds no behaviour of its own.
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

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the single
 * view tree it was built from.
 */
public final class ItemOutcomingMessageBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot, which narrows the return type
   * to RelativeLayout.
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

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final RelativeLayout outcomming;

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
  public final RelativeLayout seen;

  @NonNull
  public final TextView seenby;

  @NonNull
  public final TextView seentext;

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

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Arguments are positional and many share a type, so swapping two ImageView or TextView
   * arguments would still compile and silently wire the wrong views.
   */
  private ItemOutcomingMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioplayer, @NonNull FlexboxLayout bubble, @NonNull ImageView check1,
      @NonNull ImageView check2, @NonNull RelativeLayout checkLayout,
      @NonNull TextView currentTime, @NonNull RelativeLayout documentView, @NonNull ImageView edit,
      @NonNull ImageView error, @NonNull TextView extention, @NonNull ImageView heartImageView,
      @NonNull SparkButton heartSparkButton, @NonNull ImageView ivFileIcon,
      @NonNull ImageView laughImageView, @NonNull SparkButton laughSparkButton,
      @NonNull TextView likeCountTextView, @NonNull ImageView likeImageView,
      @NonNull SparkButton likeSparkButton, @NonNull ImageView mediaAttachment,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar, @NonNull RelativeLayout outcomming,
      @NonNull ImageView playPauseButton, @NonNull LinearLayout reactionsButtonsLayout,
      @NonNull LinearLayout reactionsLayout, @NonNull ImageView remove,
      @NonNull ImageView sadImageView, @NonNull SparkButton sadSparkButton,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout seen, @NonNull TextView seenby,
      @NonNull TextView seentext, @NonNull RelativeLayout tools,
      @NonNull TextView totalDuration, @NonNull TextView tvDocumentName,
      @NonNull TextView userName, @NonNull PlayerView videoPlayer) {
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
    this.outcomming = outcomming;
    this.playPauseButton = playPauseButton;
    this.reactionsButtonsLayout = reactionsButtonsLayout;
    this.reactionsLayout = reactionsLayout;
    this.remove = remove;
    this.sadImageView = sadImageView;
    this.sadSparkButton = sadSparkButton;
    this.seekBar = seekBar;
    this.seen = seen;
    this.seenby = seenby;
    this.seentext = seentext;
    this.tools = tools;
    this.totalDuration = totalDuration;
    this.tvDocumentName = tvDocumentName;
    this.userName = userName;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the top view of the bound tree, which is the same object as the outcomming field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ItemOutcomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutcomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false for attaching, whatever the caller asked. The parent is still
    // passed so the inflater can build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.item_outcoming_message, parent, false);
    // Attaching is done by hand afterwards, and a null parent with attachToParent true fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view handed to bind directly.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root view. The root must be a RelativeLayout, since it is
   * cast twice below, and every listed child id must be present beneath it.
   */
  @NonNull
  public static ItemOutcomingMessageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the exception code after it. Lookups run in the order below, so when two
    // views are missing only the earlier one is named.
    missingId: {
      id = R.id.audioplayer;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no match exists.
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

      // This id comes from the com.stfalcon.chatkit resources rather than com.teltetia.R, so the
      // layout must carry that library's messageText id for binding to succeed.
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

      // There is no lookup or null check here, because the root itself is reused as this field. A
      // root that is not a RelativeLayout throws ClassCastException instead of the missing-view
      // error.
      RelativeLayout outcomming = (RelativeLayout) rootView;

      // The layout id uses underscores while the field is playPauseButton, and only this constant
      // ties the two together.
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

      id = R.id.seen;
      RelativeLayout seen = ViewBindings.findChildViewById(rootView, id);
      if (seen == null) {
        break missingId;
      }

      id = R.id.seenby;
      TextView seenby = ViewBindings.findChildViewById(rootView, id);
      if (seenby == null) {
        break missingId;
      }

      id = R.id.seentext;
      TextView seentext = ViewBindings.findChildViewById(rootView, id);
      if (seentext == null) {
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

      // This is the last required view, so passing this check means all thirty-seven child lookups
      // succeeded.
      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and outcomming end up as
      // the same reference.
      return new ItemOutcomingMessageBinding((RelativeLayout) rootView, audioplayer, bubble, check1,
          check2, checkLayout, currentTime, documentView, edit, error, extention, heartImageView,
          heartSparkButton, ivFileIcon, laughImageView, laughSparkButton, likeCountTextView,
          likeImageView, likeSparkButton, mediaAttachment, messageText, messageTime,
          messageUserAvatar, outcomming, playPauseButton, reactionsButtonsLayout, reactionsLayout,
          remove, sadImageView, sadSparkButton, seekBar, seen, seenby, seentext, tools,
          totalDuration, tvDocumentName, userName, videoPlayer);
    }
    // Only reached after a break. getResourceName turns the numeric id into its package:id/name
    // text, so a missing bubble view is reported by its layout name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the NonNull
    // contract on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
