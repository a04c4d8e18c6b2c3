/*
 * Binds the main layout, whose one required child is the RecyclerView emojyRv. inflate builds the
 * tree from R.layout.fragment_main, and bind either wraps its root or throws naming the missing
 * id.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emojyRv;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView emojyRv) {
    this.rootView = rootView;
    this.emojyRv = emojyRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself, which bind then
    // inspects.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emojyRv;
      RecyclerView emojyRv = ViewBindings.findChildViewById(rootView, id);
      if (emojyRv == null) {
        break missingId;
      }

      // Reached only when emojyRv was found; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, emojyRv);
    }
    // With a single lookup, id can only be R.id.emojyRv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
