/*
 * Binds the item_sticker_view_layout layout, exposing its two ImageViews under a ConstraintLayout
 * root. The inflate overloads produce the view tree and pass it to bind. bind finds
 * itemViewImageView and then lockImageView, and it throws if either is absent. Every instance
 * therefore holds both references.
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

public final class ItemStickerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewImageView;

  @NonNull
  public final ImageView lockImageView;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemStickerViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewImageView, @NonNull ImageView lockImageView) {
    this.rootView = rootView;
    this.itemViewImageView = itemViewImageView;
    this.lockImageView = lockImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params; addView below attaches it and must not
    // be reached with a null parent.
    View root = inflater.inflate(R.layout.item_sticker_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break lands on the throw with id set to the failing view. If itemViewImageView is present
    // and lockImageView is not, id ends as R.id.lockImageView.
    missingId: {
      id = R.id.itemViewImageView;
      ImageView itemViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewImageView == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemStickerViewLayoutBinding((ConstraintLayout) rootView, itemViewImageView,
          lockImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
