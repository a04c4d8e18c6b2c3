/*
 * Holds typed references to the button, the text view and the RecyclerView of the
 * fragment_gboard_select layout, whose root is a ConstraintLayout. Both inflate overloads inflate
 * the layout and pass the result to bind, which looks up each child by id and then either builds
 * the binding or throws, naming the missing id.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentGboardSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final TextView gboardDescTextView;

  @NonNull
  public final RecyclerView gboardRv;

  /**
   * Private, so bind's checks are the only way in; each field is assigned once and is never null
   * afterwards.
   */
  private FragmentGboardSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button exportButton, @NonNull TextView gboardDescTextView,
      @NonNull RecyclerView gboardRv) {
    this.rootView = rootView;
    this.exportButton = exportButton;
    this.gboardDescTextView = gboardDescTextView;
    this.gboardRv = gboardRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGboardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGboardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned rather than parent, which bind
    // needs; attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gboard_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGboardSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.exportButton;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.gboardDescTextView;
      TextView gboardDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (gboardDescTextView == null) {
        break missingId;
      }

      id = R.id.gboardRv;
      RecyclerView gboardRv = ViewBindings.findChildViewById(rootView, id);
      if (gboardRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentGboardSelectBinding((ConstraintLayout) rootView, exportButton,
          gboardDescTextView, gboardRv);
    }
    // Example: if exportButton and gboardDescTextView resolve but gboardRv does not, the break
    // leaves id as R.id.gboardRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
