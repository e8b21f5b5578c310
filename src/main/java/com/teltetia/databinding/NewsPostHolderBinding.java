/*
 * Binds the news_post_holder layout: its root, its image, text and container views, and three
 * nested layouts whose own bindings are built from views found here. Inflation always goes through
 * bind. bind looks up each child in a fixed order and hands the nested layouts to
 * NewsHeaderHolderBinding, BottomCellV3Binding and NewsScheduleHeaderBinding. It stops at the
 * first id it cannot resolve.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

public final class NewsPostHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by a child
   * lookup, so getRoot and body both return the layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final SquareImageView childAvatar;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final SquareImageView imageView2;

  @NonNull
  public final ConstraintLayout imagesLayout;

  /**
   * This is the nested binding for the included header, so its views are reached as
   * include.nameTextView and so on, not as direct fields of this class.
   */
  @NonNull
  public final NewsHeaderHolderBinding include;

  @NonNull
  public final BottomCellV3Binding include2;

  @NonNull
  public final TextView nbphoto;

  @NonNull
  public final ImageView ombre;

  @NonNull
  public final TextView photosAdded;

  @NonNull
  public final NewsScheduleHeaderBinding scheduleLayout;

  @NonNull
  public final ConstraintLayout twoimageLayout;

  private NewsPostHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull SquareImageView childAvatar,
      @NonNull TextView contentTextView, @NonNull SquareImageView imageView,
      @NonNull SquareImageView imageView2, @NonNull ConstraintLayout imagesLayout,
      @NonNull NewsHeaderHolderBinding include, @NonNull BottomCellV3Binding include2,
      @NonNull TextView nbphoto, @NonNull ImageView ombre, @NonNull TextView photosAdded,
      @NonNull NewsScheduleHeaderBinding scheduleLayout,
      @NonNull ConstraintLayout twoimageLayout) {
    this.rootView = rootView;
    this.body = body;
    this.childAvatar = childAvatar;
    this.contentTextView = contentTextView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imagesLayout = imagesLayout;
    this.include = include;
    this.include2 = include2;
    this.nbphoto = nbphoto;
    this.ombre = ombre;
    this.photosAdded = photosAdded;
    this.scheduleLayout = scheduleLayout;
    this.twoimageLayout = twoimageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPostHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPostHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root. Attaching follows
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_post_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsPostHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // body needs no lookup, so it can never take the missing-view path. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any child is checked.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.child_avatar;
      SquareImageView childAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      SquareImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      ConstraintLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout's root is found as a plain View and then handed to the header's bind,
      // which casts it and resolves the header's seven views itself.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // If a view inside the header is missing, the header's bind throws its own
      // NullPointerException naming that inner id. The later lookups here, such as nbphoto and
      // ombre, then never run.
      NewsHeaderHolderBinding binding_include = NewsHeaderHolderBinding.bind(include);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // This follows the same two steps as the header: the found view goes to
      // BottomCellV3Binding.bind, and the resulting binding is kept instead of the raw view.
      BottomCellV3Binding binding_include2 = BottomCellV3Binding.bind(include2);

      id = R.id.nbphoto;
      TextView nbphoto = ViewBindings.findChildViewById(rootView, id);
      if (nbphoto == null) {
        break missingId;
      }

      id = R.id.ombre;
      ImageView ombre = ViewBindings.findChildViewById(rootView, id);
      if (ombre == null) {
        break missingId;
      }

      id = R.id.photosAdded;
      TextView photosAdded = ViewBindings.findChildViewById(rootView, id);
      if (photosAdded == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // The schedule block is bound as soon as it is found, so any failure inside it comes before
      // the twoimageLayout lookup.
      NewsScheduleHeaderBinding binding_scheduleLayout = NewsScheduleHeaderBinding.bind(scheduleLayout);

      id = R.id.twoimageLayout;
      ConstraintLayout twoimageLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoimageLayout == null) {
        break missingId;
      }

      // rootView is cast again here although body already holds the same cast reference, so both
      // constructor arguments are the same object.
      return new NewsPostHolderBinding((ConstraintLayout) rootView, body, childAvatar, contentTextView,
          imageView, imageView2, imagesLayout, binding_include, binding_include2, nbphoto, ombre,
          photosAdded, binding_scheduleLayout, twoimageLayout);
    }
    // id holds whichever lookup ran last. For example, if everything before ombre was found but
    // ombre was not, id is R.id.ombre. Failures inside the three nested binds never reach this
    // line, because those calls throw on their own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
