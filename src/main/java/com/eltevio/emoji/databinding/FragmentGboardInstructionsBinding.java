/*
 * Wraps the views of the fragment_gboard_instructions layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. Callers either use an inflate overload, which
 * inflates the layout and delegates to bind, or hand an already inflated view straight to bind.
 * bind resolves the six child views by id and runs the private constructor only when every one is
 * found; otherwise it throws, so a returned binding never holds a null field.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentGboardInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView DialogClose;

  @NonNull
  public final ImageView dialogTucker;

  @NonNull
  public final TextView gboardWarning;

  @NonNull
  public final Button gotoGboardButton;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructionsText;

  /**
   * Only bind calls this, and only after all six lookups have succeeded.
   */
  private FragmentGboardInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView DialogClose, @NonNull ImageView dialogTucker,
      @NonNull TextView gboardWarning, @NonNull Button gotoGboardButton,
      @NonNull TextView instructions, @NonNull TextView instructionsText) {
    this.rootView = rootView;
    this.DialogClose = DialogClose;
    this.dialogTucker = dialogTucker;
    this.gboardWarning = gboardWarning;
    this.gotoGboardButton = gotoGboardButton;
    this.instructions = instructions;
    this.instructionsText = instructionsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGboardInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container, so its own layout
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGboardInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root itself is returned for bind; when a parent is
    // given, it only lets the inflater build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_gboard_instructions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGboardInstructionsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.DialogClose;
      ImageView DialogClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogClose == null) {
        break missingId;
      }

      id = R.id.dialogTucker;
      ImageView dialogTucker = ViewBindings.findChildViewById(rootView, id);
      if (dialogTucker == null) {
        break missingId;
      }

      id = R.id.gboardWarning;
      TextView gboardWarning = ViewBindings.findChildViewById(rootView, id);
      if (gboardWarning == null) {
        break missingId;
      }

      id = R.id.gotoGboardButton;
      Button gotoGboardButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoGboardButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructionsText;
      TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentGboardInstructionsBinding((RelativeLayout) rootView, DialogClose,
          dialogTucker, gboardWarning, gotoGboardButton, instructions, instructionsText);
    }
    // Reached only through a break, so id still holds the first id that failed: with DialogClose
    // found and dialogTucker missing, id is R.id.dialogTucker and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
