/*
 * Binds the inflated poll layout to one object that holds typed references to its choice cards,
 * option texts, percentage texts, progress bars, headers and status texts, plus the bindings of
 * two included sub-layouts. The inflate overloads create the view tree and always pass its root to
 * bind. bind checks 44 ids one after another and builds the sub-bindings as it reaches them. The
 * first missing id ends the search with an exception that names it, so an instance only exists
 * when every referenced view was found, and callers can use all fields without null checks.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class NewsSondageHolderProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout body;

  /**
   * choice1 to choice5 are bound to ids choice_1 to choice_5; the field names drop the underscore.
   */
  @NonNull
  public final CardView choice1;

  @NonNull
  public final CardView choice2;

  @NonNull
  public final CardView choice3;

  @NonNull
  public final CardView choice4;

  @NonNull
  public final CardView choice5;

  /**
   * Bound to id choice_progress_bar. It and progressBar2 to progressBar5 are the only ProgressBar
   * fields; there is no progressBar1.
   */
  @NonNull
  public final ProgressBar choiceProgressBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView etat;

  /**
   * Binding of an included layout, created by NewsHeaderHolderBinding.bind on the view found under
   * id include.
   */
  @NonNull
  public final NewsHeaderHolderBinding include;

  @NonNull
  public final TextView nbvote;

  @NonNull
  public final ConstraintLayout noOptions;

  /**
   * option1 to option5 are AppCompatTextViews, but the fourth is stored as option44, bound to id
   * option44; there is no option4 field.
   */
  @NonNull
  public final AppCompatTextView option1;

  @NonNull
  public final AppCompatTextView option2;

  @NonNull
  public final AppCompatTextView option3;

  /**
   * Only options 3, 4 and 5 have their own container fields (option3layout, option4layout,
   * option5layout); options 1 and 2 have none.
   */
  @NonNull
  public final ConstraintLayout option3layout;

  @NonNull
  public final AppCompatTextView option44;

  @NonNull
  public final ConstraintLayout option4layout;

  @NonNull
  public final AppCompatTextView option5;

  @NonNull
  public final ConstraintLayout option5layout;

  @NonNull
  public final TextView pollDetail;

  /**
   * pourcent1 to pourcent5 are plain TextViews bound to ids of the same names.
   */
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
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final AppCompatTextView reload;

  @NonNull
  public final RelativeLayout reloadlayout;

  /**
   * Binding of an included layout, created by NewsScheduleHeaderBinding.bind on the view found
   * under id scheduleLayout.
   */
  @NonNull
  public final NewsScheduleHeaderBinding scheduleLayout;

  @NonNull
  public final RelativeLayout sondageheader;

  @NonNull
  public final ImageView sondageic;

  @NonNull
  public final ConstraintLayout sondageparent;

  @NonNull
  public final ConstraintLayout sondagepro;

  /**
   * textView19 to textView85 are bound to ids of the same names; the numbers come from those ids,
   * not from any order in this class.
   */
  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView titlep;

  /**
   * Private, so bind is the only way to create an instance, and it passes a found, non-null view
   * for every parameter. Many neighbouring parameters share a type, for example the five CardViews
   * and the pourcent TextViews. A swapped argument in bind would still compile and would silently
   * point a field at the wrong view, so the parameter order and the call in bind must change
   * together.
   */
  private NewsSondageHolderProBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull CardView choice1, @NonNull CardView choice2,
      @NonNull CardView choice3, @NonNull CardView choice4, @NonNull CardView choice5,
      @NonNull ProgressBar choiceProgressBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView contentTextView, @NonNull TextView etat,
      @NonNull NewsHeaderHolderBinding include, @NonNull TextView nbvote,
      @NonNull ConstraintLayout noOptions, @NonNull AppCompatTextView option1,
      @NonNull AppCompatTextView option2, @NonNull AppCompatTextView option3,
      @NonNull ConstraintLayout option3layout, @NonNull AppCompatTextView option44,
      @NonNull ConstraintLayout option4layout, @NonNull AppCompatTextView option5,
      @NonNull ConstraintLayout option5layout, @NonNull TextView pollDetail,
      @NonNull TextView pourcent1, @NonNull TextView pourcent2, @NonNull TextView pourcent3,
      @NonNull TextView pourcent4, @NonNull TextView pourcent5, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar4,
      @NonNull ProgressBar progressBar5, @NonNull AppCompatTextView reload,
      @NonNull RelativeLayout reloadlayout, @NonNull NewsScheduleHeaderBinding scheduleLayout,
      @NonNull RelativeLayout sondageheader, @NonNull ImageView sondageic,
      @NonNull ConstraintLayout sondageparent, @NonNull ConstraintLayout sondagepro,
      @NonNull TextView textView19, @NonNull TextView textView2, @NonNull TextView textView50,
      @NonNull TextView textView69, @NonNull TextView textView84, @NonNull TextView textView85,
      @NonNull TextView titlep) {
    this.rootView = rootView;
    this.body = body;
    this.choice1 = choice1;
    this.choice2 = choice2;
    this.choice3 = choice3;
    this.choice4 = choice4;
    this.choice5 = choice5;
    this.choiceProgressBar = choiceProgressBar;
    this.constraintLayout = constraintLayout;
    this.contentTextView = contentTextView;
    this.etat = etat;
    this.include = include;
    this.nbvote = nbvote;
    this.noOptions = noOptions;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option3layout = option3layout;
    this.option44 = option44;
    this.option4layout = option4layout;
    this.option5 = option5;
    this.option5layout = option5layout;
    this.pollDetail = pollDetail;
    this.pourcent1 = pourcent1;
    this.pourcent2 = pourcent2;
    this.pourcent3 = pourcent3;
    this.pourcent4 = pourcent4;
    this.pourcent5 = pourcent5;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.reload = reload;
    this.reloadlayout = reloadlayout;
    this.scheduleLayout = scheduleLayout;
    this.sondageheader = sondageheader;
    this.sondageic = sondageic;
    this.sondageparent = sondageparent;
    this.sondagepro = sondagepro;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView50 = textView50;
    this.textView69 = textView69;
    this.textView84 = textView84;
    this.textView85 = textView85;
    this.titlep = titlep;
  }

  /**
   * Returns the same view that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached to one.
   */
  @NonNull
  public static NewsSondageHolderProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSondageHolderProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. parent still supplies layout
    // parameters, and the view is added below only when asked, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.news_sondage_holder_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that was inflated from this layout or has the same ids. The root is
   * cast to ConstraintLayout, and each child is found by id within rootView. Each lookup's result
   * is also cast to the field's type, so an id that is present but on a view of another class
   * throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public static NewsSondageHolderProBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check leaves id set to the id that was not found and jumps out of the block,
    // past the return. For example, if choice_1 through etat are all present but include is
    // missing, id equals R.id.include and the exception names that id. Later ids are not checked
    // at all.
    missingId: {
      // If the root is not a ConstraintLayout this cast throws before any id is tried.
      ConstraintLayout body = (ConstraintLayout) rootView;

      // Lookups use the layout's id names, which differ from some field names (choice_1,
      // choice_progress_bar, poll_detail). When a failure message is traced back, search the
      // layout for the id name, not the field name.
      id = R.id.choice_1;
      CardView choice1 = ViewBindings.findChildViewById(rootView, id);
      if (choice1 == null) {
        break missingId;
      }

      id = R.id.choice_2;
      CardView choice2 = ViewBindings.findChildViewById(rootView, id);
      if (choice2 == null) {
        break missingId;
      }

      id = R.id.choice_3;
      CardView choice3 = ViewBindings.findChildViewById(rootView, id);
      if (choice3 == null) {
        break missingId;
      }

      id = R.id.choice_4;
      CardView choice4 = ViewBindings.findChildViewById(rootView, id);
      if (choice4 == null) {
        break missingId;
      }

      id = R.id.choice_5;
      CardView choice5 = ViewBindings.findChildViewById(rootView, id);
      if (choice5 == null) {
        break missingId;
      }

      id = R.id.choice_progress_bar;
      ProgressBar choiceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (choiceProgressBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.etat;
      TextView etat = ViewBindings.findChildViewById(rootView, id);
      if (etat == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root view is found. Any exception it throws propagates
      // out of this method before the remaining ids, from nbvote onward, are checked.
      NewsHeaderHolderBinding binding_include = NewsHeaderHolderBinding.bind(include);

      id = R.id.nbvote;
      TextView nbvote = ViewBindings.findChildViewById(rootView, id);
      if (nbvote == null) {
        break missingId;
      }

      id = R.id.noOptions;
      ConstraintLayout noOptions = ViewBindings.findChildViewById(rootView, id);
      if (noOptions == null) {
        break missingId;
      }

      id = R.id.option1;
      AppCompatTextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      AppCompatTextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      AppCompatTextView option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option3layout;
      ConstraintLayout option3layout = ViewBindings.findChildViewById(rootView, id);
      if (option3layout == null) {
        break missingId;
      }

      // The id of the fourth option text is option44, the same as its field name.
      id = R.id.option44;
      AppCompatTextView option44 = ViewBindings.findChildViewById(rootView, id);
      if (option44 == null) {
        break missingId;
      }

      id = R.id.option4layout;
      ConstraintLayout option4layout = ViewBindings.findChildViewById(rootView, id);
      if (option4layout == null) {
        break missingId;
      }

      id = R.id.option5;
      AppCompatTextView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option5layout;
      ConstraintLayout option5layout = ViewBindings.findChildViewById(rootView, id);
      if (option5layout == null) {
        break missingId;
      }

      // Field pollDetail comes from id poll_detail.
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

      // The progress bars are looked up from progressBar2 to progressBar5; choice_progress_bar was
      // found earlier.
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

      id = R.id.reload;
      AppCompatTextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.reloadlayout;
      RelativeLayout reloadlayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadlayout == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // Like include, this sub-binding is built right away, before the header, icon and text
      // lookups that follow.
      NewsScheduleHeaderBinding binding_scheduleLayout = NewsScheduleHeaderBinding.bind(scheduleLayout);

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

      id = R.id.sondageparent;
      ConstraintLayout sondageparent = ViewBindings.findChildViewById(rootView, id);
      if (sondageparent == null) {
        break missingId;
      }

      id = R.id.sondagepro;
      ConstraintLayout sondagepro = ViewBindings.findChildViewById(rootView, id);
      if (sondagepro == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      // Last of the 44 checks; once it passes, every local holds a non-null view of the expected
      // type.
      id = R.id.titlep;
      TextView titlep = ViewBindings.findChildViewById(rootView, id);
      if (titlep == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. rootView appears twice, once as
      // the root and once through the body local.
      return new NewsSondageHolderProBinding((ConstraintLayout) rootView, body, choice1, choice2,
          choice3, choice4, choice5, choiceProgressBar, constraintLayout, contentTextView, etat,
          binding_include, nbvote, noOptions, option1, option2, option3, option3layout, option44,
          option4layout, option5, option5layout, pollDetail, pourcent1, pourcent2, pourcent3,
          pourcent4, pourcent5, progressBar2, progressBar3, progressBar4, progressBar5, reload,
          reloadlayout, binding_scheduleLayout, sondageheader, sondageic, sondageparent, sondagepro,
          textView19, textView2, textView50, textView69, textView84, textView85, titlep);
    }
    // id holds the id of whichever check failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning null, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
