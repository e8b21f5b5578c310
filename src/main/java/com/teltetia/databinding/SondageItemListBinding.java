/*
 * Holds typed references to the views of the sondage_item_list layout, so callers reach them
 * without repeated lookups. There are two ways to get an instance. inflate builds the view tree
 * from R.layout.sondage_item_list and passes it to bind. bind can also be called directly on a
 * tree that already exists. bind looks up each required child by resource id and throws
 * NullPointerException naming the first one that is absent; otherwise it hands every found view to
 * the private constructor. All fields are final, so one binding always refers to the same views of
 * one tree, and getRoot returns that tree's root ConstraintLayout.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import droidninja.filepicker.views.SmoothCheckBox;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. Since the constructor is private, instances come only from the static inflate and bind
 * factories.
 */
public final class SondageItemListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind stores this same object
   * in sondageparent as well, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * checkBox1 to checkBox5 form one of six five-slot groups. The others are parentCardChoice,
   * proCardChoice, progressBar, pourcent and prop. Each index from 1 to 5 has exactly one field in
   * every group, so code that handles one index can find a counterpart for it in each of them.
   */
  @NonNull
  public final SmoothCheckBox checkBox1;

  @NonNull
  public final SmoothCheckBox checkBox2;

  @NonNull
  public final SmoothCheckBox checkBox3;

  @NonNull
  public final SmoothCheckBox checkBox4;

  @NonNull
  public final SmoothCheckBox checkBox5;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView edit;

  /**
   * The only SwitchCompat in the binding. The view under R.id.etat must be that class or a
   * subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat etat;

  @NonNull
  public final TextView nbvote;

  /**
   * The option text fields are option1, option2, option3, option44 and option5. Each takes its
   * resource id from the same name, R.id.option44 included, so renaming a field without the id
   * breaks the lookup.
   */
  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView option3;

  /**
   * Layout container fields exist only for options 3, 4 and 5. Options 1 and 2 have text fields
   * here but no matching layout field.
   */
  @NonNull
  public final ConstraintLayout option3layout;

  @NonNull
  public final TextView option44;

  @NonNull
  public final ConstraintLayout option4layout;

  @NonNull
  public final TextView option5;

  @NonNull
  public final ConstraintLayout option5layout;

  /**
   * The card fields in this group and in proCardChoice1 to 5 are bound from underscored ids such
   * as R.id.parent_card_choice_1. The camel-case field names differ from the resource names that
   * appear in error messages.
   */
  @NonNull
  public final CardView parentCardChoice1;

  @NonNull
  public final CardView parentCardChoice2;

  @NonNull
  public final CardView parentCardChoice3;

  @NonNull
  public final CardView parentCardChoice4;

  @NonNull
  public final CardView parentCardChoice5;

  @NonNull
  public final LinearLayout parentlayout;

  /**
   * Bound from R.id.poll_detail. As with the card fields, the error message for this view uses the
   * underscored resource name, not the field name.
   */
  @NonNull
  public final TextView pollDetail;

  @NonNull
  public final TextView pourcent1;

  @NonNull
  public final TextView pourcent2;

  @NonNull
  public final TextView pourcent3;

  @NonNull
  public final TextView pourcent4;

  @NonNull
  public final TextView pourcent5;

  @NonNull
  public final CardView proCardChoice1;

  @NonNull
  public final CardView proCardChoice2;

  @NonNull
  public final CardView proCardChoice3;

  @NonNull
  public final CardView proCardChoice4;

  @NonNull
  public final CardView proCardChoice5;

  /**
   * The five ProgressBar fields pair by index with the pourcent and prop fields of the same
   * number, in the sense that all share the index suffix.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final TextView prop1;

  @NonNull
  public final TextView prop2;

  @NonNull
  public final TextView prop3;

  @NonNull
  public final TextView prop4;

  @NonNull
  public final TextView prop5;

  @NonNull
  public final RelativeLayout removeheader;

  @NonNull
  public final TextView share;

  /**
   * Differs from sondageheader only in letter case. The two are bound from separate ids,
   * R.id.sondageHeader and R.id.sondageheader, so they are distinct views and swapping one name
   * for the other changes which view is touched.
   */
  @NonNull
  public final RelativeLayout sondageHeader;

  @NonNull
  public final RelativeLayout sondageheader;

  @NonNull
  public final ImageView sondageic;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it is the very object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sondageparent;

  @NonNull
  public final ConstraintLayout sondagepro;

  /**
   * Each numbered TextView field maps to R.id.textViewN with the same number. The numbers are part
   * of the resource names, not an index into any group.
   */
  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView titlep;

  private SondageItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmoothCheckBox checkBox1, @NonNull SmoothCheckBox checkBox2,
      @NonNull SmoothCheckBox checkBox3, @NonNull SmoothCheckBox checkBox4,
      @NonNull SmoothCheckBox checkBox5, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView date, @NonNull ImageView edit, @NonNull SwitchCompat etat,
      @NonNull TextView nbvote, @NonNull TextView option1, @NonNull TextView option2,
      @NonNull TextView option3, @NonNull ConstraintLayout option3layout,
      @NonNull TextView option44, @NonNull ConstraintLayout option4layout,
      @NonNull TextView option5, @NonNull ConstraintLayout option5layout,
      @NonNull CardView parentCardChoice1, @NonNull CardView parentCardChoice2,
      @NonNull CardView parentCardChoice3, @NonNull CardView parentCardChoice4,
      @NonNull CardView parentCardChoice5, @NonNull LinearLayout parentlayout,
      @NonNull TextView pollDetail, @NonNull TextView pourcent1, @NonNull TextView pourcent2,
      @NonNull TextView pourcent3, @NonNull TextView pourcent4, @NonNull TextView pourcent5,
      @NonNull CardView proCardChoice1, @NonNull CardView proCardChoice2,
      @NonNull CardView proCardChoice3, @NonNull CardView proCardChoice4,
      @NonNull CardView proCardChoice5, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar4, @NonNull ProgressBar progressBar5,
      @NonNull TextView prop1, @NonNull TextView prop2, @NonNull TextView prop3,
      @NonNull TextView prop4, @NonNull TextView prop5, @NonNull RelativeLayout removeheader,
      @NonNull TextView share, @NonNull RelativeLayout sondageHeader,
      @NonNull RelativeLayout sondageheader, @NonNull ImageView sondageic,
      @NonNull ConstraintLayout sondageparent, @NonNull ConstraintLayout sondagepro,
      @NonNull TextView textView100, @NonNull TextView textView102, @NonNull TextView textView87,
      @NonNull TextView textView88, @NonNull TextView textView89, @NonNull TextView textView90,
      @NonNull TextView textView91, @NonNull TextView textView97, @NonNull TextView textView98,
      @NonNull TextView textView99, @NonNull TextView titlep) {
    // Assignments follow parameter order. Many parameters share a type, with dozens of TextView,
    // so swapping two arguments in the call from bind would still compile and quietly bind the
    // wrong views.
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.edit = edit;
    this.etat = etat;
    this.nbvote = nbvote;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option3layout = option3layout;
    this.option44 = option44;
    this.option4layout = option4layout;
    this.option5 = option5;
    this.option5layout = option5layout;
    this.parentCardChoice1 = parentCardChoice1;
    this.parentCardChoice2 = parentCardChoice2;
    this.parentCardChoice3 = parentCardChoice3;
    this.parentCardChoice4 = parentCardChoice4;
    this.parentCardChoice5 = parentCardChoice5;
    this.parentlayout = parentlayout;
    this.pollDetail = pollDetail;
    this.pourcent1 = pourcent1;
    this.pourcent2 = pourcent2;
    this.pourcent3 = pourcent3;
    this.pourcent4 = pourcent4;
    this.pourcent5 = pourcent5;
    this.proCardChoice1 = proCardChoice1;
    this.proCardChoice2 = proCardChoice2;
    this.proCardChoice3 = proCardChoice3;
    this.proCardChoice4 = proCardChoice4;
    this.proCardChoice5 = proCardChoice5;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.prop1 = prop1;
    this.prop2 = prop2;
    this.prop3 = prop3;
    this.prop4 = prop4;
    this.prop5 = prop5;
    this.removeheader = removeheader;
    this.share = share;
    this.sondageHeader = sondageHeader;
    this.sondageheader = sondageheader;
    this.sondageic = sondageic;
    this.sondageparent = sondageparent;
    this.sondagepro = sondagepro;
    this.textView100 = textView100;
    this.textView102 = textView102;
    this.textView87 = textView87;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.titlep = titlep;
  }

  /**
   * Returns the root given to bind, never null, because bind only constructs after casting that
   * root to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The inflater then has no container to build LayoutParams
   * for the root from its layout_ attributes, so a caller adding the root somewhere later must
   * supply suitable params if sizing matters.
   */
  @NonNull
  public static SondageItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the row will live in a known container. Passing parent lets the root
   * get LayoutParams generated by that container.
   */
  @NonNull
  public static SondageItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can create LayoutParams for the root. attachToRoot is false
    // so the call returns the layout's own root rather than parent. Attachment, if requested,
    // happens separately on the next lines.
    View root = inflater.inflate(R.layout.sondage_item_list, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. If a required child is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout and whose descendants carry every
   * required id. Nothing is created here; the method only finds views and wraps them.
   */
  @NonNull
  public static SondageItemListBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup leave through break, jumping past the constructor
    // call straight to the error path after the block. Reaching the return inside means every
    // lookup found a view.
    missingId: {
      // Lookups run in a fixed order, so when several children are absent only the first is
      // reported. For example, with both checkBox1 and titlep missing, the exception names
      // checkBox1 alone.
      id = R.id.checkBox1;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of reaching the null check.
      SmoothCheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      SmoothCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      SmoothCheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      SmoothCheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.checkBox5;
      SmoothCheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.etat;
      SwitchCompat etat = ViewBindings.findChildViewById(rootView, id);
      if (etat == null) {
        break missingId;
      }

      id = R.id.nbvote;
      TextView nbvote = ViewBindings.findChildViewById(rootView, id);
      if (nbvote == null) {
        break missingId;
      }

      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      TextView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option3layout;
      ConstraintLayout option3layout = ViewBindings.findChildViewById(rootView, id);
      if (option3layout == null) {
        break missingId;
      }

      id = R.id.option44;
      TextView option44 = ViewBindings.findChildViewById(rootView, id);
      if (option44 == null) {
        break missingId;
      }

      id = R.id.option4layout;
      ConstraintLayout option4layout = ViewBindings.findChildViewById(rootView, id);
      if (option4layout == null) {
        break missingId;
      }

      id = R.id.option5;
      TextView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option5layout;
      ConstraintLayout option5layout = ViewBindings.findChildViewById(rootView, id);
      if (option5layout == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel case. If this card is absent, the message
      // names parent_card_choice_1, not parentCardChoice1.
      id = R.id.parent_card_choice_1;
      CardView parentCardChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (parentCardChoice1 == null) {
        break missingId;
      }

      id = R.id.parent_card_choice_2;
      CardView parentCardChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (parentCardChoice2 == null) {
        break missingId;
      }

      id = R.id.parent_card_choice_3;
      CardView parentCardChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (parentCardChoice3 == null) {
        break missingId;
      }

      id = R.id.parent_card_choice_4;
      CardView parentCardChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (parentCardChoice4 == null) {
        break missingId;
      }

      id = R.id.parent_card_choice_5;
      CardView parentCardChoice5 = ViewBindings.findChildViewById(rootView, id);
      if (parentCardChoice5 == null) {
        break missingId;
      }

      id = R.id.parentlayout;
      LinearLayout parentlayout = ViewBindings.findChildViewById(rootView, id);
      if (parentlayout == null) {
        break missingId;
      }

      id = R.id.poll_detail;
      TextView pollDetail = ViewBindings.findChildViewById(rootView, id);
      if (pollDetail == null) {
        break missingId;
      }

      id = R.id.pourcent1;
      TextView pourcent1 = ViewBindings.findChildViewById(rootView, id);
      if (pourcent1 == null) {
        break missingId;
      }

      id = R.id.pourcent2;
      TextView pourcent2 = ViewBindings.findChildViewById(rootView, id);
      if (pourcent2 == null) {
        break missingId;
      }

      id = R.id.pourcent3;
      TextView pourcent3 = ViewBindings.findChildViewById(rootView, id);
      if (pourcent3 == null) {
        break missingId;
      }

      id = R.id.pourcent4;
      TextView pourcent4 = ViewBindings.findChildViewById(rootView, id);
      if (pourcent4 == null) {
        break missingId;
      }

      id = R.id.pourcent5;
      TextView pourcent5 = ViewBindings.findChildViewById(rootView, id);
      if (pourcent5 == null) {
        break missingId;
      }

      id = R.id.pro_card_choice_1;
      CardView proCardChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (proCardChoice1 == null) {
        break missingId;
      }

      id = R.id.pro_card_choice_2;
      CardView proCardChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (proCardChoice2 == null) {
        break missingId;
      }

      id = R.id.pro_card_choice_3;
      CardView proCardChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (proCardChoice3 == null) {
        break missingId;
      }

      id = R.id.pro_card_choice_4;
      CardView proCardChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (proCardChoice4 == null) {
        break missingId;
      }

      id = R.id.pro_card_choice_5;
      CardView proCardChoice5 = ViewBindings.findChildViewById(rootView, id);
      if (proCardChoice5 == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.prop1;
      TextView prop1 = ViewBindings.findChildViewById(rootView, id);
      if (prop1 == null) {
        break missingId;
      }

      id = R.id.prop2;
      TextView prop2 = ViewBindings.findChildViewById(rootView, id);
      if (prop2 == null) {
        break missingId;
      }

      id = R.id.prop3;
      TextView prop3 = ViewBindings.findChildViewById(rootView, id);
      if (prop3 == null) {
        break missingId;
      }

      id = R.id.prop4;
      TextView prop4 = ViewBindings.findChildViewById(rootView, id);
      if (prop4 == null) {
        break missingId;
      }

      id = R.id.prop5;
      TextView prop5 = ViewBindings.findChildViewById(rootView, id);
      if (prop5 == null) {
        break missingId;
      }

      id = R.id.removeheader;
      RelativeLayout removeheader = ViewBindings.findChildViewById(rootView, id);
      if (removeheader == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Letter case matters. This id and R.id.sondageheader on the following lookup are separate
      // resources, and the layout must contain both.
      id = R.id.sondageHeader;
      RelativeLayout sondageHeader = ViewBindings.findChildViewById(rootView, id);
      if (sondageHeader == null) {
        break missingId;
      }

      id = R.id.sondageheader;
      RelativeLayout sondageheader = ViewBindings.findChildViewById(rootView, id);
      if (sondageheader == null) {
        break missingId;
      }

      id = R.id.sondageic;
      ImageView sondageic = ViewBindings.findChildViewById(rootView, id);
      if (sondageic == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so there is no null check. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException, but only after all the
      // earlier lookups have passed.
      ConstraintLayout sondageparent = (ConstraintLayout) rootView;

      id = R.id.sondagepro;
      ConstraintLayout sondagepro = ViewBindings.findChildViewById(rootView, id);
      if (sondagepro == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = ViewBindings.findChildViewById(rootView, id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      id = R.id.titlep;
      TextView titlep = ViewBindings.findChildViewById(rootView, id);
      if (titlep == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. The root is cast again
      // here, and this cannot fail because the same cast already succeeded for sondageparent.
      return new SondageItemListBinding((ConstraintLayout) rootView, checkBox1, checkBox2,
          checkBox3, checkBox4, checkBox5, constraintLayout, date, edit, etat, nbvote, option1,
          option2, option3, option3layout, option44, option4layout, option5, option5layout,
          parentCardChoice1, parentCardChoice2, parentCardChoice3, parentCardChoice4,
          parentCardChoice5, parentlayout, pollDetail, pourcent1, pourcent2, pourcent3, pourcent4,
          pourcent5, proCardChoice1, proCardChoice2, proCardChoice3, proCardChoice4, proCardChoice5,
          progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, prop1, prop2, prop3,
          prop4, prop5, removeheader, share, sondageHeader, sondageheader, sondageic, sondageparent,
          sondagepro, textView100, textView102, textView87, textView88, textView89, textView90,
          textView91, textView97, textView98, textView99, titlep);
    }
    // The id variable still holds the identifier that failed, because each lookup assigns it just
    // before searching. For example, if prop3 is absent, id equals R.id.prop3 and the message
    // names that resource. getResourceName() throws Resources.NotFoundException instead if the id
    // is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a dedicated exception type. The
    // message carries the full resource name in package:type/entry form, so a missing titlep shows
    // its id entry titlep rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
