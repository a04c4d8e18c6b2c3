/*
 * Binds item_emoji_placeholder_layout: a ConstraintLayout root with two ImageViews and a
 * background view, exposed as fields. The inflate overloads build the tree and pass it to bind.
 * bind resolves the three ids in order and returns a binding only when all are present; otherwise
 * it throws a NullPointerException naming the first missing id.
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

/**
 * this class create ViewBinding to item layout.
 */
public final class ItemEmojiPlaceholderLayoutBinding implements ViewBinding {
  /** root view of item layout */
  @NonNull
  private final ConstraintLayout rootView;

  /** image of Add button */
  @NonNull
  public final ImageView addButtonImageView;

  /** background layout (View Object) */
  @NonNull
  public final View background;

  /** image of item */
  @NonNull
  public final ImageView itemViewContainer;

  private ItemEmojiPlaceholderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButtonImageView, @NonNull View background,
      @NonNull ImageView itemViewContainer) {
    this.rootView = rootView;
    this.addButtonImageView = addButtonImageView;
    this.background = background;
    this.itemViewContainer = itemViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView, so the binding's root is the item view,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emoji_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiPlaceholderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is addButtonImageView, background, itemViewContainer; if two are missing, only the
    // earlier one in this order is reported.
    missingId: {
      id = R.id.addButtonImageView;
      ImageView addButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (addButtonImageView == null) {
        break missingId;
      }

      id = R.id.background;
      // background is typed as plain View, so any widget class with this id is accepted, while the
      // two ImageView lookups throw ClassCastException if their id belongs to another widget type.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.itemViewContainer;
      ImageView itemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewContainer == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new ItemEmojiPlaceholderLayoutBinding((ConstraintLayout) rootView, addButtonImageView,
          background, itemViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
