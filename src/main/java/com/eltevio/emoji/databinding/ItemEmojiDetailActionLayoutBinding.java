/*
 * Binds item_emoji_detail_action_layout, a ConstraintLayout holding an icon ImageView and a label
 * TextView. bind looks up the two children by id and fails with a NullPointerException naming the
 * first one missing. The container field is not looked up but is the root itself, so container and
 * getRoot() return the same object.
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

/**
 * this class create ViewBinding to item layout.
 */
public final class ItemEmojiDetailActionLayoutBinding implements ViewBinding {
  /** root view of item layout */
  @NonNull
  private final ConstraintLayout rootView;

  /** container, same view as the root */
  @NonNull
  public final ConstraintLayout container;

  /** image of icon */
  @NonNull
  public final ImageView iconImageView;

  /** text label */
  @NonNull
  public final TextView labelTextView;

  private ItemEmojiDetailActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconImageView,
      @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.container = container;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiDetailActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiDetailActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the binding wraps the item layout
    // itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_emoji_detail_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiDetailActionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist; no id lookup is done for container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new ItemEmojiDetailActionLayoutBinding((ConstraintLayout) rootView, container,
          iconImageView, labelTextView);
    }
    // Example: with iconImageView present and labelTextView absent, id holds R.id.labelTextView
    // and the message ends in id/labelTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
