/*
 * Holds direct references to the views of the news_sondage_item_parent layout, so callers reach
 * them without repeated lookups. An instance comes only from bind. bind is called either directly
 * on an existing view tree or through an inflate overload, which first builds the tree from the
 * layout resource. bind resolves twenty-five child views by id in a fixed order and takes the root
 * itself as a ConstraintLayout. It hands them all to the private constructor, and since every
 * field is final, the references never change afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

import droidninja.filepicker.views.SmoothCheckBox;

public final class NewsSondageItemParentBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; it is the same object as
   * sondageparent because bind uses the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The check boxes, the prop text views and textView92 to textView96 come in runs of five, and
   * bind looks each one up separately, so a layout lacking any single one of them fails the whole
   * bind.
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

  /**
   * A nested ConstraintLayout found by its own id, distinct from the root ConstraintLayout held in
   * rootView and sondageparent.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView option2p;

  @NonNull
  public final CardView option3p;

  @NonNull
  public final CardView option4;

  @NonNull
  public final CardView option5;

  /**
   * Found under the id parent_card_choice_1, so the field name and the resource id differ in form,
   * while option2p through option5 use ids spelled like their fields.
   */
  @NonNull
  public final CardView parentCardChoice1;

  @NonNull
  public final LinearLayout parentlayout;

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
  public final RelativeLayout sondageheader;

  @NonNull
  public final ImageView sondageic;

  /**
   * Not a child lookup: bind assigns the cast root view here, so this always refers to the object
   * getRoot returns and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout sondageparent;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textView94;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView titlep;

  /**
   * Private so that bind is the only way to create an instance; it stores its arguments without
   * checks, relying on bind to have already rejected any missing view.
   */
  private NewsSondageItemParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmoothCheckBox checkBox1, @NonNull SmoothCheckBox checkBox2,
      @NonNull SmoothCheckBox checkBox3, @NonNull SmoothCheckBox checkBox4,
      @NonNull SmoothCheckBox checkBox5, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView option2p, @NonNull CardView option3p, @NonNull CardView option4,
      @NonNull CardView option5, @NonNull CardView parentCardChoice1,
      @NonNull LinearLayout parentlayout, @NonNull TextView prop1, @NonNull TextView prop2,
      @NonNull TextView prop3, @NonNull TextView prop4, @NonNull TextView prop5,
      @NonNull RelativeLayout sondageheader, @NonNull ImageView sondageic,
      @NonNull ConstraintLayout sondageparent, @NonNull TextView textView92,
      @NonNull TextView textView93, @NonNull TextView textView94, @NonNull TextView textView95,
      @NonNull TextView textView96, @NonNull TextView titlep) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.constraintLayout = constraintLayout;
    this.option2p = option2p;
    this.option3p = option3p;
    this.option4 = option4;
    this.option5 = option5;
    this.parentCardChoice1 = parentCardChoice1;
    this.parentlayout = parentlayout;
    this.prop1 = prop1;
    this.prop2 = prop2;
    this.prop3 = prop3;
    this.prop4 = prop4;
    this.prop5 = prop5;
    this.sondageheader = sondageheader;
    this.sondageic = sondageic;
    this.sondageparent = sondageparent;
    this.textView92 = textView92;
    this.textView93 = textView93;
    this.textView94 = textView94;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.titlep = titlep;
  }

  /**
   * Declares ConstraintLayout instead of plain View, narrowing the ViewBinding return type so
   * callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a container; the
   * caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static NewsSondageItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root to parent by hand only when asked; a
   * non-null parent still shapes the root's layout params. When attachToParent is true, parent
   * must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static NewsSondageItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_sondage_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, not only one produced by inflate.
   * It stops at the first absent id, so a tree missing both checkBox2 and prop3 fails naming
   * checkBox2, and prop3 is never checked.
   */
  @NonNull
  public static NewsSondageItemParentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A labeled block, not a loop: break missingId jumps past the return to the error code, while
    // the successful path returns from inside the block.
    missingId: {
      id = R.id.checkBox1;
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

      id = R.id.option2p;
      CardView option2p = ViewBindings.findChildViewById(rootView, id);
      if (option2p == null) {
        break missingId;
      }

      id = R.id.option3p;
      CardView option3p = ViewBindings.findChildViewById(rootView, id);
      if (option3p == null) {
        break missingId;
      }

      id = R.id.option4;
      CardView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      CardView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.parent_card_choice_1;
      CardView parentCardChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (parentCardChoice1 == null) {
        break missingId;
      }

      id = R.id.parentlayout;
      LinearLayout parentlayout = ViewBindings.findChildViewById(rootView, id);
      if (parentlayout == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, before textView92
      // through titlep are checked, instead of producing the missing-view message.
      ConstraintLayout sondageparent = (ConstraintLayout) rootView;

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.textView94;
      TextView textView94 = ViewBindings.findChildViewById(rootView, id);
      if (textView94 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.titlep;
      TextView titlep = ViewBindings.findChildViewById(rootView, id);
      if (titlep == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; the root cast repeats the one
      // made for sondageparent.
      return new NewsSondageItemParentBinding((ConstraintLayout) rootView, checkBox1, checkBox2,
          checkBox3, checkBox4, checkBox5, constraintLayout, option2p, option3p, option4, option5,
          parentCardChoice1, parentlayout, prop1, prop2, prop3, prop4, prop5, sondageheader,
          sondageic, sondageparent, textView92, textView93, textView94, textView95, textView96,
          titlep);
    }
    // Runs only after a break, when id still holds the id that failed; getResourceName turns it
    // into a readable package:type/entry name and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException whose message carries the resolved name, so
    // callers are not forced to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
