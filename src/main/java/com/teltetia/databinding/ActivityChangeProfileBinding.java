/*
 * Binds the views of the activity_change_profile layout: four EditText fields for first name, last
 * name, job and phone, two switches, a header image and a toolbar under a LinearLayout root. The
 * two inflate overloads build the view tree and pass its root to bind. bind resolves eight
 * required ids one after another. It returns a binding holding all of them, or throws a
 * NullPointerException that names the first id not found.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class ActivityChangeProfileBinding implements ViewBinding {
  /**
   * The root that bind received, typed as LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat allowControlByAdministratorSwitch;

  @NonNull
  public final ImageView changeProfileImageView;

  @NonNull
  public final EditText firstnameEditText;

  @NonNull
  public final EditText jobEditText;

  @NonNull
  public final EditText lastnameEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final SwitchCompat showPhoneNumberSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which passes views it has already checked for null; nothing else is
   * done here.
   */
  private ActivityChangeProfileBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat allowControlByAdministratorSwitch,
      @NonNull ImageView changeProfileImageView, @NonNull EditText firstnameEditText,
      @NonNull EditText jobEditText, @NonNull EditText lastnameEditText,
      @NonNull EditText phoneEditText, @NonNull SwitchCompat showPhoneNumberSwitch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allowControlByAdministratorSwitch = allowControlByAdministratorSwitch;
    this.changeProfileImageView = changeProfileImageView;
    this.firstnameEditText = firstnameEditText;
    this.jobEditText = jobEditText;
    this.lastnameEditText = lastnameEditText;
    this.phoneEditText = phoneEditText;
    this.showPhoneNumberSwitch = showPhoneNumberSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while the false flag keeps
    // the returned view as the layout root.
    View root = inflater.inflate(R.layout.activity_change_profile, parent, false);
    // Attaching is done by hand, before bind. A null parent with attachToParent true throws from
    // addView, and a bind failure leaves the added view in place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break id names the view that was missing. For
    // example, if jobEditText is absent, the break comes on the fourth lookup with id equal to
    // R.id.jobEditText, even if later views are also absent.
    missingId: {
      id = R.id.allowControlByAdministratorSwitch;
      SwitchCompat allowControlByAdministratorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowControlByAdministratorSwitch == null) {
        break missingId;
      }

      id = R.id.changeProfileImageView;
      ImageView changeProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileImageView == null) {
        break missingId;
      }

      id = R.id.firstnameEditText;
      EditText firstnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameEditText == null) {
        break missingId;
      }

      id = R.id.jobEditText;
      EditText jobEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobEditText == null) {
        break missingId;
      }

      id = R.id.lastnameEditText;
      EditText lastnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.showPhoneNumberSwitch;
      SwitchCompat showPhoneNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showPhoneNumberSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityChangeProfileBinding((LinearLayout) rootView,
          allowControlByAdministratorSwitch, changeProfileImageView, firstnameEditText, jobEditText,
          lastnameEditText, phoneEditText, showPhoneNumberSwitch, toolbar);
    }
    // The failing id becomes its resource name, ending in id/jobEditText in the example, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
