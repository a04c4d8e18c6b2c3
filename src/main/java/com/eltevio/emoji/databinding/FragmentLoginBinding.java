/*
 * Holds typed references to the sixteen child views of the login layout, so callers use fields
 * instead of repeated id lookups. An instance comes only from inflate or bind. inflate builds the
 * view tree from R.layout.fragment_login and passes its root to bind, which finds each required
 * child in a fixed order. bind then either builds the object or throws an exception naming the
 * first id it could not find. Every field is final and set once, so the references never change.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is private, so callers reach it through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authFailed;

  @NonNull
  public final TextView doggyCR;

  @NonNull
  public final ImageView doggyLogo;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final ImageView iconProfile;

  @NonNull
  public final Button login;

  /**
   * Both login and logout are Buttons in this layout, while the profile layout uses R.id.logout
   * for a TextView. A field's type follows the layout each binding reads, not the id.
   */
  @NonNull
  public final Button logout;

  @NonNull
  public final TextView myProfileText;

  /**
   * Field names are camel-cased from the layout ids, so this field is bound to R.id.new_user.
   * progressBarLogin and successMsg likewise come from progressBar_login and success_msg.
   */
  @NonNull
  public final TextView newUser;

  @NonNull
  public final EditText password;

  @NonNull
  public final View profileBg;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView successMsg;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final ConstraintLayout viewProfile;

  /**
   * Private, so bind is the one place an instance is created, and only after every view has been
   * found non-null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authFailed,
      @NonNull TextView doggyCR, @NonNull ImageView doggyLogo, @NonNull TextView forgot,
      @NonNull ImageView iconProfile, @NonNull Button login, @NonNull Button logout,
      @NonNull TextView myProfileText, @NonNull TextView newUser, @NonNull EditText password,
      @NonNull View profileBg, @NonNull ProgressBar progressBarLogin,
      @NonNull ScrollView scrollView2, @NonNull TextView successMsg, @NonNull EditText userEmail,
      @NonNull ConstraintLayout viewProfile) {
    this.rootView = rootView;
    this.authFailed = authFailed;
    this.doggyCR = doggyCR;
    this.doggyLogo = doggyLogo;
    this.forgot = forgot;
    this.iconProfile = iconProfile;
    this.login = login;
    this.logout = logout;
    this.myProfileText = myProfileText;
    this.newUser = newUser;
    this.password = password;
    this.profileBg = profileBg;
    this.progressBarLogin = progressBarLogin;
    this.scrollView2 = scrollView2;
    this.successMsg = successMsg;
    this.userEmail = userEmail;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the parent only supplies
    // fitting LayoutParams and the call returns the layout root, not the parent. bind needs that
    // root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block, skips the constructor and falls through to the exception
    // below. Each lookup sets id first, so after a break id still holds the id that was missing.
    missingId: {
      id = R.id.authFailed;
      // The lookup's generic result is checked against the declared class at this assignment. If
      // the layout gives this id another view class, a ClassCastException is thrown instead of the
      // missing-view error.
      TextView authFailed = ViewBindings.findChildViewById(rootView, id);
      if (authFailed == null) {
        break missingId;
      }

      id = R.id.doggyCR;
      TextView doggyCR = ViewBindings.findChildViewById(rootView, id);
      if (doggyCR == null) {
        break missingId;
      }

      id = R.id.doggyLogo;
      ImageView doggyLogo = ViewBindings.findChildViewById(rootView, id);
      if (doggyLogo == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.iconProfile;
      ImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myProfileText;
      TextView myProfileText = ViewBindings.findChildViewById(rootView, id);
      if (myProfileText == null) {
        break missingId;
      }

      id = R.id.new_user;
      TextView newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.profileBg;
      View profileBg = ViewBindings.findChildViewById(rootView, id);
      if (profileBg == null) {
        break missingId;
      }

      id = R.id.progressBar_login;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.success_msg;
      TextView successMsg = ViewBindings.findChildViewById(rootView, id);
      if (successMsg == null) {
        break missingId;
      }

      id = R.id.userEmail;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.viewProfile;
      ConstraintLayout viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, authFailed, doggyCR, doggyLogo,
          forgot, iconProfile, login, logout, myProfileText, newUser, password, profileBg,
          progressBarLogin, scrollView2, successMsg, userEmail, viewProfile);
    }
    // Example: if authFailed, doggyCR and doggyLogo are found but R.id.forgot is not, id still
    // equals R.id.forgot. getResourceName then returns a name of the form package:id/forgot, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
