/*
 * Wraps the emoticons_popup layout so callers reach its nine child views through typed final
 * fields instead of repeated lookups. An instance comes from either inflate overload, which
 * inflates the layout and hands its root to bind, or from calling bind on a view that already
 * holds this layout. bind resolves every child before the constructor runs, so no field is ever
 * null after construction. A layout lacking any of these IDs fails at bind time with a
 * NullPointerException naming the first absent one.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eltevio.emoji.R;

@SuppressWarnings("unused")
public final class EmoticonsPopupBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed only through getRoot; bind casts the given view
     * to RelativeLayout, so the root must be of that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageButton btnContinue;

    @NonNull
    public final ImageButton delete;

    @NonNull
    public final ViewPager emoticonsPager;

    @NonNull
    public final LinearLayout layoutCategory;

    @NonNull
    public final LinearLayout layoutads;

    @NonNull
    public final LinearLayout popUpView;

    @NonNull
    public final TextView textView4;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null.
     */
    private EmoticonsPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
                                  @NonNull RelativeLayout bottomLayout, @NonNull ImageButton btnContinue,
                                  @NonNull ImageButton delete, @NonNull ViewPager emoticonsPager,
                                  @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutads,
                                  @NonNull LinearLayout popUpView, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.back = back;
        this.bottomLayout = bottomLayout;
        this.btnContinue = btnContinue;
        this.delete = delete;
        this.emoticonsPager = emoticonsPager;
        this.layoutCategory = layoutCategory;
        this.layoutads = layoutads;
        this.popUpView = popUpView;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmoticonsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the returned root stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmoticonsPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own root rather than parent, which is what bind
        // needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.emoticons_popup, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmoticonsPopupBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out and is reported by its ID.
        int id;
        // Checks run in field order, so if both delete and textView4 are absent, only the delete
        // ID is reported.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            ImageButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageButton delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.emoticons_pager;
            ViewPager emoticonsPager = ViewBindings.findChildViewById(rootView, id);
            if (emoticonsPager == null) {
                break missingId;
            }

            id = R.id.layout_category;
            LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategory == null) {
                break missingId;
            }

            id = R.id.layoutads;
            LinearLayout layoutads = ViewBindings.findChildViewById(rootView, id);
            if (layoutads == null) {
                break missingId;
            }

            id = R.id.popUpView;
            LinearLayout popUpView = ViewBindings.findChildViewById(rootView, id);
            if (popUpView == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new EmoticonsPopupBinding((RelativeLayout) rootView, back, bottomLayout, btnContinue,
                    delete, emoticonsPager, layoutCategory, layoutads, popUpView, textView4);
        }
        // id still holds the ID whose lookup failed, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
