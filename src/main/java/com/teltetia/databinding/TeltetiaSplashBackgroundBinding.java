/*
 * Wraps the ConstraintLayout root of the teltetia_splash_background layout; bind looks up no
 * children, so the binding exposes only the root through getRoot.
 */
package com.teltetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltetia.R;

public final class TeltetiaSplashBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TeltetiaSplashBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltetiaSplashBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltetiaSplashBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the splash root itself reaches bind; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.teltetia_splash_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltetiaSplashBackgroundBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root,
    // naming the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast.
    return new TeltetiaSplashBackgroundBinding((ConstraintLayout) rootView);
  }
}
