/*
 * Binds the favorites layout: a ConstraintLayout root holding the RecyclerView favRv, two
 * ImageViews hearthFav and noFavBg, and the TextView textFav. inflate creates
 * R.layout.fragment_fav and defers to bind. bind looks up the four ids in that order and either
 * returns a binding with all four set or throws a NullPointerException naming the first absent id.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentFavBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favRv;

  @NonNull
  public final ImageView hearthFav;

  @NonNull
  public final ImageView noFavBg;

  @NonNull
  public final TextView textFav;

  private FragmentFavBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView favRv,
      @NonNull ImageView hearthFav, @NonNull ImageView noFavBg, @NonNull TextView textFav) {
    this.rootView = rootView;
    this.favRv = favRv;
    this.hearthFav = hearthFav;
    this.noFavBg = noFavBg;
    this.textFav = textFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the view handed to bind. Attaching happens
    // afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.favRv;
      RecyclerView favRv = ViewBindings.findChildViewById(rootView, id);
      if (favRv == null) {
        break missingId;
      }

      id = R.id.hearthFav;
      ImageView hearthFav = ViewBindings.findChildViewById(rootView, id);
      if (hearthFav == null) {
        break missingId;
      }

      id = R.id.noFavBg;
      ImageView noFavBg = ViewBindings.findChildViewById(rootView, id);
      if (noFavBg == null) {
        break missingId;
      }

      id = R.id.textFav;
      TextView textFav = ViewBindings.findChildViewById(rootView, id);
      if (textFav == null) {
        break missingId;
      }

      // All four children resolved here; rootView must itself be a ConstraintLayout for this cast
      // to succeed.
      return new FragmentFavBinding((ConstraintLayout) rootView, favRv, hearthFav, noFavBg,
          textFav);
    }
    // For example, with favRv and hearthFav present but noFavBg absent, id still equals
    // R.id.noFavBg. textFav is never looked up, and the message names noFavBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
