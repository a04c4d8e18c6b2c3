/*
 * Binds a linear layout that wraps a single grid of emoticons. bind finds the grid by ID, throws
 * naming the ID if it is absent, and otherwise returns the binding. Both inflate overloads create
 * the view and delegate to bind.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class EmoticonsGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The grid view itself; the binding only stores it, and filling it is left to callers.
   */
  @NonNull
  public final GridView emoticonsGrid;

  private EmoticonsGridBinding(@NonNull LinearLayout rootView, @NonNull GridView emoticonsGrid) {
    this.rootView = rootView;
    this.emoticonsGrid = emoticonsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; the addView below
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.emoticons_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonsGridBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.emoticons_grid;
      GridView emoticonsGrid = ViewBindings.findChildViewById(rootView, id);
      if (emoticonsGrid == null) {
        break missingId;
      }

      return new EmoticonsGridBinding((LinearLayout) rootView, emoticonsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of emoticons_grid, the only ID checked here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
