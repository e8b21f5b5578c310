/*
 * Collects the twenty child views of a bottom cell layout into one holder of final references.
 * These include five SparkButton reaction buttons with their icons, and the like, view and share
 * text views. A caller either inflates the layout, which then flows into bind, or binds a view
 * tree it already has. bind walks the IDs in a fixed order and keeps the last tried ID in a local,
 * so the first absent view can be named in a NullPointerException. Only when all twenty are found
 * is the root cast to ConstraintLayout and the holder built.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.varunest.sparkbutton.SparkButton;

public final class BottomCellV3Binding implements ViewBinding {
  /**
   * This is the ConstraintLayout that getRoot returns, and every child field below was found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView heartIcon;

  /**
   * This is one of five SparkButton fields, each found by its own ID. Four of them share a name
   * prefix with an ImageView icon field (heart, laugh, like, sad), and reactionSparkButton has no
   * such partner.
   */
  @NonNull
  public final SparkButton heartSparkButton;

  @NonNull
  public final ImageView imageView59;

  @NonNull
  public final ImageView laughIcon;

  @NonNull
  public final SparkButton laughSparkButton;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final SparkButton likeSparkButton;

  @NonNull
  public final TextView likecount;

  @NonNull
  public final TextView liketext;

  /**
   * This is a ConstraintLayout inside the cell, found by R.id.parent. It is unrelated to the
   * parent ViewGroup argument of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ConstraintLayout pro;

  @NonNull
  public final SparkButton reactionSparkButton;

  @NonNull
  public final LinearLayout reactlayout;

  @NonNull
  public final ImageView sadIcon;

  @NonNull
  public final SparkButton sadSparkButton;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Despite its name, this is an ImageView child found by R.id.view, not the root view.
   */
  @NonNull
  public final ImageView view;

  @NonNull
  public final ConstraintLayout viewlayout;

  /**
   * The constructor is private, so every instance comes from bind with all twenty-one references
   * already checked as non-null.
   */
  private BottomCellV3Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttons,
      @NonNull ImageView heartIcon, @NonNull SparkButton heartSparkButton,
      @NonNull ImageView imageView59, @NonNull ImageView laughIcon,
      @NonNull SparkButton laughSparkButton, @NonNull ImageView likeIcon,
      @NonNull SparkButton likeSparkButton, @NonNull TextView likecount, @NonNull TextView liketext,
      @NonNull ConstraintLayout parent, @NonNull ConstraintLayout pro,
      @NonNull SparkButton reactionSparkButton, @NonNull LinearLayout reactlayout,
      @NonNull ImageView sadIcon, @NonNull SparkButton sadSparkButton, @NonNull TextView tvShareTo,
      @NonNull TextView tvViewCount, @NonNull ImageView view,
      @NonNull ConstraintLayout viewlayout) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.heartIcon = heartIcon;
    this.heartSparkButton = heartSparkButton;
    this.imageView59 = imageView59;
    this.laughIcon = laughIcon;
    this.laughSparkButton = laughSparkButton;
    this.likeIcon = likeIcon;
    this.likeSparkButton = likeSparkButton;
    this.likecount = likecount;
    this.liketext = liketext;
    this.parent = parent;
    this.pro = pro;
    this.reactionSparkButton = reactionSparkButton;
    this.reactlayout = reactlayout;
    this.sadIcon = sadIcon;
    this.sadSparkButton = sadSparkButton;
    this.tvShareTo = tvShareTo;
    this.tvViewCount = tvViewCount;
    this.view = view;
    this.viewlayout = viewlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomCellV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so parent only supplies layout parameters. The
   * root is added by hand only when attachToParent is true, and then parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static BottomCellV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_cell_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCellV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it. id is assigned
    // just before each lookup, so at the break it holds the ID of the missing view.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.heartIcon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.heartSparkButton;
      SparkButton heartSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (heartSparkButton == null) {
        break missingId;
      }

      id = R.id.imageView59;
      ImageView imageView59 = ViewBindings.findChildViewById(rootView, id);
      if (imageView59 == null) {
        break missingId;
      }

      id = R.id.laughIcon;
      ImageView laughIcon = ViewBindings.findChildViewById(rootView, id);
      if (laughIcon == null) {
        break missingId;
      }

      id = R.id.laughSparkButton;
      SparkButton laughSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (laughSparkButton == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeSparkButton;
      SparkButton likeSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (likeSparkButton == null) {
        break missingId;
      }

      id = R.id.likecount;
      TextView likecount = ViewBindings.findChildViewById(rootView, id);
      if (likecount == null) {
        break missingId;
      }

      id = R.id.liketext;
      TextView liketext = ViewBindings.findChildViewById(rootView, id);
      if (liketext == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pro;
      ConstraintLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.reactionSparkButton;
      SparkButton reactionSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (reactionSparkButton == null) {
        break missingId;
      }

      id = R.id.reactlayout;
      LinearLayout reactlayout = ViewBindings.findChildViewById(rootView, id);
      if (reactlayout == null) {
        break missingId;
      }

      id = R.id.sadIcon;
      ImageView sadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sadIcon == null) {
        break missingId;
      }

      id = R.id.sadSparkButton;
      SparkButton sadSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (sadSparkButton == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      TextView tvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewlayout;
      ConstraintLayout viewlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewlayout == null) {
        break missingId;
      }

      // This line runs only after all twenty lookups succeed, yet a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new BottomCellV3Binding((ConstraintLayout) rootView, buttons, heartIcon,
          heartSparkButton, imageView59, laughIcon, laughSparkButton, likeIcon, likeSparkButton,
          likecount, liketext, parent, pro, reactionSparkButton, reactlayout, sadIcon,
          sadSparkButton, tvShareTo, tvViewCount, view, viewlayout);
    }
    // The lookups run in a fixed order, so only the first absent view is reported. If both
    // likecount and sadIcon are missing, the block breaks at likecount and the message is "Missing
    // required view with ID: " followed by its resource name, such as package:id/likecount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
