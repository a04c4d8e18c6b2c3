/*
 * Binds the item_emojy layout: it inflates or accepts a ConstraintLayout root and holds direct
 * references to its three ImageViews. Both inflate overloads end in bind, which looks each child
 * up once in a fixed order. bind either returns an instance with every field set or throws, so
 * callers can read the public fields without searching the view tree again.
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

public final class ItemEmojyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojyImgView;

  @NonNull
  public final ImageView emojyImgViewLocked;

  @NonNull
  public final ImageView gboardSelectImgView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemEmojyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emojyImgView,
      @NonNull ImageView emojyImgViewLocked, @NonNull ImageView gboardSelectImgView) {
    this.rootView = rootView;
    this.emojyImgView = emojyImgView;
    this.emojyImgViewLocked = emojyImgViewLocked;
    this.gboardSelectImgView = gboardSelectImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params for
    // that parent while keeping the view detached; attaching happens separately below. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_emojy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.emojyImgView;
      ImageView emojyImgView = ViewBindings.findChildViewById(rootView, id);
      if (emojyImgView == null) {
        break missingId;
      }

      id = R.id.emojyImgViewLocked;
      ImageView emojyImgViewLocked = ViewBindings.findChildViewById(rootView, id);
      if (emojyImgViewLocked == null) {
        break missingId;
      }

      id = R.id.gboardSelectImgView;
      ImageView gboardSelectImgView = ViewBindings.findChildViewById(rootView, id);
      if (gboardSelectImgView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemEmojyBinding((ConstraintLayout) rootView, emojyImgView, emojyImgViewLocked,
          gboardSelectImgView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
