/*
 * Binds the fragment_welcome2 layout, whose ConstraintLayout root must contain an ImageView, a
 * Button and a TextView under three fixed ids. The inflate overloads create the tree and delegate
 * to bind, which checks each id in turn. It either returns a binding with every field set or
 * throws, so no field of a returned binding is null.
 */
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
public final class FragmentWelcome2Binding implements ViewBinding {
  /** Root view of this Fragment */
  @NonNull
  private final ConstraintLayout rootView;

  /** image of fragment */
  @NonNull
  public final ImageView imageView3;

  /** next button of fragment */
  @NonNull
  public final Button nextBtn2;

  /** text view of fragment */
  @NonNull
  public final TextView textView13;

  private FragmentWelcome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull Button nextBtn2, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.nextBtn2 = nextBtn2;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attachToRoot false, so the binding's root is
    // the layout itself; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_welcome2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order imageView3, next_btn_2, textView13. A break skips the constructor
    // and leaves id at the lookup that failed.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.next_btn_2;
      Button nextBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn2 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      return new FragmentWelcome2Binding((ConstraintLayout) rootView, imageView3, nextBtn2,
          textView13);
    }
    // Example: if only textView13 is absent, the first two lookups succeed, id is R.id.textView13,
    // and the message ends with id/textView13.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
