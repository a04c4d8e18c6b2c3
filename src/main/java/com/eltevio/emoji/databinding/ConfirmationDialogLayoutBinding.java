/*
 * Wraps a dialog layout whose root is a constraint layout and exposes only that root, with no
 * child view references. inflate builds the view and delegates to bind, which checks for null and
 * casts.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltevio.emoji.R;

public final class ConfirmationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConfirmationDialogLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters; attaching happens
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test names the argument
    // when null is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConfirmationDialogLayoutBinding((ConstraintLayout) rootView);
  }
}
