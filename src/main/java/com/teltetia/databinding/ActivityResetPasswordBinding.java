/*
 * Collects typed references to the fifteen child views of the reset-password layout. Among them
 * are two TextInputLayout and TextInputEditText pairs, seven text views, a progress bar, a toolbar
 * and a material button. inflate creates the tree from R.layout.activity_reset_password, attaches
 * it to a parent only on request, and passes it to bind, which can also be called on its own. bind
 * finds each view in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Only when all views are present does it call the private constructor, so no public field
 * of an instance is null.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltetia.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. It is cast to ConstraintLayout in bind, so the
   * layout's root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Each password entry is bound twice, as this TextInputEditText and as the TextInputLayout
   * around it, each by its own id. Text is read from the edit text, while error and hint display
   * belong to the layout.
   */
  @NonNull
  public final TextInputEditText passwordConfirmTextInputEditText;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  /**
   * The passwordRules text views are six separate fields checked one after another in bind; none
   * of them is optional.
   */
  @NonNull
  public final TextView passwordRulesMaj;

  @NonNull
  public final TextView passwordRulesMin;

  @NonNull
  public final TextView passwordRulesNumber;

  @NonNull
  public final TextView passwordRulesSize;

  @NonNull
  public final TextView passwordRulesSpecial;

  @NonNull
  public final TextView passwordRulesTitle;

  @NonNull
  public final TextInputEditText passwordTextInputEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Called only from bind after all fifteen lookups succeed. Seven parameters are TextView, and
   * two pairs share the text-input types. Because of that, the argument order in bind must match
   * this parameter list, since a swap would compile and quietly bind the wrong view.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2,
      @NonNull TextInputEditText passwordConfirmTextInputEditText,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextView passwordRulesMaj, @NonNull TextView passwordRulesMin,
      @NonNull TextView passwordRulesNumber, @NonNull TextView passwordRulesSize,
      @NonNull TextView passwordRulesSpecial, @NonNull TextView passwordRulesTitle,
      @NonNull TextInputEditText passwordTextInputEditText,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.passwordConfirmTextInputEditText = passwordConfirmTextInputEditText;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordRulesMaj = passwordRulesMaj;
    this.passwordRulesMin = passwordRulesMin;
    this.passwordRulesNumber = passwordRulesNumber;
    this.passwordRulesSize = passwordRulesSize;
    this.passwordRulesSpecial = passwordRulesSpecial;
    this.passwordRulesTitle = passwordRulesTitle;
    this.passwordTextInputEditText = passwordTextInputEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent. The
    // parent, if any, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // Manual attach after inflation; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups either all succeed and return from inside this block, or one breaks out to the throw
    // after it. The id variable carries the failing id across the break.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputEditText;
      TextInputEditText passwordConfirmTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordRulesMaj;
      TextView passwordRulesMaj = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesMaj == null) {
        break missingId;
      }

      id = R.id.passwordRulesMin;
      TextView passwordRulesMin = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesMin == null) {
        break missingId;
      }

      id = R.id.passwordRulesNumber;
      TextView passwordRulesNumber = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesNumber == null) {
        break missingId;
      }

      id = R.id.passwordRulesSize;
      TextView passwordRulesSize = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesSize == null) {
        break missingId;
      }

      id = R.id.passwordRulesSpecial;
      TextView passwordRulesSpecial = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesSpecial == null) {
        break missingId;
      }

      id = R.id.passwordRulesTitle;
      TextView passwordRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesTitle == null) {
        break missingId;
      }

      // Example: if passwordTextInputEditText is absent, id is R.id.passwordTextInputEditText at
      // the break. The nine views found before it are discarded, and passwordTextInputLayout
      // onward are not checked.
      id = R.id.passwordTextInputEditText;
      TextInputEditText passwordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only here, after every lookup. A root of another class
      // therefore fails with a ClassCastException instead of the missing-view error.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, linearLayout2,
          passwordConfirmTextInputEditText, passwordConfirmTextInputLayout, passwordRulesMaj,
          passwordRulesMin, passwordRulesNumber, passwordRulesSize, passwordRulesSpecial,
          passwordRulesTitle, passwordTextInputEditText, passwordTextInputLayout, progressBar,
          titleTextView, toolbar, validateButton);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
