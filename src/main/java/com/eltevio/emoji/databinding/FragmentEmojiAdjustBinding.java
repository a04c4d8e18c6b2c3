/*
 * Binds the views of the fragment_emoji_adjust layout to typed, final fields so that callers reach
 * each control without repeated lookups. Both inflate overloads end in bind. bind looks up every
 * required id under the root, wraps each included sub-layout in its own binding object, and passes
 * everything to the private constructor in one call. If any lookup comes back null, bind stops at
 * that id and throws, so a returned instance exists only after every lookup succeeded. The object
 * keeps no mutable state beyond the references captured at bind time.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. Every public field is final and set once in the constructor.
 */
public final class FragmentEmojiAdjustBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view handed to bind, cast to
   * ConstraintLayout, so the layout's top element must be of that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding of an included sub-layout rather than a raw View. bind wraps the found view
   * with ItemStickerTypeSelectionAdjustLayoutBinding.bind, so the inner views are reached through
   * this object. bodiesCategory, earsCategory, eyeCategory, hatCategory, mouthCategory and
   * textCategory work the same way.
   */
  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding accessCategory;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ConstraintLayout additionalControlPanel;

  /**
   * Another included sub-layout, wrapped with ActionButtonLayoutBinding. randomButton,
   * removeButton and shareButton share this type, so each gives access to its own copy of the same
   * inner views.
   */
  @NonNull
  public final ActionButtonLayoutBinding adjustButton;

  @NonNull
  public final ConstraintLayout adjustCancelContainer;

  @NonNull
  public final ImageView adjustCancelIconImageView;

  @NonNull
  public final TextView adjustCancelLabelTextView;

  @NonNull
  public final ConstraintLayout adjustResetContainer;

  @NonNull
  public final ImageView adjustResetIconImageView;

  @NonNull
  public final TextView adjustResetLabelTextView;

  @NonNull
  public final ConstraintLayout adjustSaveContainer;

  @NonNull
  public final ImageView adjustSaveIconImageView;

  @NonNull
  public final TextView adjustSaveLabelTextView;

  /**
   * Wrapped with AdjustManipLayoutBinding, like downButton, forwardButton, leftButton, rightButton
   * and upButton. The six fields are separate instances, each bound to the view found under its
   * own id.
   */
  @NonNull
  public final AdjustManipLayoutBinding backButton;

  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding bodiesCategory;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout categoryContainer;

  @NonNull
  public final ConstraintLayout categoryItemsContainer;

  @NonNull
  public final AdjustManipLayoutBinding downButton;

  @NonNull
  public final ImageView dropDownMenuImageView;

  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding earsCategory;

  @NonNull
  public final ImageView exitIconImageView;

  @NonNull
  public final ConstraintLayout exitItemContainer;

  @NonNull
  public final TextView exitLabelTextView;

  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding eyeCategory;

  @NonNull
  public final AdjustManipLayoutBinding forwardButton;

  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding hatCategory;

  /**
   * Typed as ImageView. The lookup result is assigned to an ImageView local in bind, so a layout
   * that declares a different view class under this id fails there with ClassCastException rather
   * than here.
   */
  @NonNull
  public final ImageView itemViewContainer;

  @NonNull
  public final AdjustManipLayoutBinding leftButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding mouthCategory;

  @NonNull
  public final ConstraintLayout opacityContainer;

  @NonNull
  public final TextView opacityLabelTextView;

  /**
   * Only the SeekBar reference is stored. Nothing in this class sets a range, progress or listener
   * on it or on sizeSeekBar, so callers must configure them after binding.
   */
  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final ConstraintLayout positionContainer;

  @NonNull
  public final ProgressBar processIndicator;

  @NonNull
  public final ActionButtonLayoutBinding randomButton;

  @NonNull
  public final ActionButtonLayoutBinding removeButton;

  @NonNull
  public final ImageView resetIconImageView;

  @NonNull
  public final ConstraintLayout resetItemContainer;

  @NonNull
  public final TextView resetLabelTextView;

  @NonNull
  public final AdjustManipLayoutBinding rightButton;

  @NonNull
  public final ImageView saveAndCloseActionImageView;

  @NonNull
  public final ConstraintLayout seekBarContainer;

  @NonNull
  public final ActionButtonLayoutBinding shareButton;

  @NonNull
  public final ConstraintLayout sizeContainer;

  @NonNull
  public final TextView sizeLabelTextView;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final ItemStickerTypeSelectionAdjustLayoutBinding textCategory;

  @NonNull
  public final ConstraintLayout topControlPanel;

  @NonNull
  public final AdjustManipLayoutBinding upButton;

  /**
   * Private, so instances come only from bind. The parameters are matched to the argument list in
   * bind purely by position. Many of them share a type, so swapping two ConstraintLayout,
   * ImageView or TextView arguments would still compile but wire a field to the wrong view.
   */
  private FragmentEmojiAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding accessCategory,
      @NonNull ConstraintLayout actionContainer, @NonNull ConstraintLayout additionalControlPanel,
      @NonNull ActionButtonLayoutBinding adjustButton,
      @NonNull ConstraintLayout adjustCancelContainer, @NonNull ImageView adjustCancelIconImageView,
      @NonNull TextView adjustCancelLabelTextView,
      @NonNull ConstraintLayout adjustResetContainer, @NonNull ImageView adjustResetIconImageView,
      @NonNull TextView adjustResetLabelTextView, @NonNull ConstraintLayout adjustSaveContainer,
      @NonNull ImageView adjustSaveIconImageView, @NonNull TextView adjustSaveLabelTextView,
      @NonNull AdjustManipLayoutBinding backButton,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding bodiesCategory,
      @NonNull ConstraintLayout buttonsContainer, @NonNull ConstraintLayout categoryContainer,
      @NonNull ConstraintLayout categoryItemsContainer, @NonNull AdjustManipLayoutBinding downButton,
      @NonNull ImageView dropDownMenuImageView,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding earsCategory,
      @NonNull ImageView exitIconImageView, @NonNull ConstraintLayout exitItemContainer,
      @NonNull TextView exitLabelTextView,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding eyeCategory,
      @NonNull AdjustManipLayoutBinding forwardButton,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding hatCategory,
      @NonNull ImageView itemViewContainer, @NonNull AdjustManipLayoutBinding leftButton,
      @NonNull ImageView logoImageView,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding mouthCategory,
      @NonNull ConstraintLayout opacityContainer, @NonNull TextView opacityLabelTextView,
      @NonNull SeekBar opacitySeekBar, @NonNull ConstraintLayout positionContainer,
      @NonNull ProgressBar processIndicator, @NonNull ActionButtonLayoutBinding randomButton,
      @NonNull ActionButtonLayoutBinding removeButton, @NonNull ImageView resetIconImageView,
      @NonNull ConstraintLayout resetItemContainer, @NonNull TextView resetLabelTextView,
      @NonNull AdjustManipLayoutBinding rightButton,
      @NonNull ImageView saveAndCloseActionImageView,
      @NonNull ConstraintLayout seekBarContainer, @NonNull ActionButtonLayoutBinding shareButton,
      @NonNull ConstraintLayout sizeContainer, @NonNull TextView sizeLabelTextView,
      @NonNull SeekBar sizeSeekBar,
      @NonNull ItemStickerTypeSelectionAdjustLayoutBinding textCategory,
      @NonNull ConstraintLayout topControlPanel, @NonNull AdjustManipLayoutBinding upButton) {
    // The assignments do no null checks of their own. The non-null guarantee on each field rests
    // on bind having rejected every missing view before this constructor runs.
    this.rootView = rootView;
    this.accessCategory = accessCategory;
    this.actionContainer = actionContainer;
    this.additionalControlPanel = additionalControlPanel;
    this.adjustButton = adjustButton;
    this.adjustCancelContainer = adjustCancelContainer;
    this.adjustCancelIconImageView = adjustCancelIconImageView;
    this.adjustCancelLabelTextView = adjustCancelLabelTextView;
    this.adjustResetContainer = adjustResetContainer;
    this.adjustResetIconImageView = adjustResetIconImageView;
    this.adjustResetLabelTextView = adjustResetLabelTextView;
    this.adjustSaveContainer = adjustSaveContainer;
    this.adjustSaveIconImageView = adjustSaveIconImageView;
    this.adjustSaveLabelTextView = adjustSaveLabelTextView;
    this.backButton = backButton;
    this.bodiesCategory = bodiesCategory;
    this.buttonsContainer = buttonsContainer;
    this.categoryContainer = categoryContainer;
    this.categoryItemsContainer = categoryItemsContainer;
    this.downButton = downButton;
    this.dropDownMenuImageView = dropDownMenuImageView;
    this.earsCategory = earsCategory;
    this.exitIconImageView = exitIconImageView;
    this.exitItemContainer = exitItemContainer;
    this.exitLabelTextView = exitLabelTextView;
    this.eyeCategory = eyeCategory;
    this.forwardButton = forwardButton;
    this.hatCategory = hatCategory;
    this.itemViewContainer = itemViewContainer;
    this.leftButton = leftButton;
    this.logoImageView = logoImageView;
    this.mouthCategory = mouthCategory;
    this.opacityContainer = opacityContainer;
    this.opacityLabelTextView = opacityLabelTextView;
    this.opacitySeekBar = opacitySeekBar;
    this.positionContainer = positionContainer;
    this.processIndicator = processIndicator;
    this.randomButton = randomButton;
    this.removeButton = removeButton;
    this.resetIconImageView = resetIconImageView;
    this.resetItemContainer = resetItemContainer;
    this.resetLabelTextView = resetLabelTextView;
    this.rightButton = rightButton;
    this.saveAndCloseActionImageView = saveAndCloseActionImageView;
    this.seekBarContainer = seekBarContainer;
    this.shareButton = shareButton;
    this.sizeContainer = sizeContainer;
    this.sizeLabelTextView = sizeLabelTextView;
    this.sizeSeekBar = sizeSeekBar;
    this.textCategory = textCategory;
    this.topControlPanel = topControlPanel;
    this.upButton = upButton;
  }

  /**
   * Returns the exact view that bind received, on every call. A fragment or activity shows the
   * layout by returning or attaching this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The root is therefore left unattached, and the
   * layout attributes on its XML root are not turned into LayoutParams for any particular parent.
   */
  @NonNull
  public static FragmentEmojiAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build LayoutParams that match that parent's type.
   * The flag decides only whether the new root is also added to it.
   */
  @NonNull
  public static FragmentEmojiAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that the inflater returns the inflated root instead of
    // the parent. bind needs that root, since it searches under it and casts it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_emoji_adjust, parent, false);
    // With attachToParent true, parent must be non-null. A null parent reaches addView on a null
    // reference and throws NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces from here as the NullPointerException thrown at the end of bind.
    // Callers of inflate see that failure too.
    return bind(root);
  }

  /**
   * Resolves each id in a fixed order, and the first absent one stops the process. For example, if
   * actionContainer were missing, accessCategory would already be looked up and bound, then the
   * break would skip the remaining lookups and the error would name actionContainer. Nothing is
   * partially returned.
   */
  @NonNull
  public static FragmentEmojiAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed. Each step assigns id before searching, which keeps it in sync with the lookup in
    // progress.
    missingId: {
      id = R.id.accessCategory;
      // The search runs within rootView's hierarchy. A null result is the only failure the block
      // handles, and it turns into a break to the shared error path below.
      View accessCategory = ViewBindings.findChildViewById(rootView, id);
      if (accessCategory == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids in the outer layout are checked. A view
      // missing inside the included layout is therefore reported by that binding, under its own
      // inner id, ahead of any outer lookup that follows.
      ItemStickerTypeSelectionAdjustLayoutBinding binding_accessCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(accessCategory);

      id = R.id.actionContainer;
      // The generic result is assigned straight to a ConstraintLayout local. A view of another
      // class under this id throws ClassCastException here instead of breaking to the missing-id
      // path.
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
      // The raw View is used only to create the wrapper. Only binding_adjustButton is passed to
      // the constructor, so the field exposes the wrapper and not the included root view.
      ActionButtonLayoutBinding binding_adjustButton = ActionButtonLayoutBinding.bind(adjustButton);

      id = R.id.adjustCancelContainer;
      ConstraintLayout adjustCancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (adjustCancelContainer == null) {
        break missingId;
      }

      // The icon, label and container of the cancel, reset and save groups are looked up as
      // separate ids. Removing any one of them from the layout makes the whole bind fail, even if
      // the others are present.
      id = R.id.adjustCancelIconImageView;
      ImageView adjustCancelIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adjustCancelIconImageView == null) {
        break missingId;
      }

      id = R.id.adjustCancelLabelTextView;
      TextView adjustCancelLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (adjustCancelLabelTextView == null) {
        break missingId;
      }

      id = R.id.adjustResetContainer;
      ConstraintLayout adjustResetContainer = ViewBindings.findChildViewById(rootView, id);
      if (adjustResetContainer == null) {
        break missingId;
      }

      id = R.id.adjustResetIconImageView;
      ImageView adjustResetIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adjustResetIconImageView == null) {
        break missingId;
      }

      id = R.id.adjustResetLabelTextView;
      TextView adjustResetLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (adjustResetLabelTextView == null) {
        break missingId;
      }

      id = R.id.adjustSaveContainer;
      ConstraintLayout adjustSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (adjustSaveContainer == null) {
        break missingId;
      }

      id = R.id.adjustSaveIconImageView;
      ImageView adjustSaveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adjustSaveIconImageView == null) {
        break missingId;
      }

      id = R.id.adjustSaveLabelTextView;
      TextView adjustSaveLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (adjustSaveLabelTextView == null) {
        break missingId;
      }

      // The six directional controls are each bound as soon as they are found. A failure inside
      // one of them stops the process before the next outer id is searched.
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      AdjustManipLayoutBinding binding_backButton = AdjustManipLayoutBinding.bind(backButton);

      id = R.id.bodiesCategory;
      View bodiesCategory = ViewBindings.findChildViewById(rootView, id);
      if (bodiesCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionAdjustLayoutBinding binding_bodiesCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(bodiesCategory);

      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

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

      id = R.id.downButton;
      View downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }
      AdjustManipLayoutBinding binding_downButton = AdjustManipLayoutBinding.bind(downButton);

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
      ItemStickerTypeSelectionAdjustLayoutBinding binding_earsCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(earsCategory);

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
      ItemStickerTypeSelectionAdjustLayoutBinding binding_eyeCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(eyeCategory);

      id = R.id.forwardButton;
      View forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }
      AdjustManipLayoutBinding binding_forwardButton = AdjustManipLayoutBinding.bind(forwardButton);

      id = R.id.hatCategory;
      View hatCategory = ViewBindings.findChildViewById(rootView, id);
      if (hatCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionAdjustLayoutBinding binding_hatCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(hatCategory);

      // Searched under the same root as every other view. If the layout gave a second view the
      // same id, only the one the search reaches first would be bound.
      id = R.id.itemViewContainer;
      ImageView itemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewContainer == null) {
        break missingId;
      }

      id = R.id.leftButton;
      View leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      AdjustManipLayoutBinding binding_leftButton = AdjustManipLayoutBinding.bind(leftButton);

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
      ItemStickerTypeSelectionAdjustLayoutBinding binding_mouthCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(mouthCategory);

      id = R.id.opacityContainer;
      ConstraintLayout opacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (opacityContainer == null) {
        break missingId;
      }

      id = R.id.opacityLabelTextView;
      TextView opacityLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabelTextView == null) {
        break missingId;
      }

      id = R.id.opacitySeekBar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.positionContainer;
      ConstraintLayout positionContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionContainer == null) {
        break missingId;
      }

      // Only the ProgressBar reference is captured, and its visibility is left as the layout
      // defines it. Showing or hiding it is up to whoever holds the binding.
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

      id = R.id.rightButton;
      View rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      AdjustManipLayoutBinding binding_rightButton = AdjustManipLayoutBinding.bind(rightButton);

      // Like every view before it, this one must be present. There is no optional lookup in bind,
      // so every id in this sequence is required.
      id = R.id.saveAndCloseActionImageView;
      ImageView saveAndCloseActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveAndCloseActionImageView == null) {
        break missingId;
      }

      id = R.id.seekBarContainer;
      ConstraintLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      ActionButtonLayoutBinding binding_shareButton = ActionButtonLayoutBinding.bind(shareButton);

      id = R.id.sizeContainer;
      ConstraintLayout sizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sizeContainer == null) {
        break missingId;
      }

      id = R.id.sizeLabelTextView;
      TextView sizeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabelTextView == null) {
        break missingId;
      }

      // The size seek bar, label and container are all required. Any one of them missing fails the
      // bind.
      id = R.id.sizeSeekBar;
      SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.textCategory;
      View textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }
      ItemStickerTypeSelectionAdjustLayoutBinding binding_textCategory = ItemStickerTypeSelectionAdjustLayoutBinding.bind(textCategory);

      id = R.id.topControlPanel;
      ConstraintLayout topControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (topControlPanel == null) {
        break missingId;
      }

      // This is the last lookup in the sequence. Reaching the constructor call means no break
      // happened, so every local passed below is non-null.
      id = R.id.upButton;
      View upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }
      AdjustManipLayoutBinding binding_upButton = AdjustManipLayoutBinding.bind(upButton);

      // The root is cast only here, after all lookups succeed. So a root that is not a
      // ConstraintLayout fails with ClassCastException, and only when every child id was found.
      return new FragmentEmojiAdjustBinding((ConstraintLayout) rootView, binding_accessCategory,
          actionContainer, additionalControlPanel, binding_adjustButton, adjustCancelContainer,
          adjustCancelIconImageView, adjustCancelLabelTextView, adjustResetContainer,
          adjustResetIconImageView, adjustResetLabelTextView, adjustSaveContainer,
          adjustSaveIconImageView, adjustSaveLabelTextView, binding_backButton,
          binding_bodiesCategory, buttonsContainer, categoryContainer, categoryItemsContainer,
          binding_downButton, dropDownMenuImageView, binding_earsCategory, exitIconImageView,
          exitItemContainer, exitLabelTextView, binding_eyeCategory, binding_forwardButton,
          binding_hatCategory, itemViewContainer, binding_leftButton, logoImageView,
          binding_mouthCategory, opacityContainer, opacityLabelTextView, opacitySeekBar,
          positionContainer, processIndicator, binding_randomButton, binding_removeButton,
          resetIconImageView, resetItemContainer, resetLabelTextView, binding_rightButton,
          saveAndCloseActionImageView, seekBarContainer, binding_shareButton, sizeContainer,
          sizeLabelTextView, sizeSeekBar, binding_textCategory, topControlPanel, binding_upButton);
    }
    // This point is reached only through a break. getResourceName turns the saved numeric id into
    // its full resource name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not a checked exception, so inflate and bind declare nothing. A
    // caller that wants to recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
