/*
 * Binds the item_gif layout: a ConstraintLayout root plus three ImageViews reached through public
 * final fields. The inflate overloads build the view and hand it to bind. bind resolves
 * gboardSelectGifImgView, gifImgView and gifImgViewLocked in that order and stops at the first one
 * that is absent, so an instance always carries all three references.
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

public final class ItemGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gboardSelectGifImgView;

  @NonNull
  public final ImageView gifImgView;

  @NonNull
  public final ImageView gifImgViewLocked;

  /**
   * Only bind calls this, once it has found all three children.
   */
  private ItemGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gboardSelectGifImgView, @NonNull ImageView gifImgView,
      @NonNull ImageView gifImgViewLocked) {
    this.rootView = rootView;
    this.gboardSelectGifImgView = gboardSelectGifImgView;
    this.gifImgView = gifImgView;
    this.gifImgViewLocked = gifImgViewLocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the parent only shapes the layout params; the explicit
    // addView below does the attaching, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw below, carrying the id of that view.
    // For example, if gifImgView is absent, id equals R.id.gifImgView and the message names it,
    // even if gifImgViewLocked is missing too.
    missingId: {
      id = R.id.gboardSelectGifImgView;
      ImageView gboardSelectGifImgView = ViewBindings.findChildViewById(rootView, id);
      if (gboardSelectGifImgView == null) {
        break missingId;
      }

      id = R.id.gifImgView;
      // findChildViewById returns null when nothing under rootView has this id; the generic result
      // is cast to ImageView on assignment.
      ImageView gifImgView = ViewBindings.findChildViewById(rootView, id);
      if (gifImgView == null) {
        break missingId;
      }

      id = R.id.gifImgViewLocked;
      ImageView gifImgViewLocked = ViewBindings.findChildViewById(rootView, id);
      if (gifImgViewLocked == null) {
        break missingId;
      }

      return new ItemGifBinding((ConstraintLayout) rootView, gboardSelectGifImgView, gifImgView,
          gifImgViewLocked);
    }
    // Reached only through a break; id is always set by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
