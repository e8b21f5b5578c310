/*
 * Binds the views of the fragment_news layout, whose root is a SlidingUpPanelLayout, to typed
 * final fields so callers can reach them without their own id lookups. Either inflate method turns
 * the layout resource into a view tree and passes its root to bind. bind looks up each required
 * child id in a fixed order and builds the object only once every lookup succeeds. Two included
 * sub-layouts are wrapped in their own binding objects rather than stored as plain views. If any
 * required id is absent, bind throws a NullPointerException naming it, so no partly filled
 * instance is ever returned.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.teltetia.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds one reference per required view; every field is final and set once by the private
 * constructor, so a binding always reflects the single view tree it was built from.
 */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in slidingLayout.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final ImageView childAvatarImageView;

  @NonNull
  public final ConstraintLayout childLayout;

  @NonNull
  public final TextView childNameTextView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewcptext;

  @NonNull
  public final ProgressBar loadmoreprogress;

  @NonNull
  public final ProgressBar loadmoreprogressCP;

  @NonNull
  public final FloatingActionButton newPostButton;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final LinearLayout postalCardEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout publishingLayout;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final RelativeLayout rateClassHeaderLayout;

  /**
   * Wraps the view found under R.id.rateclassbody in its own binding, so that view's children are
   * reached through this nested object, not through fields of this class.
   */
  @NonNull
  public final RateclassbodyBinding rateclassbody;

  /**
   * Nested binding over the view found under R.id.rateclassheader, built the same way as
   * rateclassbody.
   */
  @NonNull
  public final RateclassheaderBinding rateclassheader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCP;

  /**
   * Not a separate child: bind fills it by casting the root, so this field and getRoot() return
   * the same instance.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutCP;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * has already checked every argument for null.
   */
  private FragmentNewsBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull ImageView childAvatarImageView, @NonNull ConstraintLayout childLayout,
      @NonNull TextView childNameTextView, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewcptext, @NonNull ProgressBar loadmoreprogress,
      @NonNull ProgressBar loadmoreprogressCP, @NonNull FloatingActionButton newPostButton,
      @NonNull TextView numberTextView, @NonNull LinearLayout postalCardEmptyView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout publishingLayout,
      @NonNull ImageView questionImageView, @NonNull RelativeLayout rateClassHeaderLayout,
      @NonNull RateclassbodyBinding rateclassbody,
      @NonNull RateclassheaderBinding rateclassheader, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCP, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutCP, @NonNull TabLayout tabLayout,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.childAvatarImageView = childAvatarImageView;
    this.childLayout = childLayout;
    this.childNameTextView = childNameTextView;
    this.emptyView = emptyView;
    this.emptyViewcptext = emptyViewcptext;
    this.loadmoreprogress = loadmoreprogress;
    this.loadmoreprogressCP = loadmoreprogressCP;
    this.newPostButton = newPostButton;
    this.numberTextView = numberTextView;
    this.postalCardEmptyView = postalCardEmptyView;
    this.progressBar = progressBar;
    this.publishingLayout = publishingLayout;
    this.questionImageView = questionImageView;
    this.rateClassHeaderLayout = rateClassHeaderLayout;
    this.rateclassbody = rateclassbody;
    this.rateclassheader = rateclassheader;
    this.recyclerView = recyclerView;
    this.recyclerViewCP = recyclerViewCP;
    this.slidingLayout = slidingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayoutCP = swipeRefreshLayoutCP;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent-derived layout params and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params; attaching
    // happens separately below, so bind receives the layout's own root rather than the parent that
    // inflating with attachToRoot true would return.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order beneath rootView, so when several views are missing only
      // the first one in this sequence is reported.
      id = R.id.childAvatarImageView;
      ImageView childAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImageView == null) {
        break missingId;
      }

      id = R.id.childLayout;
      ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.childNameTextView;
      TextView childNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (childNameTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewcptext;
      TextView emptyViewcptext = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewcptext == null) {
        break missingId;
      }

      id = R.id.loadmoreprogress;
      ProgressBar loadmoreprogress = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreprogress == null) {
        break missingId;
      }

      id = R.id.loadmoreprogressCP;
      ProgressBar loadmoreprogressCP = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreprogressCP == null) {
        break missingId;
      }

      id = R.id.newPostButton;
      FloatingActionButton newPostButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.postalCardEmptyView;
      LinearLayout postalCardEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (postalCardEmptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.publishingLayout;
      LinearLayout publishingLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishingLayout == null) {
        break missingId;
      }

      id = R.id.questionImageView;
      ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionImageView == null) {
        break missingId;
      }

      id = R.id.rateClassHeaderLayout;
      RelativeLayout rateClassHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateClassHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rateclassbody;
      // Looked up as a plain View, since only the nested binding works with the included view's
      // own type.
      View rateclassbody = ViewBindings.findChildViewById(rootView, id);
      if (rateclassbody == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always receives a view that was
      // actually found.
      RateclassbodyBinding binding_rateclassbody = RateclassbodyBinding.bind(rateclassbody);

      id = R.id.rateclassheader;
      View rateclassheader = ViewBindings.findChildViewById(rootView, id);
      if (rateclassheader == null) {
        break missingId;
      }
      RateclassheaderBinding binding_rateclassheader = RateclassheaderBinding.bind(rateclassheader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCP;
      RecyclerView recyclerViewCP = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCP == null) {
        break missingId;
      }

      // The root is this view, so it is cast instead of searched for; a root of any other type
      // throws ClassCastException here, before the remaining ids are checked.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutCP;
      SwipeRefreshLayout swipeRefreshLayoutCP = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutCP == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so
      // rootView and slidingLayout end up as the same reference.
      return new FragmentNewsBinding((SlidingUpPanelLayout) rootView, childAvatarImageView,
          childLayout, childNameTextView, emptyView, emptyViewcptext, loadmoreprogress,
          loadmoreprogressCP, newPostButton, numberTextView, postalCardEmptyView, progressBar,
          publishingLayout, questionImageView, rateClassHeaderLayout, binding_rateclassbody,
          binding_rateclassheader, recyclerView, recyclerViewCP, slidingLayout, swipeRefreshLayout,
          swipeRefreshLayoutCP, tabLayout, titleTextView, toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a name of the form package:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type mirrors the null lookup result, and callers that catch it get the missing
    // id's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
