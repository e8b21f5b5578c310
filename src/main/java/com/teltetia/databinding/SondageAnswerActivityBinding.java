/*
 * Binds the sondage_answer_activity layout to typed fields. inflate builds the view tree from that
 * layout, attaches it to a parent if asked, and passes it to bind. bind finds the recycler, title
 * text and toolbar children and wraps them with the root in an immutable holder. Callers either
 * inflate a new tree or call bind on a root they already inflated.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class SondageAnswerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView titlep;

  @NonNull
  public final Toolbar toolbar;

  private SondageAnswerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView2, @NonNull TextView titlep, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView2 = recyclerView2;
    this.titlep = titlep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SondageAnswerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent there are no container layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SondageAnswerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only supplies layout params and attachment is
    // done explicitly below, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.sondage_answer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SondageAnswerActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.titlep;
      TextView titlep = ViewBindings.findChildViewById(rootView, id);
      if (titlep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SondageAnswerActivityBinding((RelativeLayout) rootView, recyclerView2, titlep,
          toolbar);
    }
    // id still holds the value assigned just before the failed search, because each step sets id
    // before looking the child up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
