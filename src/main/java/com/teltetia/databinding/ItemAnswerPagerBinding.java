/*
 * Binds the views of the item_answer_pager layout to typed fields for a caller that fills and
 * reads them. inflate builds the tree from the resource and hands its root to bind. bind takes the
 * root itself as the field all, then looks up eighteen children by id in a fixed order. It throws
 * on the first one that is missing; otherwise it builds an instance whose fields keep those views
 * for as long as the binding lives. The root must be a RelativeLayout, because bind casts it
 * twice.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltetia.R;

public final class ItemAnswerPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout all;

  @NonNull
  public final TextView ano;

  @NonNull
  public final TextView closel;

  @NonNull
  public final EditText comment;

  @NonNull
  public final ImageView imageView62;

  @NonNull
  public final ImageView imageView94;

  @NonNull
  public final TextView nonconcerne;

  @NonNull
  public final TextView notation;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout other;

  @NonNull
  public final TextView question;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final ImageView shader;

  @NonNull
  public final TextView size;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final LinearLayout switchlayout;

  @NonNull
  public final TextView title;

  private ItemAnswerPagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout all,
      @NonNull TextView ano, @NonNull TextView closel, @NonNull EditText comment,
      @NonNull ImageView imageView62, @NonNull ImageView imageView94, @NonNull TextView nonconcerne,
      @NonNull TextView notation, @NonNull TextView number, @NonNull RelativeLayout other,
      @NonNull TextView question, @NonNull RatingBar ratingBar, @NonNull TextView schoolName,
      @NonNull MaterialButton sendButton, @NonNull ImageView shader, @NonNull TextView size,
      @NonNull SwitchCompat switch2, @NonNull LinearLayout switchlayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.ano = ano;
    this.closel = closel;
    this.comment = comment;
    this.imageView62 = imageView62;
    this.imageView94 = imageView94;
    this.nonconcerne = nonconcerne;
    this.notation = notation;
    this.number = number;
    this.other = other;
    this.question = question;
    this.ratingBar = ratingBar;
    this.schoolName = schoolName;
    this.sendButton = sendButton;
    this.shader = shader;
    this.size = size;
    this.switch2 = switch2;
    this.switchlayout = switchlayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root starts out without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that bind always receives the layout's own
    // root. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_answer_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerPagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Taken from the root instead of from findChildViewById, which searches only the root's
      // descendants and would not return the root.
      RelativeLayout all = (RelativeLayout) rootView;

      // Setting id before each lookup lets the shared error path report which view is absent.
      id = R.id.ano;
      TextView ano = ViewBindings.findChildViewById(rootView, id);
      if (ano == null) {
        break missingId;
      }

      id = R.id.closel;
      TextView closel = ViewBindings.findChildViewById(rootView, id);
      if (closel == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.imageView62;
      ImageView imageView62 = ViewBindings.findChildViewById(rootView, id);
      if (imageView62 == null) {
        break missingId;
      }

      id = R.id.imageView94;
      ImageView imageView94 = ViewBindings.findChildViewById(rootView, id);
      if (imageView94 == null) {
        break missingId;
      }

      id = R.id.nonconcerne;
      TextView nonconcerne = ViewBindings.findChildViewById(rootView, id);
      if (nonconcerne == null) {
        break missingId;
      }

      id = R.id.notation;
      TextView notation = ViewBindings.findChildViewById(rootView, id);
      if (notation == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.other;
      // The cast target of findChildViewById comes from the declared type, so a view with this id
      // that is not a RelativeLayout fails with a ClassCastException.
      RelativeLayout other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The id is school_name while the field is schoolName, so renaming one does not rename the
      // other.
      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.shader;
      ImageView shader = ViewBindings.findChildViewById(rootView, id);
      if (shader == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchCompat switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switchlayout;
      LinearLayout switchlayout = ViewBindings.findChildViewById(rootView, id);
      if (switchlayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the same rootView goes in as both the
      // private root and all.
      return new ItemAnswerPagerBinding((RelativeLayout) rootView, all, ano, closel, comment,
          imageView62, imageView94, nonconcerne, notation, number, other, question, ratingBar,
          schoolName, sendButton, shader, size, switch2, switchlayout, title);
    }
    // Names the resource behind the last id assigned, which is the view that was missing, for
    // example one ending in id/sendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
