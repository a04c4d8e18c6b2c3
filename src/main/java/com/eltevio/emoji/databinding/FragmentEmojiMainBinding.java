/*
 * Binds the main emoji screen layout, giving typed access to progressIndicator (a ProgressBar) and
 * recycleView (a RecyclerView) under a ConstraintLayout root. inflate builds
 * R.layout.fragment_emoji_main and passes its root to bind. bind resolves progressIndicator and
 * then recycleView, and throws a NullPointerException naming the first id it cannot find.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentEmojiMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentEmojiMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams, and the flag stays false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the layout root, not the parent, as the
    // binding's root. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emoji_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentEmojiMainBinding((ConstraintLayout) rootView, progressIndicator,
          recycleView);
    }
    // If progressIndicator is absent, recycleView is never looked up and the message names
    // progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
