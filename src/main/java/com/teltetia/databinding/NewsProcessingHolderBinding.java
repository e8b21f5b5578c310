/*
 * Gives typed fields for the views of the news_processing_holder layout, so callers reach each
 * child without their own id lookups. The inflate overloads build the layout from XML and hand its
 * root to bind. bind looks up every id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. No view is optional, so a layout that
 * lacks any one of these ids makes bind fail, and the root must be a ConstraintLayout. After
 * construction an instance only holds final references and never changes them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;
import com.teltetia.ui.view.SquareImageView;

public final class NewsProcessingHolderBinding implements ViewBinding {
  /**
   * The top of the inflated layout, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so a layout with a different root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView album;

  @NonNull
  public final RelativeLayout block;

  @NonNull
  public final LinearLayout body;

  /**
   * One of five choice cards. bind requires all five, as well as option1 to option5, pourcent1 to
   * pourcent5 and option3Layout to option5Layout, so the layout must always declare five slots
   * even when fewer are used.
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

  @NonNull
  public final ProgressBar choiceProgressBar;

  /**
   * This is the root view itself, not a child. bind assigns the cast root here instead of looking
   * up an id, so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout documentView;

  @NonNull
  public final TextView extensionTextView;

  /**
   * imageView, imageView1, imageView2 and roundedImageView are all typed as SquareImageView. The
   * layout must declare those ids with that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final SquareImageView imageView1;

  @NonNull
  public final SquareImageView imageView2;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final TextView nbphoto;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final RelativeLayout offlineheader;

  @NonNull
  public final ImageView ombre;

  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView option3;

  @NonNull
  public final ConstraintLayout option3Layout;

  @NonNull
  public final TextView option4;

  @NonNull
  public final ConstraintLayout option4Layout;

  @NonNull
  public final TextView option5;

  @NonNull
  public final ConstraintLayout option5Layout;

  @NonNull
  public final LinearLayout pastilleLayout;

  @NonNull
  public final TextView photosAdded;

  @NonNull
  public final ConstraintLayout pollLayout;

  @NonNull
  public final TextView pollTitleTextView;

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

  /**
   * There is no progressBar1 field. progressBar2 to progressBar5 together with choiceProgressBar
   * make five ProgressBar fields, each looked up separately in bind.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final SquareImageView roundedImageView;

  @NonNull
  public final RelativeLayout sondageheader;

  @NonNull
  public final ImageView sondageic;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final LinearLayout twoimageLayout;

  /**
   * The constructor is private, so instances come only from bind, either directly or through
   * inflate. bind passes a non-null view for every argument. The arguments follow the same order
   * as the fields, so adding a view means changing this signature and the call in bind together.
   */
  private NewsProcessingHolderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView album,
      @NonNull RelativeLayout block, @NonNull LinearLayout body, @NonNull CardView choice1,
      @NonNull CardView choice2, @NonNull CardView choice3, @NonNull CardView choice4,
      @NonNull CardView choice5, @NonNull ProgressBar choiceProgressBar,
      @NonNull ConstraintLayout container, @NonNull TextView contentTextView,
      @NonNull ImageView deleteButton, @NonNull TextView details,
      @NonNull LinearLayout documentView, @NonNull TextView extensionTextView,
      @NonNull SquareImageView imageView, @NonNull SquareImageView imageView1,
      @NonNull SquareImageView imageView2, @NonNull RelativeLayout imagesLayout,
      @NonNull ImageView ivFileIcon, @NonNull TextView nbphoto, @NonNull TextView offlineTitle,
      @NonNull RelativeLayout offlineheader, @NonNull ImageView ombre, @NonNull TextView option1,
      @NonNull TextView option2, @NonNull TextView option3,
      @NonNull ConstraintLayout option3Layout, @NonNull TextView option4,
      @NonNull ConstraintLayout option4Layout, @NonNull TextView option5,
      @NonNull ConstraintLayout option5Layout, @NonNull LinearLayout pastilleLayout,
      @NonNull TextView photosAdded, @NonNull ConstraintLayout pollLayout,
      @NonNull TextView pollTitleTextView, @NonNull TextView pourcent1, @NonNull TextView pourcent2,
      @NonNull TextView pourcent3, @NonNull TextView pourcent4, @NonNull TextView pourcent5,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar4, @NonNull ProgressBar progressBar5,
      @NonNull SquareImageView roundedImageView, @NonNull RelativeLayout sondageheader,
      @NonNull ImageView sondageic, @NonNull TextView textView19, @NonNull TextView textView2,
      @NonNull TextView textView50, @NonNull TextView textView69, @NonNull TextView textView85,
      @NonNull TextView title, @NonNull ImageView triangle, @NonNull TextView tvDocumentName,
      @NonNull LinearLayout twoimageLayout) {
    this.rootView = rootView;
    this.album = album;
    this.block = block;
    this.body = body;
    this.choice1 = choice1;
    this.choice2 = choice2;
    this.choice3 = choice3;
    this.choice4 = choice4;
    this.choice5 = choice5;
    this.choiceProgressBar = choiceProgressBar;
    this.container = container;
    this.contentTextView = contentTextView;
    this.deleteButton = deleteButton;
    this.details = details;
    this.documentView = documentView;
    this.extensionTextView = extensionTextView;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imagesLayout = imagesLayout;
    this.ivFileIcon = ivFileIcon;
    this.nbphoto = nbphoto;
    this.offlineTitle = offlineTitle;
    this.offlineheader = offlineheader;
    this.ombre = ombre;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option3Layout = option3Layout;
    this.option4 = option4;
    this.option4Layout = option4Layout;
    this.option5 = option5;
    this.option5Layout = option5Layout;
    this.pastilleLayout = pastilleLayout;
    this.photosAdded = photosAdded;
    this.pollLayout = pollLayout;
    this.pollTitleTextView = pollTitleTextView;
    this.pourcent1 = pourcent1;
    this.pourcent2 = pourcent2;
    this.pourcent3 = pourcent3;
    this.pourcent4 = pourcent4;
    this.pourcent5 = pourcent5;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.roundedImageView = roundedImageView;
    this.sondageheader = sondageheader;
    this.sondageic = sondageic;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView50 = textView50;
    this.textView69 = textView69;
    this.textView85 = textView85;
    this.title = title;
    this.triangle = triangle;
    this.tvDocumentName = tvDocumentName;
    this.twoimageLayout = twoimageLayout;
  }

  /**
   * getRoot returns the same object as container. The return type is narrowed to ConstraintLayout,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attaching. With a null parent the inflater has no
   * container from which to build layout params for the root, so the caller must place the
   * returned root itself.
   */
  @NonNull
  public static NewsProcessingHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsProcessingHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. The parent, when given, is passed only so the inflater
    // can build layout params for the root. Attaching is done separately below, which leaves the
    // choice to the caller.
    View root = inflater.inflate(R.layout.news_processing_holder, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a binding holding them all. On the first
   * missing id it throws a NullPointerException, and no partial binding is ever returned.
   */
  @NonNull
  public static NewsProcessingHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block. The return inside is reached only when
    // all lookups succeed, so any code after the block runs with id holding the one id that
    // failed.
    missingId: {
      id = R.id.album;
      // The generic return type takes its type from the variable. A view that has this id but is
      // not a CardView therefore fails the assignment with a ClassCastException instead of the
      // missing-view exception.
      CardView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      // The lookups run in field order. When several ids are missing, only the first in this
      // sequence is reported: with both block and title absent, id is R.id.block when the block is
      // left.
      id = R.id.block;
      RelativeLayout block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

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

      // The root is cast without any lookup. This cast comes after the choice lookups, so a
      // missing album is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.documentView;
      LinearLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.extensionTextView;
      TextView extensionTextView = ViewBindings.findChildViewById(rootView, id);
      if (extensionTextView == null) {
        break missingId;
      }

      // SquareImageView lookups go through the same generic helper. Only the declared variable
      // type sets which class the found view must have.
      id = R.id.imageView;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      SquareImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      SquareImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.nbphoto;
      TextView nbphoto = ViewBindings.findChildViewById(rootView, id);
      if (nbphoto == null) {
        break missingId;
      }

      id = R.id.offlineTitle;
      TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.offlineheader;
      RelativeLayout offlineheader = ViewBindings.findChildViewById(rootView, id);
      if (offlineheader == null) {
        break missingId;
      }

      id = R.id.ombre;
      ImageView ombre = ViewBindings.findChildViewById(rootView, id);
      if (ombre == null) {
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

      id = R.id.option3Layout;
      ConstraintLayout option3Layout = ViewBindings.findChildViewById(rootView, id);
      if (option3Layout == null) {
        break missingId;
      }

      id = R.id.option4;
      TextView option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option4Layout;
      ConstraintLayout option4Layout = ViewBindings.findChildViewById(rootView, id);
      if (option4Layout == null) {
        break missingId;
      }

      id = R.id.option5;
      TextView option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option5Layout;
      ConstraintLayout option5Layout = ViewBindings.findChildViewById(rootView, id);
      if (option5Layout == null) {
        break missingId;
      }

      // The lookups below continue the same pattern: a null result breaks out with id set to the
      // id just tried.
      id = R.id.pastilleLayout;
      LinearLayout pastilleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pastilleLayout == null) {
        break missingId;
      }

      id = R.id.photosAdded;
      TextView photosAdded = ViewBindings.findChildViewById(rootView, id);
      if (photosAdded == null) {
        break missingId;
      }

      id = R.id.pollLayout;
      ConstraintLayout pollLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollLayout == null) {
        break missingId;
      }

      id = R.id.pollTitleTextView;
      TextView pollTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pollTitleTextView == null) {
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

      id = R.id.roundedImageView;
      SquareImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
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

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.twoimageLayout;
      LinearLayout twoimageLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoimageLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The cast succeeded once for container,
      // so both arguments hold the same object.
      return new NewsProcessingHolderBinding((ConstraintLayout) rootView, album, block, body,
          choice1, choice2, choice3, choice4, choice5, choiceProgressBar, container,
          contentTextView, deleteButton, details, documentView, extensionTextView, imageView,
          imageView1, imageView2, imagesLayout, ivFileIcon, nbphoto, offlineTitle, offlineheader,
          ombre, option1, option2, option3, option3Layout, option4, option4Layout, option5,
          option5Layout, pastilleLayout, photosAdded, pollLayout, pollTitleTextView, pourcent1,
          pourcent2, pourcent3, pourcent4, pourcent5, progressBar2, progressBar3, progressBar4,
          progressBar5, roundedImageView, sondageheader, sondageic, textView19, textView2,
          textView50, textView69, textView85, title, triangle, tvDocumentName, twoimageLayout);
    }
    // getResourceName turns the numeric id into the form "package:type/entry", such as a name
    // ending in ":id/album". It throws a NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a custom type, and its message ends with the
    // resolved resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
