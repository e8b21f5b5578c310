/*
 * Binds the item_poll_choice layout, whose CardView root holds a progress bar and three text views
 * for one choice. inflate delegates to bind, which reuses the root as the card field and then
 * looks up the four children in order. A failed lookup ends in a NullPointerException naming the
 * first missing id.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ItemPollChoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the private rootView, set by casting rather than by a lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar choiceProgressBar;

  @NonNull
  public final TextView choiceRow;

  @NonNull
  public final AppCompatTextView choiceValue;

  @NonNull
  public final TextView pourcentChoice;

  private ItemPollChoiceBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ProgressBar choiceProgressBar, @NonNull TextView choiceRow,
      @NonNull AppCompatTextView choiceValue, @NonNull TextView pourcentChoice) {
    this.rootView = rootView;
    this.card = card;
    this.choiceProgressBar = choiceProgressBar;
    this.choiceRow = choiceRow;
    this.choiceValue = choiceValue;
    this.pourcentChoice = pourcentChoice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The optional addView below does that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_poll_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when every child id exists.
      CardView card = (CardView) rootView;

      id = R.id.choice_progress_bar;
      ProgressBar choiceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (choiceProgressBar == null) {
        break missingId;
      }

      id = R.id.choice_row;
      TextView choiceRow = ViewBindings.findChildViewById(rootView, id);
      if (choiceRow == null) {
        break missingId;
      }

      id = R.id.choice_value;
      // The result is typed as AppCompatTextView, so the view with this id must be that class or a
      // subclass. A plain TextView here would fail the implicit cast with ClassCastException.
      AppCompatTextView choiceValue = ViewBindings.findChildViewById(rootView, id);
      if (choiceValue == null) {
        break missingId;
      }

      id = R.id.pourcent_choice;
      TextView pourcentChoice = ViewBindings.findChildViewById(rootView, id);
      if (pourcentChoice == null) {
        break missingId;
      }

      return new ItemPollChoiceBinding((CardView) rootView, card, choiceProgressBar, choiceRow,
          choiceValue, pourcentChoice);
    }
    // Reached only after a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
