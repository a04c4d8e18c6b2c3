/*
 * Binds the item_sticker_type_selection_layout layout: a ConstraintLayout root, a foreground
 * ImageView and a background View found by id. The root also doubles as parentContainer. inflate
 * creates the view and bind fills the fields. bind either returns a complete instance or throws on
 * the first absent child, naming it by resource name.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class ItemStickerTypeSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView foregroundImageView;

  /**
   * Declared as View, so its lookup accepts a view of any class.
   */
  @NonNull
  public final View itemBackground;

  /**
   * Set from the root, not from a lookup, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  private ItemStickerTypeSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView foregroundImageView, @NonNull View itemBackground,
      @NonNull ConstraintLayout parentContainer) {
    this.rootView = rootView;
    this.foregroundImageView = foregroundImageView;
    this.itemBackground = itemBackground;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerTypeSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerTypeSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to create matching layout params;
    // attachment, when asked for, happens in addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_type_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerTypeSelectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps straight to the throw below with id set to the failed
    // lookup. If both children are absent, foregroundImageView is reported because it is checked
    // first.
    missingId: {
      id = R.id.foregroundImageView;
      ImageView foregroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImageView == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      // The result is assigned to a View, so only absence, not the view's class, can fail this
      // step.
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      return new ItemStickerTypeSelectionLayoutBinding((ConstraintLayout) rootView,
          foregroundImageView, itemBackground, parentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child by name, e.g. an id ending in /itemBackground when only that view
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
