/*
 * Wraps the prestation layout's root and seventeen required child views in one holder. The two
 * inflate overloads build the view tree and hand its root to bind. bind walks the seventeen ids in
 * a fixed order and returns a holder only if all are found; otherwise it throws, naming the first
 * missing id. Every field is final and set once, so a holder's references stay fixed to the views
 * found at bind time.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityPrestationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final AppCompatSpinner prestationSpinner;

  /**
   * progressBar and progressSending are separate ProgressBars with their own ids, and bind
   * requires each, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressSending;

  @NonNull
  public final RelativeLayout selectedDateLayout;

  @NonNull
  public final Button sendButton;

  /**
   * Bound under its id as it stands, like textView77 and textView86. These are required just as
   * strictly as the named views.
   */
  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPrestationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarImage, @NonNull EditText commentEditText,
      @NonNull TextView commentTextView, @NonNull TextView dateTextView,
      @NonNull EditText phoneEditText, @NonNull ImageView phoneImageView,
      @NonNull TextView phoneText, @NonNull AppCompatSpinner prestationSpinner,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressSending,
      @NonNull RelativeLayout selectedDateLayout, @NonNull Button sendButton,
      @NonNull TextView textView114, @NonNull TextView textView77, @NonNull TextView textView86,
      @NonNull Button timeButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.commentEditText = commentEditText;
    this.commentTextView = commentTextView;
    this.dateTextView = dateTextView;
    this.phoneEditText = phoneEditText;
    this.phoneImageView = phoneImageView;
    this.phoneText = phoneText;
    this.prestationSpinner = prestationSpinner;
    this.progressBar = progressBar;
    this.progressSending = progressSending;
    this.selectedDateLayout = selectedDateLayout;
    this.sendButton = sendButton;
    this.textView114 = textView114;
    this.textView77 = textView77;
    this.textView86 = textView86;
    this.timeButton = timeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityPrestationBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false. The returned tree
    // is detached, and its root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the attach step separate from inflation.
    // A given parent still shapes the root's layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prestation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrestationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the view being searched for whenever a break leaves
    // the block.
    int id;
    missingId: {
      id = R.id.calendarImage;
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

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.prestationSpinner;
      // As with every lookup, the returned view is cast to the declared type. A view with this id
      // that is not an AppCompatSpinner throws ClassCastException instead of reaching the
      // missing-id path.
      AppCompatSpinner prestationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (prestationSpinner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressSending;
      ProgressBar progressSending = ViewBindings.findChildViewById(rootView, id);
      if (progressSending == null) {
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

      id = R.id.textView114;
      TextView textView114 = ViewBindings.findChildViewById(rootView, id);
      if (textView114 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.timeButton;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null. Passing a root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      return new ActivityPrestationBinding((RelativeLayout) rootView, calendarImage, commentEditText,
          commentTextView, dateTextView, phoneEditText, phoneImageView, phoneText, prestationSpinner,
          progressBar, progressSending, selectedDateLayout, sendButton, textView114, textView77,
          textView86, timeButton, toolbar);
    }
    // Example: if every view through sendButton is found but textView114 is absent, id equals
    // R.id.textView114 here and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a named id is thrown instead of returning a holder with null
    // fields, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
