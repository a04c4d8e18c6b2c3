/*
 * Binds a card-rooted password-reset dialog with a close image, an email text field and a confirm
 * button. bind resolves these three by ID in that order and throws with the resource name of the
 * first absent one. Otherwise it returns a binding whose fields are all set; the inflate overloads
 * build the view and end in bind.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class CustomDialogResetPassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  /**
   * Editable field; the binding only holds the reference, and reading or checking the entered text
   * is left to callers.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final Button yesBtn;

  private CustomDialogResetPassBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull EditText email, @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.close = close;
    this.email = email;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_reset_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogResetPassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // id always holds the last ID tried, so a missing email field gives a message naming email
    // even though close was found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new CustomDialogResetPassBinding((CardView) rootView, close, email, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
