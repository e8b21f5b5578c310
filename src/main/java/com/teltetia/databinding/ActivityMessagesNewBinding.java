/*
 * Binds the activity_messages_new layout, a ConstraintLayout root, to thirteen typed views, mixing
 * platform widgets with MessageInput from chatkit and RecordButton and RecordView from the
 * record_view library. inflate creates the tree and passes it to bind, and bind can also wrap an
 * existing view. Twelve fields come from id lookups below the root, while mainLayout is the root
 * itself, so the mainLayout field and getRoot return the same object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.teltetia.R;
import com.stfalcon.chatkit.messages.MessageInput;

public final class ActivityMessagesNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView canceledit;

  @NonNull
  public final RelativeLayout docadd;

  @NonNull
  public final TextView filename;

  @NonNull
  public final MessageInput input;

  /**
   * Public alias for the root under the layout's own name for it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * progressBar and uploadprogress are separate ProgressBars with different ids, each looked up
   * and checked on its own.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The layout ids are record_button and record_view, so searching the layout for the field names
   * recordButton and recordView will not find them.
   */
  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar uploadprogress;

  @NonNull
  public final ImageView valide;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as mainLayout.
   */
  private ActivityMessagesNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView canceledit, @NonNull RelativeLayout docadd, @NonNull TextView filename,
      @NonNull MessageInput input, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull RecordButton recordButton,
      @NonNull RecordView recordView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull ProgressBar uploadprogress, @NonNull ImageView valide) {
    this.rootView = rootView;
    this.canceledit = canceledit;
    this.docadd = docadd;
    this.filename = filename;
    this.input = input;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.uploadprogress = uploadprogress;
    this.valide = valide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only supplies layout params; attaching is done by
    // addView below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_messages_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.canceledit;
      ImageView canceledit = ViewBindings.findChildViewById(rootView, id);
      if (canceledit == null) {
        break missingId;
      }

      id = R.id.docadd;
      RelativeLayout docadd = ViewBindings.findChildViewById(rootView, id);
      if (docadd == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.input;
      // MessageInput comes from the chatkit library; the found view is cast to it on assignment,
      // so a view of another class with this id throws ClassCastException.
      MessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // mainLayout is not looked up, because findChildViewById searches only the root's
      // descendants and would not find the root's own id. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before any later id is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The underscore ids here are the layout's names for the record views; the fields drop the
      // underscore.
      id = R.id.record_button;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadprogress;
      ProgressBar uploadprogress = ViewBindings.findChildViewById(rootView, id);
      if (uploadprogress == null) {
        break missingId;
      }

      id = R.id.valide;
      ImageView valide = ViewBindings.findChildViewById(rootView, id);
      if (valide == null) {
        break missingId;
      }

      // rootView is cast again here, but it is the same object as mainLayout, so that cast has
      // already succeeded.
      return new ActivityMessagesNewBinding((ConstraintLayout) rootView, canceledit, docadd,
          filename, input, mainLayout, progressBar, recordButton, recordView, recyclerView,
          swipeRefresh, toolbar, uploadprogress, valide);
    }
    // getResourceName turns the id of the first missing view into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
