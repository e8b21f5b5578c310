/*
 * Binds the activity_conviviality layout, giving callers typed final fields for its eleven child
 * views, among them an EditText, a GridView, a Button and a Toolbar. inflate creates the view tree
 * from the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. Lookups run one id after another. The first that returns null stops the chain and
 * turns into a NullPointerException naming that id, so an instance exists only when all eleven
 * views were found.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityConvivialityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final GridView grid;

  @NonNull
  public final ProgressBar progressSending;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout selectedDateLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConvivialityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarImage, @NonNull EditText commentEditText,
      @NonNull TextView commentTextView, @NonNull TextView dateTextView, @NonNull ImageView empty,
      @NonNull GridView grid, @NonNull ProgressBar progressSending,
      @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout selectedDateLayout,
      @NonNull Button sendButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.commentEditText = commentEditText;
    this.commentTextView = commentTextView;
    this.dateTextView = dateTextView;
    this.empty = empty;
    this.grid = grid;
    this.progressSending = progressSending;
    this.relativeLayout8 = relativeLayout8;
    this.selectedDateLayout = selectedDateLayout;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvivialityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvivialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a given parent still lends its layout
    // parameters. The separate addView call attaches only when asked, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_conviviality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvivialityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calendarImage;
      // findChildViewById is generic, so assigning its result to ImageView adds a cast. A view of
      // another class under this id throws ClassCastException rather than returning null.
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.empty;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.progressSending;
      ProgressBar progressSending = ViewBindings.findChildViewById(rootView, id);
      if (progressSending == null) {
        break missingId;
      }

      id = R.id.relativeLayout8;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = R.id.selectedDateLayout;
      RelativeLayout selectedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. Swapping two
      // views of the same type, such as commentTextView and dateTextView, would compile but bind
      // the wrong views.
      return new ActivityConvivialityBinding((ConstraintLayout) rootView, calendarImage,
          commentEditText, commentTextView, dateTextView, empty, grid, progressSending,
          relativeLayout8, selectedDateLayout, sendButton, toolbar);
    }
    // Reached only through a break. getResourceName turns the held id into a readable name such as
    // "com.teltetia:id/sendButton", and throws Resources.NotFoundException for an id the resources
    // do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
