/*
 * Wraps the emoji detail layout's root ConstraintLayout and gives typed references to its
 * children. Three of those children are action rows, and each is held as its own
 * ItemEmojiDetailActionLayoutBinding. Callers get an instance from inflate or bind. inflate builds
 * the view tree from R.layout.fragment_emoji_detail and then passes its root to bind. bind
 * resolves every required child by id in field order and constructs the binding only after all
 * eight are found, so a returned binding never has an unset field.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentEmojiDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionContainer;

  /**
   * Wraps the included view found at R.id.addingToFavoritesAction; editAction and shareAction are
   * built the same way from their own ids.
   */
  @NonNull
  public final ItemEmojiDetailActionLayoutBinding addingToFavoritesAction;

  @NonNull
  public final Guideline bottomSeparator;

  @NonNull
  public final ItemEmojiDetailActionLayoutBinding editAction;

  @NonNull
  public final ImageView itemViewContainer;

  @NonNull
  public final ProgressBar processIndicator;

  @NonNull
  public final ItemEmojiDetailActionLayoutBinding shareAction;

  @NonNull
  public final Guideline topSeparator;

  /**
   * Only bind calls this, and only after every lookup succeeded.
   */
  private FragmentEmojiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionContainer,
      @NonNull ItemEmojiDetailActionLayoutBinding addingToFavoritesAction,
      @NonNull Guideline bottomSeparator, @NonNull ItemEmojiDetailActionLayoutBinding editAction,
      @NonNull ImageView itemViewContainer, @NonNull ProgressBar processIndicator,
      @NonNull ItemEmojiDetailActionLayoutBinding shareAction, @NonNull Guideline topSeparator) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.addingToFavoritesAction = addingToFavoritesAction;
    this.bottomSeparator = bottomSeparator;
    this.editAction = editAction;
    this.itemViewContainer = itemViewContainer;
    this.processIndicator = processIndicator;
    this.shareAction = shareAction;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies LayoutParams for the root, so the root's own
    // layout attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested, because a true flag makes the inflater
    // return the parent instead of the layout root, and bind must receive the root. The parent is
    // still used to build matching LayoutParams, and addView then attaches by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_emoji_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionContainer;
      // findChildViewById searches the descendants of rootView, so the root's own id is never
      // matched. The result type comes from the assignment, so a view of another class under this
      // id throws ClassCastException here.
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.addingToFavoritesAction;
      View addingToFavoritesAction = ViewBindings.findChildViewById(rootView, id);
      if (addingToFavoritesAction == null) {
        break missingId;
      }
      // The included row is wrapped as soon as it is found, before any later id is checked.
      ItemEmojiDetailActionLayoutBinding binding_addingToFavoritesAction = ItemEmojiDetailActionLayoutBinding.bind(addingToFavoritesAction);

      id = R.id.bottomSeparator;
      Guideline bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.editAction;
      View editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }
      ItemEmojiDetailActionLayoutBinding binding_editAction = ItemEmojiDetailActionLayoutBinding.bind(editAction);

      id = R.id.itemViewContainer;
      ImageView itemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewContainer == null) {
        break missingId;
      }

      id = R.id.processIndicator;
      ProgressBar processIndicator = ViewBindings.findChildViewById(rootView, id);
      if (processIndicator == null) {
        break missingId;
      }

      id = R.id.shareAction;
      View shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }
      ItemEmojiDetailActionLayoutBinding binding_shareAction = ItemEmojiDetailActionLayoutBinding.bind(shareAction);

      id = R.id.topSeparator;
      Guideline topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException, even though all the children were found.
      return new FragmentEmojiDetailBinding((ConstraintLayout) rootView, actionContainer,
          binding_addingToFavoritesAction, bottomSeparator, binding_editAction, itemViewContainer,
          processIndicator, binding_shareAction, topSeparator);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // only topSeparator is absent, the seven earlier ids resolve and the message names
    // topSeparator in its full package:type/entry resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
