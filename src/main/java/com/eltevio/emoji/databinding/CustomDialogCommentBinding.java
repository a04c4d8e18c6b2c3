/*
 * Binds a card-rooted comment dialog that holds a close image and a confirm button. Both inflate
 * overloads end in bind. bind finds the close view and then the confirm button by ID, throws
 * naming the first one absent, and otherwise returns a binding with both set.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class CustomDialogCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button yesBtn;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private CustomDialogCommentBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.close = close;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A break leaves id on the failed lookup. If close exists but yes_btn does not, the message
    // names yes_btn.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise the cast throws ClassCastException rather than the
      // missing-view error.
      return new CustomDialogCommentBinding((CardView) rootView, close, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
