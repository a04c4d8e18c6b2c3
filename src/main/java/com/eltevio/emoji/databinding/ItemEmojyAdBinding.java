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
public final class ItemEmojyAdBinding implements ViewBinding {
  /** root view of item layout */
  @NonNull
  private final ConstraintLayout rootView;

  /** ad image */
  @NonNull
  public final ImageView emojyImgViewAd;

  /**
   * Only bind calls this, once emojyImgViewAd was found.
   */
  private ItemEmojyAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emojyImgViewAd) {
    this.rootView = rootView;
    this.emojyImgViewAd = emojyImgViewAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojyAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated standalone, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root is bound; addView attaches it on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_emojy_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing emojyImgViewAd as an ImageView.
   */
  @NonNull
  public static ItemEmojyAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.emojyImgViewAd;
      ImageView emojyImgViewAd = ViewBindings.findChildViewById(rootView, id);
      if (emojyImgViewAd == null) {
        break missingId;
      }

      return new ItemEmojyAdBinding((ConstraintLayout) rootView, emojyImgViewAd);
    }
    // The only id that can be reported is emojyImgViewAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
