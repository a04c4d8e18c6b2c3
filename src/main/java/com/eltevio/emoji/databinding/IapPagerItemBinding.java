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
 * this class create ViewBinding to pager item.
 */
public final class IapPagerItemBinding implements ViewBinding {
  /** root view of pager item */
  @NonNull
  private final ConstraintLayout rootView;

  /** image of pager item */
  @NonNull
  public final ImageView pagerImgView;

  /**
   * Only bind calls this, once pagerImgView was found.
   */
  private IapPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pagerImgView) {
    this.rootView = rootView;
    this.pagerImgView = pagerImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IapPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is inflated standalone, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the item root is what bind receives; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.iap_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing pagerImgView as an ImageView.
   */
  @NonNull
  public static IapPagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.pagerImgView;
      ImageView pagerImgView = ViewBindings.findChildViewById(rootView, id);
      if (pagerImgView == null) {
        break missingId;
      }

      return new IapPagerItemBinding((ConstraintLayout) rootView, pagerImgView);
    }
    // The only id that can be reported here is pagerImgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
