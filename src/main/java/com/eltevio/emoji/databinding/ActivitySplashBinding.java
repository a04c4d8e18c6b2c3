/*
 * Binds an activity_splash root to final fields for its three text views: an error label, a
 * loading-progress label and a loading-progress value. Both inflate overloads end in bind. bind
 * resolves the three ids in turn and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * Holds the views of activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLabelTextView;

  @NonNull
  public final TextView loadingProgressLabelTextView;

  @NonNull
  public final TextView loadingProgressTextView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorLabelTextView, @NonNull TextView loadingProgressLabelTextView,
      @NonNull TextView loadingProgressTextView) {
    this.rootView = rootView;
    this.errorLabelTextView = errorLabelTextView;
    this.loadingProgressLabelTextView = loadingProgressLabelTextView;
    this.loadingProgressTextView = loadingProgressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and because there is no parent, its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater, so when it is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break leaves the block the message
    // can name it.
    int id;
    missingId: {
      id = R.id.errorLabelTextView;
      TextView errorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorLabelTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressLabelTextView;
      TextView loadingProgressLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressLabelTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressTextView;
      TextView loadingProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ActivitySplashBinding((ConstraintLayout) rootView, errorLabelTextView,
          loadingProgressLabelTextView, loadingProgressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the first two lookups succeed and loadingProgressTextView is absent, this throws
    // NullPointerException with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
