/*
 * Wraps the views of the activity_new_post layout in one object whose public final fields hold a
 * typed reference to each required view. An instance comes either from one of the two inflate
 * methods or from passing an already inflated root to bind, and both routes end in bind. bind
 * looks up each view in a fixed order and stops at the first one it cannot find, naming that id in
 * the exception it throws. So an object exists only when every lookup succeeded. After
 * construction the object holds nothing but its final references, and getRoot returns the same top
 * ConstraintLayout that is also stored in alllayout.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.google.android.material.textview.MaterialTextView;
import com.teltetia.R;

/**
 * Implementing ViewBinding exposes getRoot through that interface type; the constructor is
 * private, so bind is the only way to build an instance.
 */
public final class ActivityNewPostBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the inflated root to ConstraintLayout before storing it, so
   * this object is also the one held in alllayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action3;

  @NonNull
  public final ImageView action4;

  @NonNull
  public final ImageView action5;

  /**
   * Field types must match the class each view has in the layout; bind assigns every lookup
   * straight to that type, so changing a widget's class in the layout without changing it here
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RelativeLayout addOption;

  @NonNull
  public final ImageView addOptionic;

  @NonNull
  public final CardView albumCardView;

  @NonNull
  public final ImageView albumImageButton;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final EditText albumTitleEditText;

  /**
   * Not looked up by id: bind sets it to the root view itself, so alllayout and getRoot() return
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout alllayout;

  @NonNull
  public final ConstraintLayout block;

  @NonNull
  public final TextView cancelSondageTextView;

  /**
   * childSwitch and its icon, layout and text are four separate references with no link in this
   * class; showing or hiding the group means touching each one, or the layout that contains the
   * others.
   */
  @NonNull
  public final SwitchCompat childSwitch;

  @NonNull
  public final ImageView childSwitchIcon;

  @NonNull
  public final LinearLayoutCompat childSwitchLayout;

  @NonNull
  public final MaterialTextView childSwitchText;

  /**
   * compt1 to compt5 share the numbers 1 to 5 with the prop and option fields, but nothing here
   * ties the groups together or puts them in an array, so code that walks them by index must map
   * each number to its field itself.
   */
  @NonNull
  public final TextView compt1;

  @NonNull
  public final TextView compt2;

  @NonNull
  public final TextView compt3;

  @NonNull
  public final TextView compt4;

  @NonNull
  public final TextView compt5;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ImageView documentImageButton;

  @NonNull
  public final SwitchCompat guardianSwitch;

  @NonNull
  public final ImageView guardianSwitchIcon;

  @NonNull
  public final LinearLayoutCompat guardianSwitchLayout;

  @NonNull
  public final MaterialTextView guardianSwitchText;

  @NonNull
  public final ImageView imageView83;

  @NonNull
  public final ImageView mapImageButton;

  @NonNull
  public final RelativeLayout option1;

  @NonNull
  public final RelativeLayout option2;

  @NonNull
  public final RelativeLayout option3;

  @NonNull
  public final RelativeLayout option4;

  @NonNull
  public final RelativeLayout option5;

  /**
   * optionlayout is a plain LinearLayout, so views added to it at run time are stacked along its
   * orientation in the order they are added.
   */
  @NonNull
  public final LinearLayout optionlayout;

  @NonNull
  public final ImageView photoImageButton;

  @NonNull
  public final RelativeLayout previewDocLayout;

  @NonNull
  public final ImageView previewSquareImageView;

  @NonNull
  public final ImageView previewVideo;

  @NonNull
  public final ImageView previewVideoImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final EditText prop1;

  @NonNull
  public final EditText prop2;

  @NonNull
  public final EditText prop3;

  @NonNull
  public final EditText prop4;

  @NonNull
  public final EditText prop5;

  /**
   * Holds only the view reference; nothing here sets an adapter or layout manager, and
   * RecyclerView shows no items until its owner attaches both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * removePreviewButton and removeScheduleButton are ImageButton, which extends ImageView rather
   * than Button, so they cannot be handled through scheduleButton's Button type.
   */
  @NonNull
  public final ImageButton removePreviewButton;

  @NonNull
  public final ImageButton removeScheduleButton;

  @NonNull
  public final ImageView roundedImageView;

  @NonNull
  public final Button scheduleButton;

  @NonNull
  public final ImageView shaderImageView;

  @NonNull
  public final RelativeLayout sharedListBar;

  /**
   * sondage is a ScrollView, which accepts one direct child; content added at run time has to go
   * into that child, not into the ScrollView.
   */
  @NonNull
  public final ScrollView sondage;

  @NonNull
  public final ImageView sondageImageButton;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final EditText title;

  @NonNull
  public final EditText titleQuestion;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final RelativeLayout uploadLayout;

  /**
   * Typed by the third-party library class, so its API comes from that library; the layout must
   * declare that same class for bind's assignment to succeed.
   */
  @NonNull
  public final BootstrapProgressBar uploadProgressBar;

  @NonNull
  public final ImageView videoImageButton;

  /**
   * Stores each reference without checks. The argument order must match this parameter list
   * exactly, because many neighbouring parameters share a type: swapping two ImageView or EditText
   * arguments would still compile and would bind the wrong views.
   */
  private ActivityNewPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView action3,
      @NonNull ImageView action4, @NonNull ImageView action5, @NonNull ImageView addImage,
      @NonNull RelativeLayout addOption, @NonNull ImageView addOptionic,
      @NonNull CardView albumCardView, @NonNull ImageView albumImageButton,
      @NonNull RelativeLayout albumLayout, @NonNull EditText albumTitleEditText,
      @NonNull ConstraintLayout alllayout, @NonNull ConstraintLayout block,
      @NonNull TextView cancelSondageTextView, @NonNull SwitchCompat childSwitch,
      @NonNull ImageView childSwitchIcon, @NonNull LinearLayoutCompat childSwitchLayout,
      @NonNull MaterialTextView childSwitchText, @NonNull TextView compt1, @NonNull TextView compt2,
      @NonNull TextView compt3, @NonNull TextView compt4, @NonNull TextView compt5,
      @NonNull EditText contentEditText, @NonNull ImageView documentImageButton,
      @NonNull SwitchCompat guardianSwitch, @NonNull ImageView guardianSwitchIcon,
      @NonNull LinearLayoutCompat guardianSwitchLayout,
      @NonNull MaterialTextView guardianSwitchText, @NonNull ImageView imageView83,
      @NonNull ImageView mapImageButton, @NonNull RelativeLayout option1,
      @NonNull RelativeLayout option2, @NonNull RelativeLayout option3,
      @NonNull RelativeLayout option4, @NonNull RelativeLayout option5,
      @NonNull LinearLayout optionlayout, @NonNull ImageView photoImageButton,
      @NonNull RelativeLayout previewDocLayout, @NonNull ImageView previewSquareImageView,
      @NonNull ImageView previewVideo, @NonNull ImageView previewVideoImage,
      @NonNull TextView progressText, @NonNull EditText prop1, @NonNull EditText prop2,
      @NonNull EditText prop3, @NonNull EditText prop4, @NonNull EditText prop5,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton removePreviewButton,
      @NonNull ImageButton removeScheduleButton, @NonNull ImageView roundedImageView,
      @NonNull Button scheduleButton, @NonNull ImageView shaderImageView,
      @NonNull RelativeLayout sharedListBar, @NonNull ScrollView sondage,
      @NonNull ImageView sondageImageButton, @NonNull TextView textView78, @NonNull EditText title,
      @NonNull EditText titleQuestion, @NonNull Toolbar toolbar, @NonNull LinearLayout tools,
      @NonNull RelativeLayout uploadLayout, @NonNull BootstrapProgressBar uploadProgressBar,
      @NonNull ImageView videoImageButton) {
    this.rootView = rootView;
    this.action3 = action3;
    this.action4 = action4;
    this.action5 = action5;
    this.addImage = addImage;
    this.addOption = addOption;
    this.addOptionic = addOptionic;
    this.albumCardView = albumCardView;
    this.albumImageButton = albumImageButton;
    this.albumLayout = albumLayout;
    this.albumTitleEditText = albumTitleEditText;
    this.alllayout = alllayout;
    this.block = block;
    this.cancelSondageTextView = cancelSondageTextView;
    this.childSwitch = childSwitch;
    this.childSwitchIcon = childSwitchIcon;
    this.childSwitchLayout = childSwitchLayout;
    this.childSwitchText = childSwitchText;
    this.compt1 = compt1;
    this.compt2 = compt2;
    this.compt3 = compt3;
    this.compt4 = compt4;
    this.compt5 = compt5;
    this.contentEditText = contentEditText;
    this.documentImageButton = documentImageButton;
    this.guardianSwitch = guardianSwitch;
    this.guardianSwitchIcon = guardianSwitchIcon;
    this.guardianSwitchLayout = guardianSwitchLayout;
    this.guardianSwitchText = guardianSwitchText;
    this.imageView83 = imageView83;
    this.mapImageButton = mapImageButton;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.optionlayout = optionlayout;
    this.photoImageButton = photoImageButton;
    this.previewDocLayout = previewDocLayout;
    this.previewSquareImageView = previewSquareImageView;
    this.previewVideo = previewVideo;
    this.previewVideoImage = previewVideoImage;
    this.progressText = progressText;
    this.prop1 = prop1;
    this.prop2 = prop2;
    this.prop3 = prop3;
    this.prop4 = prop4;
    this.prop5 = prop5;
    this.recyclerView = recyclerView;
    this.removePreviewButton = removePreviewButton;
    this.removeScheduleButton = removeScheduleButton;
    this.roundedImageView = roundedImageView;
    this.scheduleButton = scheduleButton;
    this.shaderImageView = shaderImageView;
    this.sharedListBar = sharedListBar;
    this.sondage = sondage;
    this.sondageImageButton = sondageImageButton;
    this.textView78 = textView78;
    this.title = title;
    this.titleQuestion = titleQuestion;
    this.toolbar = toolbar;
    this.tools = tools;
    this.uploadLayout = uploadLayout;
    this.uploadProgressBar = uploadProgressBar;
    this.videoImageButton = videoImageButton;
  }

  /**
   * Returns the stored root with no lookup; the ConstraintLayout return type narrows ViewBinding's
   * View, so callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach. With a null parent LayoutInflater does not build
   * layout params from the root element's layout_ attributes, so the root gets default params when
   * it is later added to a container.
   */
  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the parent supplies the layout params during inflation even when
   * attachToParent is false, and attachment is then done as a separate step.
   */
  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the call returns the layout's own root. With
    // true, LayoutInflater would return parent instead, and bind would then search and cast the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_new_post, parent, false);
    // Adds the root as the parent's last child before binding; the lookups start from root, so
    // they give the same result whether it is attached or not.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, such as the one inflate returns or one obtained
   * elsewhere. Lookups run in a fixed order, and each result is assigned to the field's type. The
   * first null breaks out of the labelled block, so the error reports that id, while a view with
   * the right id but a different class fails at the assignment with ClassCastException.
   */
  @NonNull
  public static ActivityNewPostBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the id of the failed lookup when
    // control reaches the throw after the block.
    int id;
    // Labelled block used as a forward jump: every break missingId skips the constructor call and
    // lands on the error code below, and the only normal exit is the return at its end.
    missingId: {
      // Worked case: if action3 and action4 resolve but action5 returns null, id equals
      // R.id.action5 at the break, and the exception names action5 even if later views are also
      // absent, since they are never looked up.
      id = R.id.action3;
      // findChildViewById is generic, so the target type comes from this declaration, and the cast
      // check happens at this assignment.
      ImageView action3 = ViewBindings.findChildViewById(rootView, id);
      if (action3 == null) {
        break missingId;
      }

      id = R.id.action4;
      ImageView action4 = ViewBindings.findChildViewById(rootView, id);
      if (action4 == null) {
        break missingId;
      }

      id = R.id.action5;
      ImageView action5 = ViewBindings.findChildViewById(rootView, id);
      if (action5 == null) {
        break missingId;
      }

      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.addOption;
      RelativeLayout addOption = ViewBindings.findChildViewById(rootView, id);
      if (addOption == null) {
        break missingId;
      }

      id = R.id.addOptionic;
      ImageView addOptionic = ViewBindings.findChildViewById(rootView, id);
      if (addOptionic == null) {
        break missingId;
      }

      id = R.id.albumCardView;
      CardView albumCardView = ViewBindings.findChildViewById(rootView, id);
      if (albumCardView == null) {
        break missingId;
      }

      id = R.id.albumImageButton;
      ImageView albumImageButton = ViewBindings.findChildViewById(rootView, id);
      if (albumImageButton == null) {
        break missingId;
      }

      id = R.id.albumLayout;
      RelativeLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.albumTitleEditText;
      EditText albumTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleEditText == null) {
        break missingId;
      }

      // The root is not looked up but cast directly; a root of another class throws
      // ClassCastException here, after the ten earlier lookups have already run.
      ConstraintLayout alllayout = (ConstraintLayout) rootView;

      id = R.id.block;
      ConstraintLayout block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.cancelSondageTextView;
      TextView cancelSondageTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelSondageTextView == null) {
        break missingId;
      }

      // The R.id name (child_switch) differs from the field name (childSwitch); renaming the id in
      // the layout means changing the R.id reference here, while the field keeps its own name.
      id = R.id.child_switch;
      SwitchCompat childSwitch = ViewBindings.findChildViewById(rootView, id);
      if (childSwitch == null) {
        break missingId;
      }

      id = R.id.child_switch_icon;
      ImageView childSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (childSwitchIcon == null) {
        break missingId;
      }

      id = R.id.child_switch_layout;
      LinearLayoutCompat childSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (childSwitchLayout == null) {
        break missingId;
      }

      id = R.id.child_switch_text;
      MaterialTextView childSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (childSwitchText == null) {
        break missingId;
      }

      id = R.id.compt1;
      TextView compt1 = ViewBindings.findChildViewById(rootView, id);
      if (compt1 == null) {
        break missingId;
      }

      id = R.id.compt2;
      TextView compt2 = ViewBindings.findChildViewById(rootView, id);
      if (compt2 == null) {
        break missingId;
      }

      id = R.id.compt3;
      TextView compt3 = ViewBindings.findChildViewById(rootView, id);
      if (compt3 == null) {
        break missingId;
      }

      id = R.id.compt4;
      TextView compt4 = ViewBindings.findChildViewById(rootView, id);
      if (compt4 == null) {
        break missingId;
      }

      id = R.id.compt5;
      TextView compt5 = ViewBindings.findChildViewById(rootView, id);
      if (compt5 == null) {
        break missingId;
      }

      id = R.id.contentEditText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.documentImageButton;
      ImageView documentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (documentImageButton == null) {
        break missingId;
      }

      id = R.id.guardian_switch;
      SwitchCompat guardianSwitch = ViewBindings.findChildViewById(rootView, id);
      if (guardianSwitch == null) {
        break missingId;
      }

      id = R.id.guardian_switch_icon;
      ImageView guardianSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardianSwitchIcon == null) {
        break missingId;
      }

      id = R.id.guardian_switch_layout;
      LinearLayoutCompat guardianSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardianSwitchLayout == null) {
        break missingId;
      }

      id = R.id.guardian_switch_text;
      MaterialTextView guardianSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (guardianSwitchText == null) {
        break missingId;
      }

      id = R.id.imageView83;
      ImageView imageView83 = ViewBindings.findChildViewById(rootView, id);
      if (imageView83 == null) {
        break missingId;
      }

      id = R.id.mapImageButton;
      ImageView mapImageButton = ViewBindings.findChildViewById(rootView, id);
      if (mapImageButton == null) {
        break missingId;
      }

      id = R.id.option1;
      RelativeLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RelativeLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RelativeLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RelativeLayout option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      RelativeLayout option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.optionlayout;
      LinearLayout optionlayout = ViewBindings.findChildViewById(rootView, id);
      if (optionlayout == null) {
        break missingId;
      }

      id = R.id.photoImageButton;
      ImageView photoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (photoImageButton == null) {
        break missingId;
      }

      id = R.id.previewDocLayout;
      RelativeLayout previewDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewDocLayout == null) {
        break missingId;
      }

      id = R.id.previewSquareImageView;
      ImageView previewSquareImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewSquareImageView == null) {
        break missingId;
      }

      id = R.id.previewVideo;
      ImageView previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.previewVideoImage;
      ImageView previewVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoImage == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.prop1;
      EditText prop1 = ViewBindings.findChildViewById(rootView, id);
      if (prop1 == null) {
        break missingId;
      }

      id = R.id.prop2;
      EditText prop2 = ViewBindings.findChildViewById(rootView, id);
      if (prop2 == null) {
        break missingId;
      }

      id = R.id.prop3;
      EditText prop3 = ViewBindings.findChildViewById(rootView, id);
      if (prop3 == null) {
        break missingId;
      }

      id = R.id.prop4;
      EditText prop4 = ViewBindings.findChildViewById(rootView, id);
      if (prop4 == null) {
        break missingId;
      }

      id = R.id.prop5;
      EditText prop5 = ViewBindings.findChildViewById(rootView, id);
      if (prop5 == null) {
        break missingId;
      }

      // A missing id, a renamed id or an id present only in some configuration's copy of the
      // layout all end here as a null and trigger the break.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removePreviewButton;
      ImageButton removePreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (removePreviewButton == null) {
        break missingId;
      }

      id = R.id.removeScheduleButton;
      ImageButton removeScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (removeScheduleButton == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      ImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      Button scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.shaderImageView;
      ImageView shaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (shaderImageView == null) {
        break missingId;
      }

      id = R.id.sharedListBar;
      RelativeLayout sharedListBar = ViewBindings.findChildViewById(rootView, id);
      if (sharedListBar == null) {
        break missingId;
      }

      id = R.id.sondage;
      ScrollView sondage = ViewBindings.findChildViewById(rootView, id);
      if (sondage == null) {
        break missingId;
      }

      id = R.id.sondageImageButton;
      ImageView sondageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (sondageImageButton == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleQuestion;
      EditText titleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tools;
      LinearLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      RelativeLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      BootstrapProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.videoImageButton;
      ImageView videoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (videoImageButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the first
      // argument, so the same object is passed as both rootView and alllayout.
      return new ActivityNewPostBinding((ConstraintLayout) rootView, action3, action4, action5,
          addImage, addOption, addOptionic, albumCardView, albumImageButton, albumLayout,
          albumTitleEditText, alllayout, block, cancelSondageTextView, childSwitch, childSwitchIcon,
          childSwitchLayout, childSwitchText, compt1, compt2, compt3, compt4, compt5, contentEditText,
          documentImageButton, guardianSwitch, guardianSwitchIcon, guardianSwitchLayout,
          guardianSwitchText, imageView83, mapImageButton, option1, option2, option3, option4,
          option5, optionlayout, photoImageButton, previewDocLayout, previewSquareImageView,
          previewVideo, previewVideoImage, progressText, prop1, prop2, prop3, prop4, prop5,
          recyclerView, removePreviewButton, removeScheduleButton, roundedImageView, scheduleButton,
          shaderImageView, sharedListBar, sondage, sondageImageButton, textView78, title,
          titleQuestion, toolbar, tools, uploadLayout, uploadProgressBar, videoImageButton);
    }
    // getResourceName turns the numeric id into a package:type/entry string so that the message
    // names the view; if the id had no resource name, it would throw Resources.NotFoundException
    // instead of reaching the next line.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind or inflate never receive a partial
    // binding; a layout lacking any one of these ids fails here, at bind time, rather than later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
