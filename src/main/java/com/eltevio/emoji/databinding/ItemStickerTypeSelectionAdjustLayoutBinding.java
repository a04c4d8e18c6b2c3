/*
 * Binds the item_sticker_type_selection_adjust_layout layout to typed fields. It looks up an
 * ImageView and a plain View by id below a ConstraintLayout root. parentContainer is not looked
 * up: it is the root itself, so it and getRoot return the same object. The inflate overloads end
 * in bind, which throws on the first absent child instead of returning a partly filled instance.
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

public final class ItemStickerTypeSelectionAdjustLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView foregroundImageView;

  /**
   * Typed as a plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View itemBackground;

  /**
   * Holds the same reference as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * parentContainer.
   */
  private ItemStickerTypeSelectionAdjustLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemStickerTypeSelectionAdjustLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerTypeSelectionAdjustLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here because attachToRoot is false; attaching is
    // left to the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sticker_type_selection_adjust_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerTypeSelectionAdjustLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, foregroundImageView then itemBackground; a break leaves id
    // naming the first one that is absent.
    missingId: {
      id = R.id.foregroundImageView;
      ImageView foregroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImageView == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // No id lookup: the root view is reused as parentContainer, so no missing-view error can
      // come from this field. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      return new ItemStickerTypeSelectionAdjustLayoutBinding((ConstraintLayout) rootView,
          foregroundImageView, itemBackground, parentContainer);
    }
    // The id is resolved to its resource name for the message; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
