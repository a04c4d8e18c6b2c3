/*
 * Binds two TextViews and an ImageView from the fragment_keyboard layout, whose root is a
 * ConstraintLayout, into final fields. inflate creates the view tree and hands it to bind, which
 * looks up each id in turn and builds the binding only when all three are found, throwing
 * otherwise.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AllApps;

  @NonNull
  public final TextView StickersMessages;

  @NonNull
  public final ImageView imageHowMessages;

  /**
   * Only bind constructs this; the two TextView parameters, AllApps then StickersMessages, must
   * stay in the order bind passes them, because swapping them would still compile.
   */
  private FragmentKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView AllApps,
      @NonNull TextView StickersMessages, @NonNull ImageView imageHowMessages) {
    this.rootView = rootView;
    this.AllApps = AllApps;
    this.StickersMessages = StickersMessages;
    this.imageHowMessages = imageHowMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; attaching, when requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.AllApps;
      TextView AllApps = ViewBindings.findChildViewById(rootView, id);
      if (AllApps == null) {
        break missingId;
      }

      id = R.id.StickersMessages;
      TextView StickersMessages = ViewBindings.findChildViewById(rootView, id);
      if (StickersMessages == null) {
        break missingId;
      }

      id = R.id.imageHowMessages;
      ImageView imageHowMessages = ViewBindings.findChildViewById(rootView, id);
      if (imageHowMessages == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentKeyboardBinding((ConstraintLayout) rootView, AllApps, StickersMessages,
          imageHowMessages);
    }
    // For example, with AllApps found and StickersMessages missing, the break leaves id as
    // R.id.StickersMessages, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
