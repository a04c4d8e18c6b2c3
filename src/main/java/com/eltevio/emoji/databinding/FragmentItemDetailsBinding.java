/*
 * Gives typed access to the image view, the toggle and the two share image views of the
 * fragment_item_details layout. Views are looked up once in bind, either after inflate creates the
 * layout or on a view the caller already has. The private constructor stores them in final fields,
 * so later access needs no search. Any missing view aborts bind with an exception instead of
 * yielding a partial binding.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentItemDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailImgView;

  @NonNull
  public final ToggleButton favorite;

  @NonNull
  public final ImageView fbMesengerShare;

  @NonNull
  public final ImageView share;

  private FragmentItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailImgView, @NonNull ToggleButton favorite,
      @NonNull ImageView fbMesengerShare, @NonNull ImageView share) {
    this.rootView = rootView;
    this.detailImgView = detailImgView;
    this.favorite = favorite;
    this.fbMesengerShare = fbMesengerShare;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived LayoutParams; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one,
      // counting from detailImgView, is reported.
      id = R.id.detailImgView;
      ImageView detailImgView = ViewBindings.findChildViewById(rootView, id);
      if (detailImgView == null) {
        break missingId;
      }

      id = R.id.favorite;
      ToggleButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.fb_mesenger_share;
      ImageView fbMesengerShare = ViewBindings.findChildViewById(rootView, id);
      if (fbMesengerShare == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentItemDetailsBinding((ConstraintLayout) rootView, detailImgView, favorite,
          fbMesengerShare, share);
    }
    // For example, if favorite is absent, id is R.id.favorite and the exception text ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
