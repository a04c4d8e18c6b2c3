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
 * this class is ViewBinding to item layout.
 */
public final class ItemEmojiItemLayoutBinding implements ViewBinding {
  /** root view of item layout */
  @NonNull
  private final ConstraintLayout rootView;

  /** image view of item */
  @NonNull
  public final ImageView itemViewContainer;

  /**
   * Only bind calls this, after itemViewContainer was found.
   */
  private ItemEmojiItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewContainer) {
    this.rootView = rootView;
    this.itemViewContainer = itemViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated standalone, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root is bound; addView attaches it on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_emoji_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with an ImageView under itemViewContainer; otherwise this
   * throws.
   */
  @NonNull
  public static ItemEmojiItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.itemViewContainer;
      ImageView itemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewContainer == null) {
        break missingId;
      }

      return new ItemEmojiItemLayoutBinding((ConstraintLayout) rootView, itemViewContainer);
    }
    // Only itemViewContainer can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
