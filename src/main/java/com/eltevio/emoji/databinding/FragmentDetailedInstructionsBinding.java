/*
 * Wraps the fragment_detailed_instructions layout, giving typed access to a close button and two
 * text views on a ConstraintLayout root. The inflate overloads inflate the layout and pass its
 * root to bind, which checks all three children before constructing, so no field is null. A
 * missing child fails with a NullPointerException naming its ID.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

@SuppressWarnings("unused")
public final class FragmentDetailedInstructionsBinding implements ViewBinding {
    /**
     * Private root exposed through getRoot; bind casts the given view to ConstraintLayout, so the
     * root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button closeInstructions;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView instructionsText;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private FragmentDetailedInstructionsBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull Button closeInstructions,
                                                @NonNull TextView header,
                                                @NonNull TextView instructionsText) {
        this.rootView = rootView;
        this.closeInstructions = closeInstructions;
        this.header = header;
        this.instructionsText = instructionsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailedInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailedInstructionsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent while returning the
        // root itself; attaching is done below, and only when requested.
        View root = inflater.inflate(R.layout.fragment_detailed_instructions, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDetailedInstructionsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out and is reported by its ID.
        int id;
        // Order sets the reported ID: if header and instructionsText are both absent, the message
        // names header.
        missingId: {
            id = R.id.closeInstructions;
            Button closeInstructions = ViewBindings.findChildViewById(rootView, id);
            if (closeInstructions == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.instructionsText;
            TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
            if (instructionsText == null) {
                break missingId;
            }

            return new FragmentDetailedInstructionsBinding((ConstraintLayout) rootView,
                    closeInstructions, header, instructionsText);
        }
        // id still holds the ID of the lookup that returned null, since each step assigns it
        // before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
