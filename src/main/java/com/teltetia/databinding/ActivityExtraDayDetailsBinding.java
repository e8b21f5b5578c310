/*
 * Binds the thirteen required child views of the extra day details layout, whose root is a
 * NestedScrollView. inflate builds the view tree, optionally attaches it to a parent, and passes
 * the root to bind. bind resolves each view by id in a fixed order and constructs the object only
 * when all are present; otherwise it throws with the first missing id. The fields never change
 * after construction.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityExtraDayDetailsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll container rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and assigned from a lookup that bind has already checked for null.
   */
  @NonNull
  public final Button addToCalendarButton;

  @NonNull
  public final TextView commentTextview;

  @NonNull
  public final TextView createdDateTextview;

  @NonNull
  public final TextView dateTextView;

  /**
   * Declared as a plain View, so its lookup accepts a view of any class with that id.
   */
  @NonNull
  public final View greenBackgroundView;

  @NonNull
  public final TextView hoursTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller. The references are stored without further checks.
   */
  private ActivityExtraDayDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addToCalendarButton, @NonNull TextView commentTextview,
      @NonNull TextView createdDateTextview, @NonNull TextView dateTextView,
      @NonNull View greenBackgroundView, @NonNull TextView hoursTextView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull ImageView statusImageView, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToCalendarButton = addToCalendarButton;
    this.commentTextview = commentTextview;
    this.createdDateTextview = createdDateTextview;
    this.dateTextView = dateTextView;
    this.greenBackgroundView = greenBackgroundView;
    this.hoursTextView = hoursTextView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.statusImageView = statusImageView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The scroll container at the top of the layout, the view that inflate attaches to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityExtraDayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraDayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the NestedScrollView itself, not the parent. The
    // parent, when given, is used only to resolve the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_extra_day_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtraDayDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and leaves id equal to the lookup that
    // failed.
    missingId: {
      id = R.id.addToCalendarButton;
      // Searches beneath rootView only and returns null when no view has this id.
      Button addToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarButton == null) {
        break missingId;
      }

      id = R.id.commentTextview;
      TextView commentTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentTextview == null) {
        break missingId;
      }

      id = R.id.createdDateTextview;
      TextView createdDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (createdDateTextview == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.greenBackgroundView;
      View greenBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (greenBackgroundView == null) {
        break missingId;
      }

      id = R.id.hoursTextView;
      TextView hoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a NestedScrollView, so bind must
      // receive the root of this layout.
      return new ActivityExtraDayDetailsBinding((NestedScrollView) rootView, addToCalendarButton,
          commentTextview, createdDateTextview, dateTextView, greenBackgroundView, hoursTextView,
          imageView, linearLayout, statusImageView, statusLayout, statusTextView, titleTextView,
          toolbar);
    }
    // Example: if statusLayout is missing, the lookups before it pass and the break leaves id set
    // to R.id.statusLayout. Its full resource name then goes into the message, and statusTextView
    // and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
