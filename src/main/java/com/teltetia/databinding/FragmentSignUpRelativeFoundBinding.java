/*
 * Wraps the fragment_sign_up_relative_found layout and exposes its views as final, typed fields.
 * Most come in unsuffixed and "2"-suffixed pairs (birth and birth2, child and child2, and so on),
 * each pair bound from its own ID. The inflate overloads pass the new tree to bind, which resolves
 * every child in a fixed order and throws, naming the first one that is missing. Only a complete
 * set reaches the private constructor, so fields are never null, and getRoot returns the top
 * RelativeLayout.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class FragmentSignUpRelativeFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birth;

  @NonNull
  public final TextView birth2;

  /**
   * Typed as RelativeLayout, so the view with ID bottom must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView chicken;

  @NonNull
  public final ImageView chicken2;

  @NonNull
  public final RelativeLayout child;

  @NonNull
  public final RelativeLayout child2;

  /**
   * Bound from the ID child_avatar, which keeps its underscore; childAvatar2 likewise comes from
   * child_avatar2.
   */
  @NonNull
  public final ImageView childAvatar;

  @NonNull
  public final ImageView childAvatar2;

  @NonNull
  public final RadioButton childbutton;

  @NonNull
  public final RadioButton childbutton2;

  @NonNull
  public final TextView childname;

  @NonNull
  public final TextView childname2;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Bound from progressbar14 with a lowercase b. IDs are case-sensitive, so this is a different ID
   * from the progressBar14 used by the other sign-up layouts.
   */
  @NonNull
  public final ProgressBar progressbar14;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView school2;

  @NonNull
  public final TextView textview77;

  @NonNull
  public final LinearLayout topa;

  /**
   * The constructor only stores its arguments, and bind supplies each one after checking it for
   * null.
   */
  private FragmentSignUpRelativeFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birth, @NonNull TextView birth2, @NonNull RelativeLayout bottom,
      @NonNull ImageView chicken, @NonNull ImageView chicken2, @NonNull RelativeLayout child,
      @NonNull RelativeLayout child2, @NonNull ImageView childAvatar,
      @NonNull ImageView childAvatar2, @NonNull RadioButton childbutton,
      @NonNull RadioButton childbutton2, @NonNull TextView childname, @NonNull TextView childname2,
      @NonNull TextView headerTextView, @NonNull MaterialButton nextButton,
      @NonNull ProgressBar progressbar14, @NonNull TextView school, @NonNull TextView school2,
      @NonNull TextView textview77, @NonNull LinearLayout topa) {
    this.rootView = rootView;
    this.birth = birth;
    this.birth2 = birth2;
    this.bottom = bottom;
    this.chicken = chicken;
    this.chicken2 = chicken2;
    this.child = child;
    this.child2 = child2;
    this.childAvatar = childAvatar;
    this.childAvatar2 = childAvatar2;
    this.childbutton = childbutton;
    this.childbutton2 = childbutton2;
    this.childname = childname;
    this.childname2 = childname2;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
    this.progressbar14 = progressbar14;
    this.school = school;
    this.school2 = school2;
    this.textview77 = textview77;
    this.topa = topa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpRelativeFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpRelativeFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching happens by hand
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_relative_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpRelativeFoundBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return. id is assigned before each
    // lookup so it names the view that was absent.
    missingId: {
      id = R.id.birth;
      // findChildViewById searches all descendants of the root, so these views may sit inside the
      // child or child2 containers. It returns null when no view has the ID.
      TextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.birth2;
      TextView birth2 = ViewBindings.findChildViewById(rootView, id);
      if (birth2 == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chicken;
      ImageView chicken = ViewBindings.findChildViewById(rootView, id);
      if (chicken == null) {
        break missingId;
      }

      id = R.id.chicken2;
      ImageView chicken2 = ViewBindings.findChildViewById(rootView, id);
      if (chicken2 == null) {
        break missingId;
      }

      id = R.id.child;
      RelativeLayout child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
        break missingId;
      }

      id = R.id.child2;
      RelativeLayout child2 = ViewBindings.findChildViewById(rootView, id);
      if (child2 == null) {
        break missingId;
      }

      // The ID here is child_avatar, not childAvatar, so renaming either side breaks the lookup.
      id = R.id.child_avatar;
      ImageView childAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar == null) {
        break missingId;
      }

      id = R.id.child_avatar2;
      ImageView childAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar2 == null) {
        break missingId;
      }

      id = R.id.childbutton;
      RadioButton childbutton = ViewBindings.findChildViewById(rootView, id);
      if (childbutton == null) {
        break missingId;
      }

      id = R.id.childbutton2;
      RadioButton childbutton2 = ViewBindings.findChildViewById(rootView, id);
      if (childbutton2 == null) {
        break missingId;
      }

      id = R.id.childname;
      TextView childname = ViewBindings.findChildViewById(rootView, id);
      if (childname == null) {
        break missingId;
      }

      id = R.id.childname2;
      TextView childname2 = ViewBindings.findChildViewById(rootView, id);
      if (childname2 == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The lowercase progressbar14 ID must match the layout exactly, or binding stops here with
      // that name in the message.
      id = R.id.progressbar14;
      ProgressBar progressbar14 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar14 == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.school2;
      TextView school2 = ViewBindings.findChildViewById(rootView, id);
      if (school2 == null) {
        break missingId;
      }

      id = R.id.textview77;
      TextView textview77 = ViewBindings.findChildViewById(rootView, id);
      if (textview77 == null) {
        break missingId;
      }

      // This is the last lookup, so topa is reported only when every earlier view was found.
      id = R.id.topa;
      LinearLayout topa = ViewBindings.findChildViewById(rootView, id);
      if (topa == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      // The twenty children have all been found by this point.
      return new FragmentSignUpRelativeFoundBinding((RelativeLayout) rootView, birth, birth2,
          bottom, chicken, chicken2, child, child2, childAvatar, childAvatar2, childbutton,
          childbutton2, childname, childname2, headerTextView, nextButton, progressbar14, school,
          school2, textview77, topa);
    }
    // Reached only after a break. getResourceName turns the missing ID into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
