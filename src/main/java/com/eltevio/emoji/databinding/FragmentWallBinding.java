/*
 * Wraps the fragment_wall layout so callers reach its nine required child views through typed
 * final fields. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up each child by its R.id and constructs the object only when all are found. The
 * constructor is private, so bind is the only way to get an instance, and every looked-up field of
 * one is non-null. The root must be a RelativeLayout, because bind casts it to that type.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

/**
 * this class create ViewBinding to Fragment
 */
public final class FragmentWallBinding implements ViewBinding {
  /** root view of fragment */
  @NonNull
  private final RelativeLayout rootView;

  /** button of content tab */
  @NonNull
  public final Button contentBtn;

  /** button of fragment tab */
  @NonNull
  public final Button fragmentBtn;

  /** first image */
  @NonNull
  public final ImageView image;

  /** second image */
  @NonNull
  public final ImageView imageView4;

  /** list of RecyclerView */
  @NonNull
  public final RecyclerView rvAnimals;

  /** view of tuck wall */
  @NonNull
  public final RelativeLayout tuckWall;

  /** upload image option */
  @NonNull
  public final LinearLayout uploadImage;

  /** upload photo option */
  @NonNull
  public final LinearLayout uploadPhoto;

  /** upload video option */
  @NonNull
  public final LinearLayout uploadVideo;

  private FragmentWallBinding(@NonNull RelativeLayout rootView, @NonNull Button contentBtn,
      @NonNull Button fragmentBtn, @NonNull ImageView image, @NonNull ImageView imageView4,
      @NonNull RecyclerView rvAnimals, @NonNull RelativeLayout tuckWall,
      @NonNull LinearLayout uploadImage, @NonNull LinearLayout uploadPhoto,
      @NonNull LinearLayout uploadVideo) {
    this.rootView = rootView;
    this.contentBtn = contentBtn;
    this.fragmentBtn = fragmentBtn;
    this.image = image;
    this.imageView4 = imageView4;
    this.rvAnimals = rvAnimals;
    this.tuckWall = tuckWall;
    this.uploadImage = uploadImage;
    this.uploadPhoto = uploadPhoto;
    this.uploadVideo = uploadVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
   * itself if needed.
   */
  @NonNull
  public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies LayoutParams for the root, and root stays the
    // inflated layout rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_wall, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.contentBtn;
      // Assigning the generic lookup result to a Button inserts a cast, so a view with this id but
      // another type throws ClassCastException instead of the missing-view error.
      Button contentBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentBtn == null) {
        break missingId;
      }

      id = R.id.fragmentBtn;
      Button fragmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.rvAnimals;
      RecyclerView rvAnimals = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimals == null) {
        break missingId;
      }

      id = R.id.tuckWall;
      RelativeLayout tuckWall = ViewBindings.findChildViewById(rootView, id);
      if (tuckWall == null) {
        break missingId;
      }

      id = R.id.upload_image;
      LinearLayout uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.upload_photo;
      LinearLayout uploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhoto == null) {
        break missingId;
      }

      id = R.id.upload_video;
      LinearLayout uploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideo == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups pass, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentWallBinding((RelativeLayout) rootView, contentBtn, fragmentBtn, image,
          imageView4, rvAnimals, tuckWall, uploadImage, uploadPhoto, uploadVideo);
    }
    // Gives e.g. "com.eltevio.emoji:id/contentBtn" when the first lookup fails. Lookups run in
    // field order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
