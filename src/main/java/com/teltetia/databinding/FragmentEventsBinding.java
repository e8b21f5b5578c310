/*
 * Binds the views of the fragment_events layout to typed public fields, so callers reach each view
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which pass the new root to bind, or hands an already inflated root straight to bind.
 * bind looks up each required view by id in a fixed order. The first view not found ends the
 * lookup with a NullPointerException that names its id, so a binding is built only when every
 * field can be filled. All fields are final and are set once in the private constructor.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltetia.R;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Holds the root plus seventeen public view references; one of them, eventPageBg, is the root
 * itself and not a child.
 */
public final class FragmentEventsBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, returned by getRoot; bind builds a binding only when the
   * root is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualMonthTextView;

  @NonNull
  public final RelativeLayout calendarChoiceLayout;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final MaterialButtonToggleGroup calendarMaterialButtonGroup;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaterialButton eventMaterialButton;

  /**
   * The same object as rootView, exposed publicly because bind takes it from the root by cast
   * rather than by searching for an id.
   */
  @NonNull
  public final ConstraintLayout eventPageBg;

  @NonNull
  public final ImageView imageView67;

  @NonNull
  public final FloatingActionButton newRequestFAB;

  @NonNull
  public final TextView nextMonthTextView;

  @NonNull
  public final TextView previousMonthTextView;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final MaterialButton requestMaterialButton;

  @NonNull
  public final RecyclerView slotRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which means no
   * field here is ever null.
   */
  private FragmentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualMonthTextView, @NonNull RelativeLayout calendarChoiceLayout,
      @NonNull RelativeLayout calendarLayout, @NonNull MaterialButtonToggleGroup calendarMaterialButtonGroup,
      @NonNull CalendarView calendarView, @NonNull LinearLayout emptyView,
      @NonNull MaterialButton eventMaterialButton, @NonNull ConstraintLayout eventPageBg,
      @NonNull ImageView imageView67, @NonNull FloatingActionButton newRequestFAB,
      @NonNull TextView nextMonthTextView, @NonNull TextView previousMonthTextView,
      @NonNull Button requestButton, @NonNull MaterialButton requestMaterialButton,
      @NonNull RecyclerView slotRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actualMonthTextView = actualMonthTextView;
    this.calendarChoiceLayout = calendarChoiceLayout;
    this.calendarLayout = calendarLayout;
    this.calendarMaterialButtonGroup = calendarMaterialButtonGroup;
    this.calendarView = calendarView;
    this.emptyView = emptyView;
    this.eventMaterialButton = eventMaterialButton;
    this.eventPageBg = eventPageBg;
    this.imageView67 = imageView67;
    this.newRequestFAB = newRequestFAB;
    this.nextMonthTextView = nextMonthTextView;
    this.previousMonthTextView = previousMonthTextView;
    this.requestButton = requestButton;
    this.requestMaterialButton = requestMaterialButton;
    this.slotRecyclerView = slotRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top of the inflated tree, which is the same instance held in eventPageBg.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent, while
    // attaching is left to the explicit addView below; attaching here would make inflate return
    // the parent instead of the layout root, and bind would then work on the wrong view.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_events, however it was created; the root must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    // id is set before each lookup, so after a break it holds exactly the id that failed; for
    // example, if the calendar view is absent, the four lookups before it succeed and the error
    // names the calendarView id.
    missingId: {
      id = R.id.actualMonthTextView;
      TextView actualMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualMonthTextView == null) {
        break missingId;
      }

      id = R.id.calendarChoiceLayout;
      RelativeLayout calendarChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarChoiceLayout == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarMaterialButtonGroup;
      MaterialButtonToggleGroup calendarMaterialButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (calendarMaterialButtonGroup == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.eventMaterialButton;
      MaterialButton eventMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (eventMaterialButton == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so this field can never trigger the
      // missing-view error.
      ConstraintLayout eventPageBg = (ConstraintLayout) rootView;

      id = R.id.imageView67;
      ImageView imageView67 = ViewBindings.findChildViewById(rootView, id);
      if (imageView67 == null) {
        break missingId;
      }

      id = R.id.newRequestFAB;
      FloatingActionButton newRequestFAB = ViewBindings.findChildViewById(rootView, id);
      if (newRequestFAB == null) {
        break missingId;
      }

      id = R.id.nextMonthTextView;
      TextView nextMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthTextView == null) {
        break missingId;
      }

      id = R.id.previousMonthTextView;
      TextView previousMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTextView == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.requestMaterialButton;
      MaterialButton requestMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (requestMaterialButton == null) {
        break missingId;
      }

      id = R.id.slotRecyclerView;
      RecyclerView slotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slotRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root is cast again here, so
      // rootView and eventPageBg end up as the same reference.
      return new FragmentEventsBinding((ConstraintLayout) rootView, actualMonthTextView,
          calendarChoiceLayout, calendarLayout, calendarMaterialButtonGroup, calendarView,
          emptyView, eventMaterialButton, eventPageBg, imageView67, newRequestFAB,
          nextMonthTextView, previousMonthTextView, requestButton, requestMaterialButton,
          slotRecyclerView, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the failing int id into its package:type/name form for the message;
    // this line runs only after a break, so id always holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
