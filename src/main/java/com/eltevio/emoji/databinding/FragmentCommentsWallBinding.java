/*
 * Wraps the fragment_comments_wall layout, exposing eighteen child views as typed final fields.
 * Besides plain widgets, these include two RecyclerViews, a NestedScrollView, an appcompat
 * Toolbar, and a SocialAutoCompleteTextView and CircleImageView from outside libraries. Instances
 * come from the inflate overloads, which inflate the layout and pass its root to bind, or from
 * bind applied to a view already holding the layout. bind resolves all eighteen children before
 * the constructor runs, so no field is ever null after construction. Any absent ID aborts with a
 * NullPointerException naming the first one missing in declaration order.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.eltevio.emoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class FragmentCommentsWallBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot; bind casts the given view to RelativeLayout,
     * so the layout's root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView dateWall;

    @NonNull
    public final RecyclerView emojiRv;

    @NonNull
    public final SocialAutoCompleteTextView etComment;

    @NonNull
    public final CircleImageView imageView;

    @NonNull
    public final ImageView imageView10;

    /**
     * Declared as plain View, so any widget type carrying this ID satisfies it.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView replyText;

    @NonNull
    public final RelativeLayout rlReplyTextView;

    /**
     * Declared as RelativeLayout, so bind requires the view under this ID to be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rvCmmnt;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final ImageView sendBtn;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAnimalName;

    /**
     * Private so that every instance passes through bind's null checks first.
     */
    private FragmentCommentsWallBinding(@NonNull RelativeLayout rootView, @NonNull TextView backBtn,
                                        @NonNull ImageView closeImage, @NonNull TextView dateWall,
                                        @NonNull RecyclerView emojiRv,
                                        @NonNull SocialAutoCompleteTextView etComment,
                                        @NonNull CircleImageView imageView, @NonNull ImageView imageView10,
                                        @NonNull View lineView, @NonNull LinearLayout llDescription,
                                        @NonNull NestedScrollView nestedScrollView,
                                        @NonNull TextView replyText,
                                        @NonNull RelativeLayout rlReplyTextView,
                                        @NonNull RelativeLayout rvCmmnt, @NonNull RecyclerView rvComment,
                                        @NonNull ImageView sendBtn, @NonNull TextView textView27,
                                        @NonNull Toolbar toolbar, @NonNull TextView tvAnimalName) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.closeImage = closeImage;
        this.dateWall = dateWall;
        this.emojiRv = emojiRv;
        this.etComment = etComment;
        this.imageView = imageView;
        this.imageView10 = imageView10;
        this.lineView = lineView;
        this.llDescription = llDescription;
        this.nestedScrollView = nestedScrollView;
        this.replyText = replyText;
        this.rlReplyTextView = rlReplyTextView;
        this.rvCmmnt = rvCmmnt;
        this.rvComment = rvComment;
        this.sendBtn = sendBtn;
        this.textView27 = textView27;
        this.toolbar = toolbar;
        this.tvAnimalName = tvAnimalName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentsWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching; the caller must add the
        // returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentsWallBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while passing false lets the inflater derive layout params from parent
        // yet return the layout's own root, which bind requires.
        View root = inflater.inflate(R.layout.fragment_comments_wall, parent, false);
        if (attachToParent) {
            // Reached only with a true attachToParent, which therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentsWallBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out and is reported by its ID.
        int id;
        // Lookups follow field order, so a layout lacking both closeImage and toolbar reports
        // closeImage only.
        missingId: {
            id = R.id.backBtn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.closeImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.date_wall;
            TextView dateWall = ViewBindings.findChildViewById(rootView, id);
            if (dateWall == null) {
                break missingId;
            }

            id = R.id.emojiRv;
            // If the view with this ID is not a RecyclerView, the assignment throws
            // ClassCastException rather than reaching the null check below.
            RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
            if (emojiRv == null) {
                break missingId;
            }

            id = R.id.etComment;
            // The layout must declare this library class, or a subclass, under etComment; any
            // other widget type fails the cast implied by this assignment.
            SocialAutoCompleteTextView etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.imageView;
            // Same rule for the library's CircleImageView: a plain ImageView under this ID fails
            // the cast.
            CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.lineView;
            // As a plain View lookup, this step can fail only on absence, never on type.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.llDescription;
            LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.replyText;
            TextView replyText = ViewBindings.findChildViewById(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            id = R.id.rlReplyTextView;
            RelativeLayout rlReplyTextView = ViewBindings.findChildViewById(rootView, id);
            if (rlReplyTextView == null) {
                break missingId;
            }

            id = R.id.rvCmmnt;
            RelativeLayout rvCmmnt = ViewBindings.findChildViewById(rootView, id);
            if (rvCmmnt == null) {
                break missingId;
            }

            id = R.id.rvComment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under this
            // ID would fail the cast here.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAnimalName;
            TextView tvAnimalName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimalName == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned non-null views.
            return new FragmentCommentsWallBinding((RelativeLayout) rootView, backBtn, closeImage,
                    dateWall, emojiRv, etComment, imageView, imageView10, lineView, llDescription,
                    nestedScrollView, replyText, rlReplyTextView, rvCmmnt, rvComment, sendBtn,
                    textView27, toolbar, tvAnimalName);
        }
        // id holds the ID assigned just before the failing lookup, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
