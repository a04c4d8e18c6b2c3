/*
 * Binds a checkable_dialog_layout root, which is a LinearLayout, to final fields for a checkbox,
 * the checkbox's label, a message text and a negative and a positive button. Both inflate
 * overloads load the layout and pass the root to bind. bind resolves five ids in a fixed order,
 * throws on the first one absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * Holds the views of checkable_dialog_layout.
 */
public final class CheckableDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkBoxLabelTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private CheckableDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView checkBoxLabelTextView, @NonNull TextView messageTextView,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxLabelTextView = checkBoxLabelTextView;
    this.messageTextView = messageTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Adding to the parent happens below, so
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.checkable_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; each failed lookup breaks out of the labelled block with id
    // still set to it.
    int id;
    missingId: {
      // Order matters only for the message: if checkBox and positiveButton are both absent,
      // checkBox is the one named.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxLabelTextView;
      TextView checkBoxLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLabelTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new CheckableDialogLayoutBinding((LinearLayout) rootView, checkBox,
          checkBoxLabelTextView, messageTextView, negativeButton, positiveButton);
    }
    // Turns the failing int id into its resource name and throws NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
