/*
 * Binds the gif_popup layout: a RelativeLayout root holding three image buttons, a ViewPager,
 * three LinearLayouts, a nested RelativeLayout and a TextView, exposed as public final fields.
 * inflate builds the tree and delegates to bind. bind resolves all nine ids in field order and
 * constructs the binding only when each one is found; otherwise it throws a NullPointerException
 * naming the first missing id. Once built, the binding's only state is the view references
 * captured at bind time.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eltevio.emoji.R;

public final class GifPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton btnContinue;

  @NonNull
  public final ImageButton delete;

  /**
   * The view with id emoticons_pager must be an androidx ViewPager or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager emoticonsPager;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutads;

  @NonNull
  public final LinearLayout popUpView;

  @NonNull
  public final TextView textView4;

  private GifPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageButton btnContinue,
      @NonNull ImageButton delete, @NonNull ViewPager emoticonsPager,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutads,
      @NonNull LinearLayout popUpView, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.delete = delete;
    this.emoticonsPager = emoticonsPager;
    this.layoutCategory = layoutCategory;
    this.layoutads = layoutads;
    this.popUpView = popUpView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams, and attaching happens afterwards
    // through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gif_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed; views found before it are discarded.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ImageButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.emoticons_pager;
      ViewPager emoticonsPager = ViewBindings.findChildViewById(rootView, id);
      if (emoticonsPager == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutads;
      LinearLayout layoutads = ViewBindings.findChildViewById(rootView, id);
      if (layoutads == null) {
        break missingId;
      }

      id = R.id.popUpView;
      LinearLayout popUpView = ViewBindings.findChildViewById(rootView, id);
      if (popUpView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all nine views were found; casting rootView assumes the layout's root is
      // a RelativeLayout.
      return new GifPopupBinding((RelativeLayout) rootView, back, bottomLayout, btnContinue, delete,
          emoticonsPager, layoutCategory, layoutads, popUpView, textView4);
    }
    // Gives e.g. "com.eltevio.emoji:id/emoticons_pager" when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
