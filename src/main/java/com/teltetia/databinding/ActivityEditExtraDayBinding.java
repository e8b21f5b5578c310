/*
 * Gives typed access to the views of the activity_edit_extra_day layout. Both inflate overloads
 * end in bind, which can also wrap an already inflated view. bind looks up thirteen child views by
 * id in order and builds a new binding only when every one is present; the first missing id ends
 * the search with an exception. The binding then exposes those views through its final fields and
 * the root through getRoot.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityEditExtraDayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the bound view to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final, set once in the constructor, and never null, because bind constructs
   * only after every lookup succeeded.
   */
  @NonNull
  public final Button addExtraDayButton;

  @NonNull
  public final Button buttonStatus;

  @NonNull
  public final TextView eventDate1MonthTextView;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textViewBilling;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateRegistered;

  @NonNull
  public final TextView textViewTitleExtraDay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind. Arguments are stored in field order without
   * further checks.
   */
  private ActivityEditExtraDayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addExtraDayButton, @NonNull Button buttonStatus,
      @NonNull TextView eventDate1MonthTextView, @NonNull ImageView imageView25,
      @NonNull ImageView imageView26, @NonNull RelativeLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView textViewBilling, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateRegistered, @NonNull TextView textViewTitleExtraDay,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addExtraDayButton = addExtraDayButton;
    this.buttonStatus = buttonStatus;
    this.eventDate1MonthTextView = eventDate1MonthTextView;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.textViewBilling = textViewBilling;
    this.textViewDate = textViewDate;
    this.textViewDateRegistered = textViewDateRegistered;
    this.textViewTitleExtraDay = textViewTitleExtraDay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the bound view itself, not any parent it was inflated into.
    return rootView;
  }

  @NonNull
  public static ActivityEditExtraDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditExtraDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and the addView below does
    // the actual attaching.
    View root = inflater.inflate(R.layout.activity_edit_extra_day, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a missing view can throw after root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditExtraDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addExtraDayButton;
      Button addExtraDayButton = ViewBindings.findChildViewById(rootView, id);
      if (addExtraDayButton == null) {
        break missingId;
      }

      // The resource id keeps its underscore form while the field uses camel case. A failure here
      // reports button_status, not buttonStatus.
      id = R.id.button_status;
      Button buttonStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatus == null) {
        break missingId;
      }

      id = R.id.eventDate1MonthTextView;
      TextView eventDate1MonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDate1MonthTextView == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textView_billing;
      TextView textViewBilling = ViewBindings.findChildViewById(rootView, id);
      if (textViewBilling == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_date_registered;
      TextView textViewDateRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateRegistered == null) {
        break missingId;
      }

      id = R.id.textView_title_extraDay;
      TextView textViewTitleExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleExtraDay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityEditExtraDayBinding((RelativeLayout) rootView, addExtraDayButton,
          buttonStatus, eventDate1MonthTextView, imageView25, imageView26, mainLayout, progressBar,
          relativeLayout2, textViewBilling, textViewDate, textViewDateRegistered,
          textViewTitleExtraDay, toolbar);
    }
    // id holds the lookup that just failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
