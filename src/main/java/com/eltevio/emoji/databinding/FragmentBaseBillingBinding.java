/*
 * Wraps the fragment_base_billing layout, exposing six child views (two images, three text views
 * and a button) as typed final fields on a ConstraintLayout root. Either inflate overload inflates
 * the layout and passes its root to bind, and bind can also be called on an existing view that
 * holds this layout. bind resolves each child before constructing, so no field is null, and a
 * missing ID ends in a NullPointerException that names it.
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

@SuppressWarnings("unused")
public final class FragmentBaseBillingBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind casts the passed view to ConstraintLayout, so a view
     * of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final TextView moreOptions;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final ImageView skip;

    @NonNull
    public final Button sub3Months;

    @NonNull
    public final TextView terms;

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
    private FragmentBaseBillingBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView imageView8, @NonNull TextView moreOptions,
                                       @NonNull TextView privacy, @NonNull ImageView skip,
                                       @NonNull Button sub3Months, @NonNull TextView terms) {
        this.rootView = rootView;
        this.imageView8 = imageView8;
        this.moreOptions = moreOptions;
        this.privacy = privacy;
        this.skip = skip;
        this.sub3Months = sub3Months;
        this.terms = terms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseBillingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; attaching is done
        // below so that inflate returns the layout root instead of parent.
        View root = inflater.inflate(R.layout.fragment_base_billing, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseBillingBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out and is reported by its ID.
        int id;
        // Order matters for the error: with both skip and terms absent, the message names skip.
        missingId: {
            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.moreOptions;
            TextView moreOptions = ViewBindings.findChildViewById(rootView, id);
            if (moreOptions == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.skip;
            ImageView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.sub3Months;
            // If the view carrying this ID is not a Button, the assignment throws
            // ClassCastException instead of reaching the null check.
            Button sub3Months = ViewBindings.findChildViewById(rootView, id);
            if (sub3Months == null) {
                break missingId;
            }

            id = R.id.terms;
            TextView terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }

            return new FragmentBaseBillingBinding((ConstraintLayout) rootView, imageView8, moreOptions,
                    privacy, skip, sub3Months, terms);
        }
        // id holds the last ID looked up, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
