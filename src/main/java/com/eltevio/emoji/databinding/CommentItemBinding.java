/*
 * Wraps an inflated comment row whose root is a swipe layout and gives typed, non-null references
 * to its text, image, button and layout children. Callers either use the inflate overloads, which
 * create the row and then delegate to bind, or pass an existing row view straight to bind. bind
 * resolves each child by resource ID in a fixed order and stops at the first absent one, throwing
 * with that ID's resource name. Otherwise it builds the binding once, so every field is set before
 * any caller sees it.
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

import com.daimajia.swipe.SwipeLayout;
import com.eltevio.emoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one comment row; every field is final and filled once by the private
 * constructor, so the binding never changes after bind returns.
 */
public final class CommentItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same object for swipe, so the two fields refer to
   * one view.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView commentEmojiName;

  @NonNull
  public final TextView commentEmojiRep;

  @NonNull
  public final CircleImageView commentImageView;

  @NonNull
  public final CircleImageView commentImageViewReply;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentNameEmojRep;

  @NonNull
  public final TextView commentNameRep;

  @NonNull
  public final TextView commentTxt;

  @NonNull
  public final TextView commentTxtRep;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final CircleImageView emojiImageViewReply;

  @NonNull
  public final ImageView imgEmoji;

  @NonNull
  public final ImageView imgEmojiComRep;

  @NonNull
  public final ImageView imgEmojiRep;

  @NonNull
  public final LinearLayout llCommentReply;

  @NonNull
  public final LinearLayout llCommentTxt;

  @NonNull
  public final LinearLayout llCommentView;

  @NonNull
  public final LinearLayout llemoji;

  @NonNull
  public final LinearLayout llemojiReply;

  @NonNull
  public final ImageView reply;

  @NonNull
  public final ImageView replyCom;

  /**
   * Not a child lookup: bind takes it from a cast of the root view itself, so it is identical to
   * rootView.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * Private so that instances come only from bind, which ensures each argument was found before
   * construction.
   */
  private CommentItemBinding(@NonNull SwipeLayout rootView, @NonNull TextView commentEmojiName,
      @NonNull TextView commentEmojiRep, @NonNull CircleImageView commentImageView,
      @NonNull CircleImageView commentImageViewReply, @NonNull TextView commentName,
      @NonNull TextView commentNameEmojRep, @NonNull TextView commentNameRep,
      @NonNull TextView commentTxt, @NonNull TextView commentTxtRep, @NonNull Button deleteBtn,
      @NonNull CircleImageView emojiImageViewReply, @NonNull ImageView imgEmoji,
      @NonNull ImageView imgEmojiComRep, @NonNull ImageView imgEmojiRep,
      @NonNull LinearLayout llCommentReply, @NonNull LinearLayout llCommentTxt,
      @NonNull LinearLayout llCommentView, @NonNull LinearLayout llemoji,
      @NonNull LinearLayout llemojiReply, @NonNull ImageView reply, @NonNull ImageView replyCom,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.commentEmojiName = commentEmojiName;
    this.commentEmojiRep = commentEmojiRep;
    this.commentImageView = commentImageView;
    this.commentImageViewReply = commentImageViewReply;
    this.commentName = commentName;
    this.commentNameEmojRep = commentNameEmojRep;
    this.commentNameRep = commentNameRep;
    this.commentTxt = commentTxt;
    this.commentTxtRep = commentTxtRep;
    this.deleteBtn = deleteBtn;
    this.emojiImageViewReply = emojiImageViewReply;
    this.imgEmoji = imgEmoji;
    this.imgEmojiComRep = imgEmojiComRep;
    this.imgEmojiRep = imgEmojiRep;
    this.llCommentReply = llCommentReply;
    this.llCommentTxt = llCommentTxt;
    this.llCommentView = llCommentView;
    this.llemoji = llemoji;
    this.llemojiReply = llemojiReply;
    this.reply = reply;
    this.replyCom = replyCom;
    this.swipe = swipe;
  }

  /**
   * Narrows the ViewBinding return type to SwipeLayout, so callers can use swipe features without
   * a cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, leaving the caller to add the root to a hierarchy later.
   */
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * parameters, and then adds the root by hand. When attachToParent is true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still fails after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts either a freshly inflated row or one the caller already holds. The view must be a
   * SwipeLayout containing every looked-up ID, or a NullPointerException or ClassCastException
   * results.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Any break skips the return and falls through to the throw below, with id still holding the
    // lookup that failed. For example, if commentTxt is found but deleteBtn is absent, id equals
    // R.id.deleteBtn when the break runs, and the IDs after it are never checked.
    missingId: {
      id = R.id.commentEmojiName;
      TextView commentEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (commentEmojiName == null) {
        break missingId;
      }

      id = R.id.commentEmojiRep;
      TextView commentEmojiRep = ViewBindings.findChildViewById(rootView, id);
      if (commentEmojiRep == null) {
        break missingId;
      }

      id = R.id.commentImageView;
      CircleImageView commentImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      id = R.id.commentImageViewReply;
      CircleImageView commentImageViewReply = ViewBindings.findChildViewById(rootView, id);
      if (commentImageViewReply == null) {
        break missingId;
      }

      id = R.id.commentName;
      TextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.commentNameEmojRep;
      TextView commentNameEmojRep = ViewBindings.findChildViewById(rootView, id);
      if (commentNameEmojRep == null) {
        break missingId;
      }

      id = R.id.commentNameRep;
      TextView commentNameRep = ViewBindings.findChildViewById(rootView, id);
      if (commentNameRep == null) {
        break missingId;
      }

      id = R.id.commentTxt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.commentTxtRep;
      TextView commentTxtRep = ViewBindings.findChildViewById(rootView, id);
      if (commentTxtRep == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.emojiImageViewReply;
      CircleImageView emojiImageViewReply = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageViewReply == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      ImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.imgEmojiComRep;
      ImageView imgEmojiComRep = ViewBindings.findChildViewById(rootView, id);
      if (imgEmojiComRep == null) {
        break missingId;
      }

      id = R.id.imgEmojiRep;
      ImageView imgEmojiRep = ViewBindings.findChildViewById(rootView, id);
      if (imgEmojiRep == null) {
        break missingId;
      }

      id = R.id.llCommentReply;
      LinearLayout llCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (llCommentReply == null) {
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

      id = R.id.llemoji;
      LinearLayout llemoji = ViewBindings.findChildViewById(rootView, id);
      if (llemoji == null) {
        break missingId;
      }

      id = R.id.llemojiReply;
      LinearLayout llemojiReply = ViewBindings.findChildViewById(rootView, id);
      if (llemojiReply == null) {
        break missingId;
      }

      id = R.id.reply;
      ImageView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replyCom;
      ImageView replyCom = ViewBindings.findChildViewById(rootView, id);
      if (replyCom == null) {
        break missingId;
      }

      // Casts the root instead of looking up a child; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      SwipeLayout swipe = (SwipeLayout) rootView;

      return new CommentItemBinding((SwipeLayout) rootView, commentEmojiName, commentEmojiRep,
          commentImageView, commentImageViewReply, commentName, commentNameEmojRep, commentNameRep,
          commentTxt, commentTxtRep, deleteBtn, emojiImageViewReply, imgEmoji, imgEmojiComRep,
          imgEmojiRep, llCommentReply, llCommentTxt, llCommentView, llemoji, llemojiReply, reply,
          replyCom, swipe);
    }
    // Turns the numeric ID into its full resource name so the message is readable; this relies on
    // the ID existing in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
