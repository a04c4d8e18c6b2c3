/*
 * Binds the fragment_gif layout, a ConstraintLayout root holding one RecyclerView, to a typed
 * object. inflate delegates to bind, which checks that gifRv exists before building the binding,
 * so that field is never null.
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

public final class FragmentGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gifRv;

  private FragmentGifBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gifRv) {
    this.rootView = rootView;
    this.gifRv = gifRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attachToParent true with a
    // null parent makes the next call throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gifRv;
      RecyclerView gifRv = ViewBindings.findChildViewById(rootView, id);
      if (gifRv == null) {
        break missingId;
      }

      return new FragmentGifBinding((ConstraintLayout) rootView, gifRv);
    }
    // With a single lookup, id here can only be R.id.gifRv; getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
