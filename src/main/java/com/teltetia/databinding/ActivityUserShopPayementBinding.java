/*
 * Binds the user-shop-payment layout to typed view references. inflate builds the tree from
 * R.layout.activity_user_shop_payement and passes its root to bind. bind looks up fifteen required
 * children, including a Stripe CardMultilineWidget, and passes them to the private constructor.
 * The result holds only final references, and the binding reads or sets nothing on the views. Any
 * absent id makes bind throw NullPointerException naming it, so no partly filled binding exists.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.stripe.android.view.CardMultilineWidget;

public final class ActivityUserShopPayementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name is the camel-case form of the id card_input_widget used in bind, so renaming that
   * id in the layout renames this field.
   */
  @NonNull
  public final CardMultilineWidget cardInputWidget;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView fade;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView scan;

  /**
   * stripeFeeLayout and stripefee are separate ids whose names differ beyond letter case, and each
   * is looked up by its own id.
   */
  @NonNull
  public final LinearLayout stripeFeeLayout;

  @NonNull
  public final TextView stripefee;

  @NonNull
  public final LinearLayout success;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalprice;

  @NonNull
  public final TextView transportfee;

  /**
   * Private, so instances come only from bind. Eight parameters are TextView and two are
   * MaterialButton, so the argument order in bind's call must match exactly or views land in the
   * wrong fields without a compile error.
   */
  private ActivityUserShopPayementBinding(@NonNull RelativeLayout rootView,
      @NonNull CardMultilineWidget cardInputWidget, @NonNull MaterialButton closeButton,
      @NonNull ImageView fade, @NonNull TextView name, @NonNull MaterialButton orderButton,
      @NonNull TextView price, @NonNull TextView scan, @NonNull LinearLayout stripeFeeLayout,
      @NonNull TextView stripefee, @NonNull LinearLayout success, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView total, @NonNull TextView totalprice,
      @NonNull TextView transportfee) {
    this.rootView = rootView;
    this.cardInputWidget = cardInputWidget;
    this.closeButton = closeButton;
    this.fade = fade;
    this.name = name;
    this.orderButton = orderButton;
    this.price = price;
    this.scan = scan;
    this.stripeFeeLayout = stripeFeeLayout;
    this.stripefee = stripefee;
    this.success = success;
    this.title = title;
    this.toolbar = toolbar;
    this.total = total;
    this.totalprice = totalprice;
    this.transportfee = transportfee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserShopPayementBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, nothing attached, so the root's layout_ attributes do not
    // take effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserShopPayementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout's root. Attaching is done separately below
    // so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_user_shop_payement, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserShopPayementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to it. Order is alphabetical by field, so
    // if both total and name are missing, name is reported.
    missingId: {
      id = R.id.card_input_widget;
      // The value comes back through a generic type, so a view with this id but of another class
      // throws ClassCastException at this assignment.
      CardMultilineWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fade;
      ImageView fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderButton;
      MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.stripeFeeLayout;
      LinearLayout stripeFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeFeeLayout == null) {
        break missingId;
      }

      id = R.id.stripefee;
      TextView stripefee = ViewBindings.findChildViewById(rootView, id);
      if (stripefee == null) {
        break missingId;
      }

      id = R.id.success;
      LinearLayout success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalprice;
      TextView totalprice = ViewBindings.findChildViewById(rootView, id);
      if (totalprice == null) {
        break missingId;
      }

      id = R.id.transportfee;
      TextView transportfee = ViewBindings.findChildViewById(rootView, id);
      if (transportfee == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // fifteen lookups succeed.
      return new ActivityUserShopPayementBinding((RelativeLayout) rootView, cardInputWidget,
          closeButton, fade, name, orderButton, price, scan, stripeFeeLayout, stripefee, success,
          title, toolbar, total, totalprice, transportfee);
    }
    // Maps the failing numeric id to its qualified resource name, for example one ending in
    // "id/transportfee" when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
