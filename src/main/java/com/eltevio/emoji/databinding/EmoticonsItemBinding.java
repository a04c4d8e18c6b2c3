/*
 * Binds an emoticon keyboard item whose linear layout root holds an animated GIF view, a static
 * image and an inner linear layout. bind looks these up in that order, stops at the first absent
 * one and throws with its resource name. Otherwise it returns a binding with all three set. The
 * inflate overloads create the item and hand it to bind.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.felipecsl.gifimageview.library.GifImageView;
import com.eltevio.emoji.R;

public final class EmoticonsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view type from the imported GIF library; the binding only stores the reference.
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView itemKeyboard;

  @NonNull
  public final LinearLayout layoutgifKeyboard;

  private EmoticonsItemBinding(@NonNull LinearLayout rootView, @NonNull GifImageView gifView,
      @NonNull ImageView itemKeyboard, @NonNull LinearLayout layoutgifKeyboard) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.itemKeyboard = itemKeyboard;
    this.layoutgifKeyboard = layoutgifKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.emoticons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A break leaves id at the failed lookup. If gifView and item_keyboard exist but
    // layoutgif_keyboard does not, the message names layoutgif_keyboard.
    missingId: {
      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.item_keyboard;
      ImageView itemKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyboard == null) {
        break missingId;
      }

      id = R.id.layoutgif_keyboard;
      LinearLayout layoutgifKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutgifKeyboard == null) {
        break missingId;
      }

      return new EmoticonsItemBinding((LinearLayout) rootView, gifView, itemKeyboard,
          layoutgifKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
