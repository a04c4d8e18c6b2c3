/*
 * Binds a fragment_new_user root, a ScrollView, to ten final child fields: a round image view,
 * four text inputs, a button, three text views and a progress bar. Both inflate overloads load the
 * layout and call bind. bind resolves every child by id in a fixed order and throws naming the
 * first one absent. The private constructor is reached only from bind.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_new_user.
 */
public final class FragmentNewUserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as CircleImageView from the de.hdodenhof.circleimageview library, so the view with this
   * id must be of that class.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button create;

  @NonNull
  public final TextView gethelp;

  @NonNull
  public final TextView goback;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final ProgressBar progressBarNewUser;

  @NonNull
  public final EditText user;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView validateName;

  private FragmentNewUserBinding(@NonNull ScrollView rootView,
      @NonNull CircleImageView circleImageView, @NonNull EditText confirmPassword,
      @NonNull Button create, @NonNull TextView gethelp, @NonNull TextView goback,
      @NonNull EditText newPassword, @NonNull ProgressBar progressBarNewUser,
      @NonNull EditText user, @NonNull EditText userName, @NonNull TextView validateName) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.confirmPassword = confirmPassword;
    this.create = create;
    this.gethelp = gethelp;
    this.goback = goback;
    this.newPassword = newPassword;
    this.progressBarNewUser = progressBarNewUser;
    this.user = user;
    this.userName = userName;
    this.validateName = validateName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewUserBinding bind(@NonNull View rootView) {
    // Remembers which id is being resolved, so the message after a break names the right one.
    int id;
    missingId: {
      id = R.id.circleImageView;
      // findChildViewById returns whatever type the assignment asks for, so a view of another
      // class carrying this id throws ClassCastException here instead of reaching the null check.
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.gethelp;
      TextView gethelp = ViewBindings.findChildViewById(rootView, id);
      if (gethelp == null) {
        break missingId;
      }

      id = R.id.goback;
      TextView goback = ViewBindings.findChildViewById(rootView, id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.progressBarNewUser;
      ProgressBar progressBarNewUser = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNewUser == null) {
        break missingId;
      }

      // user and userName are separate ids with separate fields, and each must exist for bind to
      // succeed.
      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.validateName;
      TextView validateName = ViewBindings.findChildViewById(rootView, id);
      if (validateName == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new FragmentNewUserBinding((ScrollView) rootView, circleImageView, confirmPassword,
          create, gethelp, goback, newPassword, progressBarNewUser, user, userName, validateName);
    }
    // Reached only by a break, with id set to the missing child. Its resource name makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
