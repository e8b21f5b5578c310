/*
 * Binds the user-shop-info layout to typed view references. inflate builds the tree from
 * R.layout.activity_user_shop_info and passes its root to bind. bind looks up thirteen required
 * children in a fixed order and passes them to the private constructor. The result is a holder of
 * final references with a RelativeLayout root. bind may be used on a tree inflated elsewhere, but
 * it throws NullPointerException naming the first absent id before any object exists.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltetia.R;

public final class ActivityUserShopInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as RelativeLayout. No public field aliases the root in
   * this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextInputEditText email;

  /**
   * Each TextInputEditText field has a TextInputLayout field whose name adds "il". bind finds each
   * of the pair by its own id, not one from the other.
   */
  @NonNull
  public final TextInputLayout emailil;

  @NonNull
  public final TextInputEditText firstname;

  @NonNull
  public final TextInputLayout firstnameil;

  @NonNull
  public final TextInputEditText lastname;

  @NonNull
  public final TextInputLayout lastnameil;

  @NonNull
  public final MaterialButton orderButton;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneil;

  @NonNull
  public final ProgressBar progressBar16;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind. There are four TextInputEditText and four
   * TextInputLayout parameters, so a reordering between here and the call in bind would compile
   * and silently bind the wrong view to a field.
   */
  private ActivityUserShopInfoBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailil,
      @NonNull TextInputEditText firstname, @NonNull TextInputLayout firstnameil,
      @NonNull TextInputEditText lastname, @NonNull TextInputLayout lastnameil,
      @NonNull MaterialButton orderButton, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneil, @NonNull ProgressBar progressBar16, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.email = email;
    this.emailil = emailil;
    this.firstname = firstname;
    this.firstnameil = firstnameil;
    this.lastname = lastname;
    this.lastnameil = lastnameil;
    this.orderButton = orderButton;
    this.phone = phone;
    this.phoneil = phoneil;
    this.progressBar16 = progressBar16;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a detached tree, for example for
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout's root and not parent. parent only supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_user_shop_info, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserShopInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id set to the failing id. Order is alphabetical by
    // field, so if both phone and title are missing, the message names phone.
    missingId: {
      id = R.id.cardview;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with ClassCastException here, not with the missing-view message.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailil;
      TextInputLayout emailil = ViewBindings.findChildViewById(rootView, id);
      if (emailil == null) {
        break missingId;
      }

      id = R.id.firstname;
      TextInputEditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.firstnameil;
      TextInputLayout firstnameil = ViewBindings.findChildViewById(rootView, id);
      if (firstnameil == null) {
        break missingId;
      }

      id = R.id.lastname;
      TextInputEditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.lastnameil;
      TextInputLayout lastnameil = ViewBindings.findChildViewById(rootView, id);
      if (lastnameil == null) {
        break missingId;
      }

      id = R.id.orderButton;
      MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneil;
      TextInputLayout phoneil = ViewBindings.findChildViewById(rootView, id);
      if (phoneil == null) {
        break missingId;
      }

      id = R.id.progressBar16;
      ProgressBar progressBar16 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar16 == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout, even after every child was
      // found.
      return new ActivityUserShopInfoBinding((RelativeLayout) rootView, cardview, email, emailil,
          firstname, firstnameil, lastname, lastnameil, orderButton, phone, phoneil, progressBar16,
          title, toolbar);
    }
    // getResourceName gives the qualified name (package, type "id", entry) of the failing id. An
    // id not present in the resources would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
