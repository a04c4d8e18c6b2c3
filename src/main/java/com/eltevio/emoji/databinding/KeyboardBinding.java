/*
 * Binds the keyboard layout, whose root is itself a KeyboardView. No child lookups are made.
 * keyboard and getRoot refer to the same object, so bind only checks for null and casts.
 */
package com.eltevio.emoji.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevio.emoji.R;

public final class KeyboardBinding implements ViewBinding {
  @NonNull
  private final KeyboardView rootView;

  @NonNull
  public final KeyboardView keyboard;

  private KeyboardBinding(@NonNull KeyboardView rootView, @NonNull KeyboardView keyboard) {
    this.rootView = rootView;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public KeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; addView does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardBinding bind(@NonNull View rootView) {
    // The parameter is annotated NonNull, but the null case is still checked and reported by the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a KeyboardView.
    KeyboardView keyboard = (KeyboardView) rootView;

    return new KeyboardBinding((KeyboardView) rootView, keyboard);
  }
}
