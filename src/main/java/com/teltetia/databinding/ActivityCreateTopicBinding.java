/*
 * Binds the activity_create_topic layout to thirteen typed child views under a RelativeLayout
 * root. The inflate overloads create the view tree and then call bind, which any caller with an
 * existing root may also call directly. Bind looks up each id in declaration order and builds the
 * binding only when all are found. If any one is missing it throws an exception that names that
 * view's resource id, instead of returning a partly filled binding.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.teltetia.R;

public final class ActivityCreateTopicBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it and all public fields sit in its subtree.
   */
  private final RelativeLayout rootView;

  public final TextView addParticipants;

  public final CardView cardview;

  public final ImageView icon;

  public final TextView opensubtitle;

  public final TextView opentitle;

  public final ConstraintLayout ouverte;

  public final TextView participantnb;

  public final RecyclerView recyclerviewtopic;

  public final SwitchMaterial swich;

  public final EditText titleField;

  public final TextView titlecount;

  public final Toolbar toolbar;

  public final TextView underline;

  /**
   * Private: instances come only from bind, which has already rejected any null argument.
   */
  private ActivityCreateTopicBinding( RelativeLayout rootView,  TextView addParticipants,
       CardView cardview,  ImageView icon,  TextView opensubtitle,  TextView opentitle,
       ConstraintLayout ouverte,  TextView participantnb,  RecyclerView recyclerviewtopic,
       SwitchMaterial swich,  EditText titleField,  TextView titlecount,  Toolbar toolbar,
        TextView underline) {
    this.rootView = rootView;
    this.addParticipants = addParticipants;
    this.cardview = cardview;
    this.icon = icon;
    this.opensubtitle = opensubtitle;
    this.opentitle = opentitle;
    this.ouverte = ouverte;
    this.participantnb = participantnb;
    this.recyclerviewtopic = recyclerviewtopic;
    this.swich = swich;
    this.titleField = titleField;
    this.titlecount = titlecount;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
   public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root without layout params from a
   * parent.
   */
  public static ActivityCreateTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreateTopicBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps the returned root equal to the
    // layout root that bind needs, while a non-null parent still supplies layout params.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; otherwise the cast in the return throws ClassCastException
   * even though every lookup passed.
   */
  public static ActivityCreateTopicBinding bind( View rootView) {
    
    // Tracks the id being looked up, so when a lookup fails the catch-all path after the block
    // knows which view to report.
    int id;
// Each failed lookup breaks out of this labeled block, which skips the return and leads to the
// exception.
missingId:     {
      // Checks stop at the first absent view in this order; if ouverte and underline were both
      // absent, only ouverte would be named.
      id = R.id.addParticipants;
      TextView addParticipants = ViewBindings.findChildViewById(rootView, id);
      if (addParticipants== null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview== null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon== null) {
        break missingId;
      }

      id = R.id.opensubtitle;
      TextView opensubtitle = ViewBindings.findChildViewById(rootView, id);
      if (opensubtitle== null) {
        break missingId;
      }

      id = R.id.opentitle;
      TextView opentitle = ViewBindings.findChildViewById(rootView, id);
      if (opentitle== null) {
        break missingId;
      }

      id = R.id.ouverte;
      ConstraintLayout ouverte = ViewBindings.findChildViewById(rootView, id);
      if (ouverte== null) {
        break missingId;
      }

      id = R.id.participantnb;
      TextView participantnb = ViewBindings.findChildViewById(rootView, id);
      if (participantnb== null) {
        break missingId;
      }

      id = R.id.recyclerviewtopic;
      RecyclerView recyclerviewtopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewtopic== null) {
        break missingId;
      }

      id = R.id.swich;
      SwitchMaterial swich = ViewBindings.findChildViewById(rootView, id);
      if (swich== null) {
        break missingId;
      }

      id = R.id.titleField;
      EditText titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField== null) {
        break missingId;
      }

      id = R.id.titlecount;
      TextView titlecount = ViewBindings.findChildViewById(rootView, id);
      if (titlecount== null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar== null) {
        break missingId;
      }

      id = R.id.underline;
      TextView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline== null) {
        break missingId;
      }

      // All thirteen views were found, so the binding is complete.
      return new ActivityCreateTopicBinding((RelativeLayout) rootView, addParticipants, cardview,
          icon, opensubtitle, opentitle, ouverte, participantnb, recyclerviewtopic, swich,
          titleField, titlecount, toolbar, underline);
    }
    // Builds the message from the id's full resource name, such as package, type and entry, rather
    // than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
