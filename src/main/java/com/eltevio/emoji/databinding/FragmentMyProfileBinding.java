/*
 * Holds typed references to the seventeen child views of the profile layout. These include two
 * Switches, a CircleImageView, divider views, a progress bar and a save Button. inflate builds the
 * view tree from R.layout.fragment_my_profile and hands its root to bind. bind resolves each view
 * in a fixed order and either constructs the binding or throws naming the first missing id. All
 * fields are final, so a binding stays tied to the one view tree it was built from, and a new tree
 * needs a new bind call.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MyHekkingProfile and PushNotText keep the leading capital of their ids, so they read like type
   * names although they are fields.
   */
  @NonNull
  public final TextView MyHekkingProfile;

  @NonNull
  public final TextView PushNotText;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. The layout must declare
   * that class for this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final View divideBar;

  @NonNull
  public final View divideBar2;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView getHelpProfile;

  /**
   * A TextView here, whereas the login binding holds a Button under the same R.id.logout. Each
   * binding reads only its own layout, so a shared id does not mean a shared type.
   */
  @NonNull
  public final TextView logout;

  /**
   * This is the framework class android.widget.Switch. The layout must use that class or a
   * subclass of it for this id.
   */
  @NonNull
  public final Switch newPostSwitch;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ProgressBar progressBarMyProfile;

  @NonNull
  public final Switch replySwitch;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView textReplySwitch;

  @NonNull
  public final TextView textSwitch1;

  /**
   * Bound to R.id.user_email and typed TextView, while the login binding's userEmail is an
   * EditText bound to R.id.userEmail. The two share a field name but differ in id and type.
   */
  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind calls it once all seventeen views are found.
   */
  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView MyHekkingProfile, @NonNull TextView PushNotText,
      @NonNull CircleImageView circleImageView, @NonNull View divideBar, @NonNull View divideBar2,
      @NonNull TextView emailTextView, @NonNull TextView getHelpProfile, @NonNull TextView logout,
      @NonNull Switch newPostSwitch, @NonNull ImageView profileIcon,
      @NonNull ProgressBar progressBarMyProfile, @NonNull Switch replySwitch, @NonNull Button save,
      @NonNull TextView textReplySwitch, @NonNull TextView textSwitch1,
      @NonNull TextView userEmail, @NonNull TextView userName) {
    this.rootView = rootView;
    this.MyHekkingProfile = MyHekkingProfile;
    this.PushNotText = PushNotText;
    this.circleImageView = circleImageView;
    this.divideBar = divideBar;
    this.divideBar2 = divideBar2;
    this.emailTextView = emailTextView;
    this.getHelpProfile = getHelpProfile;
    this.logout = logout;
    this.newPostSwitch = newPostSwitch;
    this.profileIcon = profileIcon;
    this.progressBarMyProfile = progressBarMyProfile;
    this.replySwitch = replySwitch;
    this.save = save;
    this.textReplySwitch = textReplySwitch;
    this.textSwitch1 = textSwitch1;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root instead of the parent. The root is added
    // to parent afterwards only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so a break out of this block leaves id naming
    // exactly the absent view, and later lookups are skipped.
    missingId: {
      id = R.id.MyHekkingProfile;
      TextView MyHekkingProfile = ViewBindings.findChildViewById(rootView, id);
      if (MyHekkingProfile == null) {
        break missingId;
      }

      id = R.id.PushNotText;
      TextView PushNotText = ViewBindings.findChildViewById(rootView, id);
      if (PushNotText == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.divideBar;
      View divideBar = ViewBindings.findChildViewById(rootView, id);
      if (divideBar == null) {
        break missingId;
      }

      id = R.id.divideBar2;
      View divideBar2 = ViewBindings.findChildViewById(rootView, id);
      if (divideBar2 == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.get_help_profile;
      TextView getHelpProfile = ViewBindings.findChildViewById(rootView, id);
      if (getHelpProfile == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.newPostSwitch;
      Switch newPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newPostSwitch == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.progressBar_my_profile;
      ProgressBar progressBarMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMyProfile == null) {
        break missingId;
      }

      id = R.id.replySwitch;
      Switch replySwitch = ViewBindings.findChildViewById(rootView, id);
      if (replySwitch == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.textReplySwitch;
      TextView textReplySwitch = ViewBindings.findChildViewById(rootView, id);
      if (textReplySwitch == null) {
        break missingId;
      }

      id = R.id.textSwitch1;
      TextView textSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (textSwitch1 == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root is cast to ConstraintLayout,
      // which throws ClassCastException if the layout's root element is another class.
      return new FragmentMyProfileBinding((ConstraintLayout) rootView, MyHekkingProfile,
          PushNotText, circleImageView, divideBar, divideBar2, emailTextView, getHelpProfile, logout,
          newPostSwitch, profileIcon, progressBarMyProfile, replySwitch, save, textReplySwitch,
          textSwitch1, userEmail, userName);
    }
    // Example: if MyHekkingProfile, PushNotText and circleImageView are found but divideBar is
    // not, id holds R.id.divideBar. The message then ends with a name of the form
    // package:id/divideBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
