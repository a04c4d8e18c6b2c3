/*
 * Binds a fragment_options root, a ScrollView, to twelve final child fields: ten buttons, a
 * progress bar and one plain view. Both inflate overloads end in bind. bind looks up the children
 * in a fixed order and throws naming the first id it cannot find. Callers use the fields to reach
 * the buttons once bind has succeeded.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * Holds the views of fragment_options.
 */
public final class FragmentOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button doggy;

  @NonNull
  public final Button download;

  @NonNull
  public final Button faq;

  @NonNull
  public final Button installGboard;

  @NonNull
  public final Button installKeyboard;

  @NonNull
  public final Button learnFacebook;

  @NonNull
  public final Button myProfile;

  @NonNull
  public final ProgressBar progressBarOptions;

  @NonNull
  public final Button rate;

  @NonNull
  public final Button sendBug;

  @NonNull
  public final Button sendSuggestion;

  /**
   * Declared only as View, so any view class carrying this id is accepted, and using anything
   * beyond View methods needs a cast.
   */
  @NonNull
  public final View view8;

  private FragmentOptionsBinding(@NonNull ScrollView rootView, @NonNull Button doggy,
      @NonNull Button download, @NonNull Button faq, @NonNull Button installGboard,
      @NonNull Button installKeyboard, @NonNull Button learnFacebook, @NonNull Button myProfile,
      @NonNull ProgressBar progressBarOptions, @NonNull Button rate, @NonNull Button sendBug,
      @NonNull Button sendSuggestion, @NonNull View view8) {
    this.rootView = rootView;
    this.doggy = doggy;
    this.download = download;
    this.faq = faq;
    this.installGboard = installGboard;
    this.installKeyboard = installKeyboard;
    this.learnFacebook = learnFacebook;
    this.myProfile = myProfile;
    this.progressBarOptions = progressBarOptions;
    this.rate = rate;
    this.sendBug = sendBug;
    this.sendSuggestion = sendSuggestion;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done just below, so when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when both doggy and view8 are absent, the message names
      // doggy.
      id = R.id.doggy;
      Button doggy = ViewBindings.findChildViewById(rootView, id);
      if (doggy == null) {
        break missingId;
      }

      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.faq;
      Button faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.installGboard;
      Button installGboard = ViewBindings.findChildViewById(rootView, id);
      if (installGboard == null) {
        break missingId;
      }

      id = R.id.installKeyboard;
      Button installKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (installKeyboard == null) {
        break missingId;
      }

      id = R.id.learnFacebook;
      Button learnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (learnFacebook == null) {
        break missingId;
      }

      id = R.id.myProfile;
      Button myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.progressBarOptions;
      ProgressBar progressBarOptions = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOptions == null) {
        break missingId;
      }

      id = R.id.rate;
      Button rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.sendBug;
      Button sendBug = ViewBindings.findChildViewById(rootView, id);
      if (sendBug == null) {
        break missingId;
      }

      id = R.id.sendSuggestion;
      Button sendSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (sendSuggestion == null) {
        break missingId;
      }

      id = R.id.view8;
      // The View type here means this lookup cannot fail by type, only by the id being absent.
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twelve children are found, so a wrong root
      // type surfaces last.
      return new FragmentOptionsBinding((ScrollView) rootView, doggy, download, faq, installGboard,
          installKeyboard, learnFacebook, myProfile, progressBarOptions, rate, sendBug,
          sendSuggestion, view8);
    }
    // Turns the failing id into its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
