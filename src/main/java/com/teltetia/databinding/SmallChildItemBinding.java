/*
 * Holds typed references to the views of the small_child_item layout, whose root is a
 * RelativeLayout. The childlayout field is that same root. Both inflate overloads end in bind,
 * which looks up the avatar and name children and builds the object only when both exist. A
 * missing ID is reported by resource name in a NullPointerException.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.R;

public final class SmallChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView childavatar;

  @NonNull
  public final RelativeLayout childlayout;

  @NonNull
  public final TextView childname;

  private SmallChildItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView childavatar,
      @NonNull RelativeLayout childlayout, @NonNull TextView childname) {
    this.rootView = rootView;
    this.childavatar = childavatar;
    this.childlayout = childlayout;
    this.childname = childname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters without attaching it; addView attaches it only
    // on request and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.small_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallChildItemBinding bind(@NonNull View rootView) {
    // id holds the ID being searched, so after a break it names the first absent child:
    // childavatar is checked before childname.
    int id;
    missingId: {
      id = R.id.childavatar;
      ImageView childavatar = ViewBindings.findChildViewById(rootView, id);
      if (childavatar == null) {
        break missingId;
      }

      // childlayout is the root itself, cast rather than looked up, so it is never reported
      // missing and equals what getRoot returns. A non-RelativeLayout root throws
      // ClassCastException here, before childname is searched.
      RelativeLayout childlayout = (RelativeLayout) rootView;

      id = R.id.childname;
      TextView childname = ViewBindings.findChildViewById(rootView, id);
      if (childname == null) {
        break missingId;
      }

      return new SmallChildItemBinding((RelativeLayout) rootView, childavatar, childlayout,
          childname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
