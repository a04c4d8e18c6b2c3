/*
 * Binds the pet_row layout, whose LinearLayout root holds twenty-nine named children of Button,
 * ImageView, TextView, LinearLayout and CircleImageView types. inflate builds the tree and passes
 * it to bind. bind resolves every child once, in the same order the fields are declared, and it
 * stops at the first one that is absent. So an instance either has all twenty-nine references or
 * is never created, and callers read the public fields directly rather than calling findViewById
 * per row.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PetRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and the fields are never
   * reassigned.
   */
  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView commentEmojiName;

  /**
   * A CircleImageView from the de.hdodenhof library; its lookup casts to this type, so a plain
   * ImageView with this id would fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView commentImageView;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentTxt;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView heheCountTv;

  @NonNull
  public final ImageView hekkYou;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imgCommentEmoji;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentEmoji;

  @NonNull
  public final LinearLayout llCommentTxt;

  @NonNull
  public final LinearLayout llCommentView;

  @NonNull
  public final LinearLayout llHahaReact;

  @NonNull
  public final LinearLayout llLoveReact;

  @NonNull
  public final LinearLayout llMadReact;

  @NonNull
  public final TextView loveCountTv;

  @NonNull
  public final ImageView loveReact;

  @NonNull
  public final TextView madCountTv;

  @NonNull
  public final ImageView meme;

  @NonNull
  public final TextView readLess;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView tvAnimalName;

  /**
   * Private; bind is the sole caller, so every argument has already passed its null check. The
   * arguments follow the field order, and swapping two of the same type would not be caught by the
   * type checker.
   */
  private PetRowBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPlay,
      @NonNull ImageView comment, @NonNull TextView commentCount,
      @NonNull TextView commentEmojiName, @NonNull CircleImageView commentImageView,
      @NonNull TextView commentName, @NonNull TextView commentTxt, @NonNull TextView date,
      @NonNull ImageView delete, @NonNull TextView heheCountTv, @NonNull ImageView hekkYou,
      @NonNull ImageView imageView10, @NonNull ImageView imageView19,
      @NonNull ImageView imgCommentEmoji, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentEmoji, @NonNull LinearLayout llCommentTxt,
      @NonNull LinearLayout llCommentView, @NonNull LinearLayout llHahaReact,
      @NonNull LinearLayout llLoveReact, @NonNull LinearLayout llMadReact,
      @NonNull TextView loveCountTv, @NonNull ImageView loveReact, @NonNull TextView madCountTv,
      @NonNull ImageView meme, @NonNull TextView readLess, @NonNull TextView readMore,
      @NonNull TextView textView27, @NonNull TextView tvAnimalName) {
    // Plain assignments only; no view is changed or listened to here.
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.comment = comment;
    this.commentCount = commentCount;
    this.commentEmojiName = commentEmojiName;
    this.commentImageView = commentImageView;
    this.commentName = commentName;
    this.commentTxt = commentTxt;
    this.date = date;
    this.delete = delete;
    this.heheCountTv = heheCountTv;
    this.hekkYou = hekkYou;
    this.imageView10 = imageView10;
    this.imageView19 = imageView19;
    this.imgCommentEmoji = imgCommentEmoji;
    this.llComment = llComment;
    this.llCommentEmoji = llCommentEmoji;
    this.llCommentTxt = llCommentTxt;
    this.llCommentView = llCommentView;
    this.llHahaReact = llHahaReact;
    this.llLoveReact = llLoveReact;
    this.llMadReact = llMadReact;
    this.loveCountTv = loveCountTv;
    this.loveReact = loveReact;
    this.madCountTv = madCountTv;
    this.meme = meme;
    this.readLess = readLess;
    this.readMore = readMore;
    this.textView27 = textView27;
    this.tvAnimalName = tvAnimalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning the row unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Using parent with attachToRoot false gives the row layout params suited to that parent while
    // keeping it detached. The addView call then needs parent to be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id still set to that view. Only the first gap in
    // this order is reported: if date and delete are both absent, the message names date and
    // delete is never checked.
    missingId: {
      id = R.id.button_play;
      // findChildViewById is generic, so the result is cast to Button on assignment; a view of
      // another class with this id throws ClassCastException instead of the missing-view message.
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentEmojiName;
      TextView commentEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (commentEmojiName == null) {
        break missingId;
      }

      id = R.id.commentImageView;
      // The assignment casts the result to CircleImageView, so this id must carry that class in
      // the layout.
      CircleImageView commentImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      id = R.id.commentName;
      TextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.commentTxt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.hehe_count_tv;
      TextView heheCountTv = ViewBindings.findChildViewById(rootView, id);
      if (heheCountTv == null) {
        break missingId;
      }

      id = R.id.hekk_you;
      ImageView hekkYou = ViewBindings.findChildViewById(rootView, id);
      if (hekkYou == null) {
        break missingId;
      }

      id = R.id.imageView10;
      // imageView10 and imageView19 are looked up like every other child; their names do not
      // affect the order or the checks.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imgCommentEmoji;
      ImageView imgCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentEmoji == null) {
        break missingId;
      }

      id = R.id.llComment;
      // These LinearLayout lookups search beneath the root like the others, so nested containers
      // and their children are all found from the same rootView.
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llCommentEmoji;
      LinearLayout llCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEmoji == null) {
        break missingId;
      }

      id = R.id.llCommentTxt;
      LinearLayout llCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (llCommentTxt == null) {
        break missingId;
      }

      id = R.id.llCommentView;
      LinearLayout llCommentView = ViewBindings.findChildViewById(rootView, id);
      if (llCommentView == null) {
        break missingId;
      }

      id = R.id.llHahaReact;
      LinearLayout llHahaReact = ViewBindings.findChildViewById(rootView, id);
      if (llHahaReact == null) {
        break missingId;
      }

      id = R.id.llLoveReact;
      LinearLayout llLoveReact = ViewBindings.findChildViewById(rootView, id);
      if (llLoveReact == null) {
        break missingId;
      }

      id = R.id.llMadReact;
      LinearLayout llMadReact = ViewBindings.findChildViewById(rootView, id);
      if (llMadReact == null) {
        break missingId;
      }

      id = R.id.love_count_tv;
      // The three count views (love_count_tv, mad_count_tv, hehe_count_tv) are not looked up
      // together; each is checked at its own place in the order.
      TextView loveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (loveCountTv == null) {
        break missingId;
      }

      id = R.id.love_react;
      ImageView loveReact = ViewBindings.findChildViewById(rootView, id);
      if (loveReact == null) {
        break missingId;
      }

      id = R.id.mad_count_tv;
      TextView madCountTv = ViewBindings.findChildViewById(rootView, id);
      if (madCountTv == null) {
        break missingId;
      }

      id = R.id.meme;
      ImageView meme = ViewBindings.findChildViewById(rootView, id);
      if (meme == null) {
        break missingId;
      }

      id = R.id.read_less;
      TextView readLess = ViewBindings.findChildViewById(rootView, id);
      if (readLess == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.textView27;
      // Worked trace: if only textView27 is absent, all twenty-seven earlier lookups succeed, id
      // is left at R.id.textView27, and tvAnimalName is never reached.
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.tvAnimalName;
      // Last lookup; once it passes, the return below is certain to run.
      TextView tvAnimalName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // children were found.
      return new PetRowBinding((LinearLayout) rootView, buttonPlay, comment, commentCount,
          commentEmojiName, commentImageView, commentName, commentTxt, date, delete, heheCountTv,
          hekkYou, imageView10, imageView19, imgCommentEmoji, llComment, llCommentEmoji,
          llCommentTxt, llCommentView, llHahaReact, llLoveReact, llMadReact, loveCountTv, loveReact,
          madCountTv, meme, readLess, readMore, textView27, tvAnimalName);
    }
    // Converts the failing id to its package:id/entry form, e.g. one ending in id/read_more when
    // that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
