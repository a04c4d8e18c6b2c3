package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * this class create ViewBinding to fragment
 */
public final class FragmentWelcome1Binding implements ViewBinding {
  /** Root view of this Fragment */
  @NonNull
  private final ConstraintLayout rootView;

  /** first image of fragment */
  @NonNull
  public final ImageView imageView;

  /** second image of fragment */
  @NonNull
  public final ImageView imageView2;

  /** next button of fragment */
  @NonNull
  public final Button nextBtn1;

  /** first text view of fragment */
  @NonNull
  public final TextView textView3;

  /** second text view of fragment */
  @NonNull
  public final TextView textView4;

  /** subtitle text of fragment */
  @NonNull
  public final TextView welcomeSubtitle;

  /**
   * Reached only through bind, after all six child views were found.
   */
  private FragmentWelcome1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull Button nextBtn1, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView welcomeSubtitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.nextBtn1 = nextBtn1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.welcomeSubtitle = welcomeSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent, while the
    // parent still sizes it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_welcome1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id below; otherwise an exception is thrown.
   */
  @NonNull
  public static FragmentWelcome1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the return and falls through to the throw, with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.next_btn_1;
      Button nextBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.welcomeSubtitle;
      TextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      return new FragmentWelcome1Binding((ConstraintLayout) rootView, imageView, imageView2,
          nextBtn1, textView3, textView4, welcomeSubtitle);
    }
    // Yields e.g. "com.eltevio.emoji:id/next_btn_1" when nextBtn1 is absent, showing the XML id
    // rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
