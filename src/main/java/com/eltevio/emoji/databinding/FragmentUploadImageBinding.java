/*
 * Binds a fragment_upload_image root, a ConstraintLayout, to final fields for a description input,
 * an image, an upload button and a message text. Both inflate overloads load the layout and pass
 * the root to bind. bind resolves the four ids in turn, throws on the first one missing, and
 * otherwise builds the binding.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * Holds the views of fragment_upload_image.
 */
public final class FragmentUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final TextView videoMsg;

  private FragmentUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText description, @NonNull ImageView image, @NonNull Button uploadBtn,
      @NonNull TextView videoMsg) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.uploadBtn = uploadBtn;
    this.videoMsg = videoMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadImageBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so that after a break the message can name the missing view.
    int id;
    missingId: {
      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.videoMsg;
      TextView videoMsg = ViewBindings.findChildViewById(rootView, id);
      if (videoMsg == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported before a root that
      // is not a ConstraintLayout.
      return new FragmentUploadImageBinding((ConstraintLayout) rootView, description, image,
          uploadBtn, videoMsg);
    }
    // Reached only through a break, with id naming the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
