/*
 * Binds the sticker maker screen, whose ConstraintLayout root has thirty children that become
 * public final fields. Seven of these are ItemStickerTypeSelectionLayoutBinding category rows,
 * four are ActionButtonLayoutBinding buttons, and the rest are plain views. inflate builds
 * R.layout.fragment_emoji_maker and hands its root to bind. bind walks the ids in the same order
 * as the fields, which is alphabetical, and wraps each included row or button as soon as it is
 * found. The first id that resolves to nothing ends the walk with a NullPointerException carrying
 * that id's resource name, so a returned binding always has all thirty fields set.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentEmojiMakerBinding implements ViewBinding {
  /**
   * Holds the view given to bind and is returned by getRoot; it is not one of the thirty looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of seven category rows, alongside bodiesCategory, earsCategory, eyeCategory, hatCategory,
   * mouthCategory and textCategory. Each is a nested binding over an included view rather than a
   * raw View, so its inner views are reached through that binding.
   */
  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding accessCategory;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ConstraintLayout additionalControlPanel;

  /**
   * One of four ActionButtonLayoutBinding buttons, alongside randomButton, removeButton and
   * shareButton. Each is bound from the included view that carries the same id.
   */
  @NonNull
  public final ActionButtonLayoutBinding adjustButton;

  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding bodiesCategory;

  @NonNull
  public final ConstraintLayout categoryContainer;

  @NonNull
  public final ConstraintLayout categoryItemsContainer;

  @NonNull
  public final ImageView dropDownMenuImageView;

  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding earsCategory;

  @NonNull
  public final ImageView exitIconImageView;

  /**
   * exitItemContainer, exitIconImageView and exitLabelTextView are separate fields, and the reset
   * trio is built the same way. Each is looked up directly from the root, so where it sits in the
   * layout tree does not change the lookup.
   */
  @NonNull
  public final ConstraintLayout exitItemContainer;

  @NonNull
  public final TextView exitLabelTextView;

  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding eyeCategory;

  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding hatCategory;

  @NonNull
  public final ImageView itemViewContainer;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding mouthCategory;

  /**
   * processIndicator and stickerLoadingIndicator are two distinct ProgressBars with different ids;
   * toggling one has no effect on the other.
   */
  @NonNull
  public final ProgressBar processIndicator;

  @NonNull
  public final ActionButtonLayoutBinding randomButton;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ActionButtonLayoutBinding removeButton;

  @NonNull
  public final ImageView resetIconImageView;

  @NonNull
  public final ConstraintLayout resetItemContainer;

  @NonNull
  public final TextView resetLabelTextView;

  @NonNull
  public final ImageView saveAndCloseActionImageView;

  @NonNull
  public final ActionButtonLayoutBinding shareButton;

  @NonNull
  public final ProgressBar stickerLoadingIndicator;

  @NonNull
  public final ItemStickerTypeSelectionLayoutBinding textCategory;

  @NonNull
  public final ConstraintLayout topControlPanel;

  @NonNull
  public final ImageView unselectedCategoryViewContainer;

  /**
   * Seven parameters are ImageViews and seven are ConstraintLayouts besides the root. Two
   * arguments of the same type swapped in the call from bind would still compile but bind the
   * wrong view, so the fields, these parameters and that call must stay in the same order.
   */
  private FragmentEmojiMakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemStickerTypeSelectionLayoutBinding accessCategory,
      @NonNull ConstraintLayout actionContainer,
      @NonNull ConstraintLayout additionalControlPanel,
      @NonNull ActionButtonLayoutBinding adjustButton,
      @NonNull ItemStickerTypeSelectionLayoutBinding bodiesCategory,
      @NonNull ConstraintLayout categoryContainer,
      @NonNull ConstraintLayout categoryItemsContainer,
      @NonNull ImageView dropDownMenuImageView,
      @NonNull ItemStickerTypeSelectionLayoutBinding earsCategory,
      @NonNull ImageView exitIconImageView, @NonNull ConstraintLayout exitItemContainer,
      @NonNull TextView exitLabelTextView,
      @NonNull ItemStickerTypeSelectionLayoutBinding eyeCategory,
      @NonNull ItemStickerTypeSelectionLayoutBinding hatCategory,
      @NonNull ImageView itemViewContainer, @NonNull ImageView logoImageView,
      @NonNull ItemStickerTypeSelectionLayoutBinding mouthCategory,
      @NonNull ProgressBar processIndicator, @NonNull ActionButtonLayoutBinding randomButton,
      @NonNull RecyclerView recycleView, @NonNull ActionButtonLayoutBinding removeButton,
      @NonNull ImageView resetIconImageView, @NonNull ConstraintLayout resetItemContainer,
      @NonNull TextView resetLabelTextView, @NonNull ImageView saveAndCloseActionImageView,
      @NonNull ActionButtonLayoutBinding shareButton,
      @NonNull ProgressBar stickerLoadingIndicator,
      @NonNull ItemStickerTypeSelectionLayoutBinding textCategory,
      @NonNull ConstraintLayout topControlPanel,
      @NonNull ImageView unselectedCategoryViewContainer) {
    this.rootView = rootView;
    this.accessCategory = accessCategory;
    this.actionContainer = actionContainer;
    this.additionalControlPanel = additionalControlPanel;
    this.adjustButton = adjustButton;
    this.bodiesCategory = bodiesCategory;
    this.categoryContainer = categoryContainer;
    this.categoryItemsContainer = categoryItemsContainer;
    this.dropDownMenuImageView = dropDownMenuImageView;
    this.earsCategory = earsCategory;
    this.exitIconImageView = exitIconImageView;
    this.exitItemContainer = exitItemContainer;
    this.exitLabelTextView = exitLabelTextView;
    this.eyeCategory = eyeCategory;
    this.hatCategory = hatCategory;
    this.itemViewContainer = itemViewContainer;
    this.logoImageView = logoImageView;
    this.mouthCategory = mouthCategory;
    this.processIndicator = processIndicator;
    this.randomButton = randomButton;
    this.recycleView = recycleView;
    this.removeButton = removeButton;
    this.resetIconImageView = resetIconImageView;
    this.resetItemContainer = resetItemContainer;
    this.resetLabelTextView = resetLabelTextView;
    this.saveAndCloseActionImageView = saveAndCloseActionImageView;
    this.shareButton = shareButton;
    this.stickerLoadingIndicator = stickerLoadingIndicator;
    this.textCategory = textCategory;
    this.topControlPanel = topControlPanel;
    this.unselectedCategoryViewContainer = unselectedCategoryViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent. The
    // parent only shapes the LayoutParams here, and addView attaches afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_emoji_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiMakerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.accessCategory;
      // The include is fetched as a plain View, so this lookup puts no type constraint on it. The
      // nested bind then produces the row's typed binding.
      View accessCategory = ViewBindings.findChildViewById(rootView, id);
      if (accessCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_accessCategory = ItemStickerTypeSelectionLayoutBinding.bind(accessCategory);

      id = R.id.actionContainer;
      // A plain-view lookup: the type is fixed by the assignment, so a view of another class with
      // this id throws ClassCastException instead of breaking out.
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.additionalControlPanel;
      ConstraintLayout additionalControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (additionalControlPanel == null) {
        break missingId;
      }

      id = R.id.adjustButton;
      View adjustButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustButton == null) {
        break missingId;
      }
      // Buttons are wrapped the same way as category rows: found as a View first, then bound
      // immediately.
      ActionButtonLayoutBinding binding_adjustButton = ActionButtonLayoutBinding.bind(adjustButton);

      id = R.id.bodiesCategory;
      View bodiesCategory = ViewBindings.findChildViewById(rootView, id);
      if (bodiesCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_bodiesCategory = ItemStickerTypeSelectionLayoutBinding.bind(bodiesCategory);

      id = R.id.categoryContainer;
      ConstraintLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.categoryItemsContainer;
      ConstraintLayout categoryItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemsContainer == null) {
        break missingId;
      }

      id = R.id.dropDownMenuImageView;
      ImageView dropDownMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuImageView == null) {
        break missingId;
      }

      id = R.id.earsCategory;
      View earsCategory = ViewBindings.findChildViewById(rootView, id);
      if (earsCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_earsCategory = ItemStickerTypeSelectionLayoutBinding.bind(earsCategory);

      id = R.id.exitIconImageView;
      ImageView exitIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitIconImageView == null) {
        break missingId;
      }

      id = R.id.exitItemContainer;
      ConstraintLayout exitItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitItemContainer == null) {
        break missingId;
      }

      id = R.id.exitLabelTextView;
      TextView exitLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (exitLabelTextView == null) {
        break missingId;
      }

      id = R.id.eyeCategory;
      View eyeCategory = ViewBindings.findChildViewById(rootView, id);
      if (eyeCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_eyeCategory = ItemStickerTypeSelectionLayoutBinding.bind(eyeCategory);

      id = R.id.hatCategory;
      View hatCategory = ViewBindings.findChildViewById(rootView, id);
      if (hatCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_hatCategory = ItemStickerTypeSelectionLayoutBinding.bind(hatCategory);

      id = R.id.itemViewContainer;
      ImageView itemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewContainer == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.mouthCategory;
      View mouthCategory = ViewBindings.findChildViewById(rootView, id);
      if (mouthCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_mouthCategory = ItemStickerTypeSelectionLayoutBinding.bind(mouthCategory);

      id = R.id.processIndicator;
      ProgressBar processIndicator = ViewBindings.findChildViewById(rootView, id);
      if (processIndicator == null) {
        break missingId;
      }

      id = R.id.randomButton;
      View randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }
      ActionButtonLayoutBinding binding_randomButton = ActionButtonLayoutBinding.bind(randomButton);

      // recycleView is checked only after the nineteen ids before it have resolved.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.removeButton;
      View removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      ActionButtonLayoutBinding binding_removeButton = ActionButtonLayoutBinding.bind(removeButton);

      id = R.id.resetIconImageView;
      ImageView resetIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (resetIconImageView == null) {
        break missingId;
      }

      id = R.id.resetItemContainer;
      ConstraintLayout resetItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetItemContainer == null) {
        break missingId;
      }

      id = R.id.resetLabelTextView;
      TextView resetLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetLabelTextView == null) {
        break missingId;
      }

      id = R.id.saveAndCloseActionImageView;
      ImageView saveAndCloseActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveAndCloseActionImageView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      ActionButtonLayoutBinding binding_shareButton = ActionButtonLayoutBinding.bind(shareButton);

      // Both ProgressBars must be present; a layout that omits either one cannot be bound.
      id = R.id.stickerLoadingIndicator;
      ProgressBar stickerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stickerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.textCategory;
      View textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionLayoutBinding binding_textCategory = ItemStickerTypeSelectionLayoutBinding.bind(textCategory);

      id = R.id.topControlPanel;
      ConstraintLayout topControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (topControlPanel == null) {
        break missingId;
      }

      // Last of the thirty lookups; passing this check is the only path to the return below.
      id = R.id.unselectedCategoryViewContainer;
      ImageView unselectedCategoryViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (unselectedCategoryViewContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Nested bindings are passed in place of
      // their raw views, and the root must be a ConstraintLayout for the cast to succeed.
      return new FragmentEmojiMakerBinding((ConstraintLayout) rootView, binding_accessCategory,
          actionContainer, additionalControlPanel, binding_adjustButton, binding_bodiesCategory,
          categoryContainer, categoryItemsContainer, dropDownMenuImageView, binding_earsCategory,
          exitIconImageView, exitItemContainer, exitLabelTextView, binding_eyeCategory,
          binding_hatCategory, itemViewContainer, logoImageView, binding_mouthCategory,
          processIndicator, binding_randomButton, recycleView, binding_removeButton,
          resetIconImageView, resetItemContainer, resetLabelTextView, saveAndCloseActionImageView,
          binding_shareButton, stickerLoadingIndicator, binding_textCategory, topControlPanel,
          unselectedCategoryViewContainer);
    }
    // For example, if only shareButton is missing, the twenty-five ids before it resolve and their
    // nested bindings are built. id is then left at R.id.shareButton, so the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
