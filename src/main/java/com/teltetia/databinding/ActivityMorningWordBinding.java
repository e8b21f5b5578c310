/*
 * Holds typed references to the views of the activity_morning_word layout, so an activity can
 * reach them without repeated lookups. Callers either call inflate, which builds the view tree
 * from R.layout.activity_morning_word and passes its root to bind, or call bind directly on a tree
 * they already have. bind looks up each required child id in a fixed order. Only when every one is
 * found does it pass them all to the private constructor. The first absent id stops the search and
 * raises an exception that names it, and a finished binding never changes which views it holds.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltetia.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityMorningWordBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to RelativeLayout and stores that
   * same object here, so it is the exact view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and is assigned only in the private constructor, so a binding
   * never swaps its views. To point at a different tree, call bind again on that tree's root.
   */
  @NonNull
  public final MaterialButton addDiseasesButton;

  @NonNull
  public final MaterialButton addMealQuantityButton;

  @NonNull
  public final MaterialButton addMedicationsButton;

  @NonNull
  public final LinearLayout angryLayout;

  @NonNull
  public final LinearLayout anxiousLayout;

  @NonNull
  public final ImageView appointmentIcon;

  @NonNull
  public final TextView arrival;

  @NonNull
  public final RelativeLayout arrivalLayout;

  @NonNull
  public final ImageView clockImage;

  @NonNull
  public final TextInputEditText commentTextInputEditText;

  @NonNull
  public final TextView departure;

  @NonNull
  public final RelativeLayout departureLayout;

  @NonNull
  public final TextView food;

  @NonNull
  public final TextInputEditText foodQuantityEditText;

  @NonNull
  public final TextInputLayout foodQuantityInputLayout;

  @NonNull
  public final LinearLayout happyLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconmood;

  @NonNull
  public final ImageView iconnight;

  @NonNull
  public final MaterialButton lastMealTimeButton;

  @NonNull
  public final LinearLayout mealBadLayout;

  @NonNull
  public final LinearLayout mealGoodLayout;

  @NonNull
  public final LinearLayout mealNormalLayout;

  @NonNull
  public final MaterialCheckBox medicalCheckBox;

  @NonNull
  public final TextView mood;

  @NonNull
  public final TextInputEditText moodObservationEditText;

  @NonNull
  public final ConstraintLayout moodStatusLayout;

  @NonNull
  public final LinearLayout neutralLayout;

  @NonNull
  public final TextView night;

  @NonNull
  public final MaterialCardView pointage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView redClockImage;

  @NonNull
  public final LinearLayout sadLayout;

  /**
   * A descendant found by id beneath the root, not the root itself; the root is the RelativeLayout
   * held in rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView seek;

  @NonNull
  public final ImageView sickImageView;

  @NonNull
  public final LinearLayout sickLayout;

  @NonNull
  public final LinearLayout sleepBadLayout;

  @NonNull
  public final LinearLayout sleepGoodLayout;

  @NonNull
  public final LinearLayout sleepNormalLayout;

  @NonNull
  public final TextInputEditText temperatureTextInputEditText;

  @NonNull
  public final TextInputLayout temperatureTextInputLayout;

  @NonNull
  public final LinearLayout tiredLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as the androidx.appcompat Toolbar rather than android.widget.Toolbar. The typed
   * assignment in bind therefore needs the layout's view under this id to be that class or a
   * subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton wakeUpTimeButton;

  /**
   * Only stores its arguments and runs no checks, so the non-null promise on every field rests on
   * bind having rejected each null lookup first. The parameter order must match the argument list
   * at the end of bind. Many parameters share a type, such as the LinearLayouts, so a swapped pair
   * would still compile but bind the wrong views.
   */
  private ActivityMorningWordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addDiseasesButton, @NonNull MaterialButton addMealQuantityButton,
      @NonNull MaterialButton addMedicationsButton, @NonNull LinearLayout angryLayout,
      @NonNull LinearLayout anxiousLayout, @NonNull ImageView appointmentIcon,
      @NonNull TextView arrival, @NonNull RelativeLayout arrivalLayout,
      @NonNull ImageView clockImage, @NonNull TextInputEditText commentTextInputEditText,
      @NonNull TextView departure, @NonNull RelativeLayout departureLayout, @NonNull TextView food,
      @NonNull TextInputEditText foodQuantityEditText,
      @NonNull TextInputLayout foodQuantityInputLayout, @NonNull LinearLayout happyLayout,
      @NonNull ImageView icon, @NonNull ImageView iconmood, @NonNull ImageView iconnight,
      @NonNull MaterialButton lastMealTimeButton, @NonNull LinearLayout mealBadLayout,
      @NonNull LinearLayout mealGoodLayout, @NonNull LinearLayout mealNormalLayout,
      @NonNull MaterialCheckBox medicalCheckBox, @NonNull TextView mood,
      @NonNull TextInputEditText moodObservationEditText,
      @NonNull ConstraintLayout moodStatusLayout, @NonNull LinearLayout neutralLayout,
      @NonNull TextView night, @NonNull MaterialCardView pointage, @NonNull ProgressBar progress,
      @NonNull ImageView redClockImage, @NonNull LinearLayout sadLayout,
      @NonNull ScrollView scrollView, @NonNull TextView seek, @NonNull ImageView sickImageView,
      @NonNull LinearLayout sickLayout, @NonNull LinearLayout sleepBadLayout,
      @NonNull LinearLayout sleepGoodLayout, @NonNull LinearLayout sleepNormalLayout,
      @NonNull TextInputEditText temperatureTextInputEditText,
      @NonNull TextInputLayout temperatureTextInputLayout, @NonNull LinearLayout tiredLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull MaterialButton wakeUpTimeButton) {
    // Plain stores with no listeners or text set, so each view keeps whatever state the inflated
    // layout gave it until a caller changes it.
    this.rootView = rootView;
    this.addDiseasesButton = addDiseasesButton;
    this.addMealQuantityButton = addMealQuantityButton;
    this.addMedicationsButton = addMedicationsButton;
    this.angryLayout = angryLayout;
    this.anxiousLayout = anxiousLayout;
    this.appointmentIcon = appointmentIcon;
    this.arrival = arrival;
    this.arrivalLayout = arrivalLayout;
    this.clockImage = clockImage;
    this.commentTextInputEditText = commentTextInputEditText;
    this.departure = departure;
    this.departureLayout = departureLayout;
    this.food = food;
    this.foodQuantityEditText = foodQuantityEditText;
    this.foodQuantityInputLayout = foodQuantityInputLayout;
    this.happyLayout = happyLayout;
    this.icon = icon;
    this.iconmood = iconmood;
    this.iconnight = iconnight;
    this.lastMealTimeButton = lastMealTimeButton;
    this.mealBadLayout = mealBadLayout;
    this.mealGoodLayout = mealGoodLayout;
    this.mealNormalLayout = mealNormalLayout;
    this.medicalCheckBox = medicalCheckBox;
    this.mood = mood;
    this.moodObservationEditText = moodObservationEditText;
    this.moodStatusLayout = moodStatusLayout;
    this.neutralLayout = neutralLayout;
    this.night = night;
    this.pointage = pointage;
    this.progress = progress;
    this.redClockImage = redClockImage;
    this.sadLayout = sadLayout;
    this.scrollView = scrollView;
    this.seek = seek;
    this.sickImageView = sickImageView;
    this.sickLayout = sickLayout;
    this.sleepBadLayout = sleepBadLayout;
    this.sleepGoodLayout = sleepGoodLayout;
    this.sleepNormalLayout = sleepNormalLayout;
    this.temperatureTextInputEditText = temperatureTextInputEditText;
    this.temperatureTextInputLayout = temperatureTextInputLayout;
    this.tiredLayout = tiredLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.wakeUpTimeButton = wakeUpTimeButton;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout through a covariant override, so callers
   * get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. It gives a detached tree
   * whose root has no layout params supplied by a parent.
   */
  @NonNull
  public static ActivityMorningWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. When it is false, parent may be null, or
   * it may be given only so the root gets layout params that suit that container.
   */
  @NonNull
  public static ActivityMorningWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when attaching is wanted. The inflater then uses parent
    // only to build layout params and returns the layout's own root instead of parent, which keeps
    // the view handed to bind the RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.activity_morning_word, parent, false);
    // Attaching is done here by hand after inflation. With a null parent and attachToParent true,
    // addView is called on null and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding goes through bind, so inflated trees get the same missing-view check
    // as trees bound directly.
    return bind(root);
  }

  /**
   * Takes any View, but the final cast requires rootView to be a RelativeLayout. Otherwise a
   * ClassCastException is thrown, and only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityMorningWordBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found, ready for the error message below.
    int id;
    // The labeled block is a single failure exit. Each null check breaks out of it, skipping the
    // remaining lookups and the return, and control falls through to the exception after the
    // block. The return at the end of the block is the only normal way out.
    missingId: {
      id = R.id.addDiseasesButton;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id and returns
      // null when none matches. The result is cast to the declared local type, so a view of
      // another class under this id gives a ClassCastException instead of the missing-view error.
      MaterialButton addDiseasesButton = ViewBindings.findChildViewById(rootView, id);
      if (addDiseasesButton == null) {
        break missingId;
      }

      // Worked case: suppose the layout has addDiseasesButton but not addMealQuantityButton. Then
      // id equals R.id.addMealQuantityButton when this check breaks, the message names that id,
      // and the lookups from addMedicationsButton onward never run.
      id = R.id.addMealQuantityButton;
      MaterialButton addMealQuantityButton = ViewBindings.findChildViewById(rootView, id);
      if (addMealQuantityButton == null) {
        break missingId;
      }

      id = R.id.addMedicationsButton;
      MaterialButton addMedicationsButton = ViewBindings.findChildViewById(rootView, id);
      if (addMedicationsButton == null) {
        break missingId;
      }

      id = R.id.angryLayout;
      LinearLayout angryLayout = ViewBindings.findChildViewById(rootView, id);
      if (angryLayout == null) {
        break missingId;
      }

      id = R.id.anxiousLayout;
      LinearLayout anxiousLayout = ViewBindings.findChildViewById(rootView, id);
      if (anxiousLayout == null) {
        break missingId;
      }

      id = R.id.appointmentIcon;
      ImageView appointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (appointmentIcon == null) {
        break missingId;
      }

      id = R.id.arrival;
      TextView arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.arrivalLayout;
      RelativeLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = R.id.clockImage;
      ImageView clockImage = ViewBindings.findChildViewById(rootView, id);
      if (clockImage == null) {
        break missingId;
      }

      id = R.id.commentTextInputEditText;
      TextInputEditText commentTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentTextInputEditText == null) {
        break missingId;
      }

      id = R.id.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.departureLayout;
      RelativeLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      // The lookup order only decides which id gets reported when several are absent at once. When
      // all of them exist, the order has no effect on the result.
      id = R.id.food;
      TextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.foodQuantityEditText;
      TextInputEditText foodQuantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (foodQuantityEditText == null) {
        break missingId;
      }

      id = R.id.foodQuantityInputLayout;
      TextInputLayout foodQuantityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodQuantityInputLayout == null) {
        break missingId;
      }

      id = R.id.happyLayout;
      LinearLayout happyLayout = ViewBindings.findChildViewById(rootView, id);
      if (happyLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconmood;
      ImageView iconmood = ViewBindings.findChildViewById(rootView, id);
      if (iconmood == null) {
        break missingId;
      }

      id = R.id.iconnight;
      ImageView iconnight = ViewBindings.findChildViewById(rootView, id);
      if (iconnight == null) {
        break missingId;
      }

      id = R.id.lastMealTimeButton;
      MaterialButton lastMealTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (lastMealTimeButton == null) {
        break missingId;
      }

      id = R.id.mealBadLayout;
      LinearLayout mealBadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealBadLayout == null) {
        break missingId;
      }

      id = R.id.mealGoodLayout;
      LinearLayout mealGoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealGoodLayout == null) {
        break missingId;
      }

      id = R.id.mealNormalLayout;
      LinearLayout mealNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealNormalLayout == null) {
        break missingId;
      }

      id = R.id.medicalCheckBox;
      MaterialCheckBox medicalCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (medicalCheckBox == null) {
        break missingId;
      }

      id = R.id.mood;
      TextView mood = ViewBindings.findChildViewById(rootView, id);
      if (mood == null) {
        break missingId;
      }

      id = R.id.moodObservationEditText;
      TextInputEditText moodObservationEditText = ViewBindings.findChildViewById(rootView, id);
      if (moodObservationEditText == null) {
        break missingId;
      }

      id = R.id.moodStatusLayout;
      ConstraintLayout moodStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (moodStatusLayout == null) {
        break missingId;
      }

      id = R.id.neutralLayout;
      LinearLayout neutralLayout = ViewBindings.findChildViewById(rootView, id);
      if (neutralLayout == null) {
        break missingId;
      }

      id = R.id.night;
      TextView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      // pointage is looked up as a MaterialCardView. Its layout entry must be that class or a
      // subclass for the typed assignment to succeed.
      id = R.id.pointage;
      MaterialCardView pointage = ViewBindings.findChildViewById(rootView, id);
      if (pointage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.redClockImage;
      ImageView redClockImage = ViewBindings.findChildViewById(rootView, id);
      if (redClockImage == null) {
        break missingId;
      }

      id = R.id.sadLayout;
      LinearLayout sadLayout = ViewBindings.findChildViewById(rootView, id);
      if (sadLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek;
      TextView seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.sickImageView;
      ImageView sickImageView = ViewBindings.findChildViewById(rootView, id);
      if (sickImageView == null) {
        break missingId;
      }

      id = R.id.sickLayout;
      LinearLayout sickLayout = ViewBindings.findChildViewById(rootView, id);
      if (sickLayout == null) {
        break missingId;
      }

      id = R.id.sleepBadLayout;
      LinearLayout sleepBadLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepBadLayout == null) {
        break missingId;
      }

      id = R.id.sleepGoodLayout;
      LinearLayout sleepGoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepGoodLayout == null) {
        break missingId;
      }

      id = R.id.sleepNormalLayout;
      LinearLayout sleepNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepNormalLayout == null) {
        break missingId;
      }

      id = R.id.temperatureTextInputEditText;
      TextInputEditText temperatureTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextInputEditText == null) {
        break missingId;
      }

      id = R.id.temperatureTextInputLayout;
      TextInputLayout temperatureTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextInputLayout == null) {
        break missingId;
      }

      id = R.id.tiredLayout;
      LinearLayout tiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup. Getting past this check means every required view exists under rootView.
      id = R.id.wakeUpTimeButton;
      MaterialButton wakeUpTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpTimeButton == null) {
        break missingId;
      }

      // Hands the locals to the constructor in its parameter order. This is the only place a
      // binding is created from a bound tree.
      return new ActivityMorningWordBinding((RelativeLayout) rootView, addDiseasesButton,
          addMealQuantityButton, addMedicationsButton, angryLayout, anxiousLayout, appointmentIcon,
          arrival, arrivalLayout, clockImage, commentTextInputEditText, departure, departureLayout,
          food, foodQuantityEditText, foodQuantityInputLayout, happyLayout, icon, iconmood,
          iconnight, lastMealTimeButton, mealBadLayout, mealGoodLayout, mealNormalLayout,
          medicalCheckBox, mood, moodObservationEditText, moodStatusLayout, neutralLayout, night,
          pointage, progress, redClockImage, sadLayout, scrollView, seek, sickImageView, sickLayout,
          sleepBadLayout, sleepGoodLayout, sleepNormalLayout, temperatureTextInputEditText,
          temperatureTextInputLayout, tiredLayout, title, toolbar, wakeUpTimeButton);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message is readable. It throws Resources.NotFoundException if the
    // id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these ids fails here, at bind time, rather than later when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
