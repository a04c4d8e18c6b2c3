/*
 * Collects the twenty child views of the fragment_keyboard2 layout, whose root is a
 * NestedScrollView, into one object with typed final fields. Callers get an instance from inflate,
 * which inflates the layout and passes its root to bind, or from bind directly with a root they
 * inflated themselves. bind resolves the children one by one, in the same order as the
 * constructor's parameters, and builds the binding only after all twenty lookups succeed. Code
 * holding a binding can therefore use every field without null checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;

public final class FragmentKeyboard2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView activateKbord;

  @NonNull
  public final ImageView doggyboard;

  @NonNull
  public final Button enableKeyboard;

  @NonNull
  public final Button givePermission;

  @NonNull
  public final TextView givePermission2;

  @NonNull
  public final Button givePermission3;

  /**
   * Guideline is an invisible ConstraintLayout helper, yet bind still requires it; removing any of
   * the four guidelines from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView howToInstall;

  @NonNull
  public final ImageView messageKeyboards;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView noteText2;

  @NonNull
  public final TextView providePermission;

  @NonNull
  public final TextView returnToScreen;

  @NonNull
  public final TextView setAsDefault;

  @NonNull
  public final Button setAsDefaultBtn;

  @NonNull
  public final ImageView setAsDefaultImg;

  @NonNull
  public final ImageView usageAccess;

  /**
   * Eight parameters are TextViews, four are Buttons, four are ImageViews and four are Guidelines,
   * so swapping two arguments of the same type in the call from bind still compiles but wires a
   * field to the wrong view; keep this list and that call in the same order.
   */
  private FragmentKeyboard2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView activateKbord, @NonNull ImageView doggyboard,
      @NonNull Button enableKeyboard, @NonNull Button givePermission,
      @NonNull TextView givePermission2, @NonNull Button givePermission3,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull TextView howToInstall,
      @NonNull ImageView messageKeyboards, @NonNull TextView noteText,
      @NonNull TextView noteText2, @NonNull TextView providePermission,
      @NonNull TextView returnToScreen, @NonNull TextView setAsDefault,
      @NonNull Button setAsDefaultBtn, @NonNull ImageView setAsDefaultImg,
      @NonNull ImageView usageAccess) {
    this.rootView = rootView;
    this.activateKbord = activateKbord;
    this.doggyboard = doggyboard;
    this.enableKeyboard = enableKeyboard;
    this.givePermission = givePermission;
    this.givePermission2 = givePermission2;
    this.givePermission3 = givePermission3;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.howToInstall = howToInstall;
    this.messageKeyboards = messageKeyboards;
    this.noteText = noteText;
    this.noteText2 = noteText2;
    this.providePermission = providePermission;
    this.returnToScreen = returnToScreen;
    this.setAsDefault = setAsDefault;
    this.setAsDefaultBtn = setAsDefaultBtn;
    this.setAsDefaultImg = setAsDefaultImg;
    this.usageAccess = usageAccess;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboard2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams yet
    // still return the root itself, which bind needs; a true flag would return parent instead.
    View root = inflater.inflate(R.layout.fragment_keyboard2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboard2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in a fixed order, so when several views are missing the exception names the
      // earliest one in this sequence; with doggyboard and usageAccess both absent, it reports
      // doggyboard.
      id = R.id.activateKbord;
      TextView activateKbord = ViewBindings.findChildViewById(rootView, id);
      if (activateKbord == null) {
        break missingId;
      }

      id = R.id.doggyboard;
      ImageView doggyboard = ViewBindings.findChildViewById(rootView, id);
      if (doggyboard == null) {
        break missingId;
      }

      id = R.id.enableKeyboard;
      Button enableKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (enableKeyboard == null) {
        break missingId;
      }

      id = R.id.givePermission;
      Button givePermission = ViewBindings.findChildViewById(rootView, id);
      if (givePermission == null) {
        break missingId;
      }

      id = R.id.givePermission2;
      TextView givePermission2 = ViewBindings.findChildViewById(rootView, id);
      if (givePermission2 == null) {
        break missingId;
      }

      id = R.id.givePermission3;
      Button givePermission3 = ViewBindings.findChildViewById(rootView, id);
      if (givePermission3 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.howToInstall;
      TextView howToInstall = ViewBindings.findChildViewById(rootView, id);
      if (howToInstall == null) {
        break missingId;
      }

      id = R.id.messageKeyboards;
      ImageView messageKeyboards = ViewBindings.findChildViewById(rootView, id);
      if (messageKeyboards == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.noteText2;
      TextView noteText2 = ViewBindings.findChildViewById(rootView, id);
      if (noteText2 == null) {
        break missingId;
      }

      id = R.id.providePermission;
      TextView providePermission = ViewBindings.findChildViewById(rootView, id);
      if (providePermission == null) {
        break missingId;
      }

      id = R.id.returnToScreen;
      TextView returnToScreen = ViewBindings.findChildViewById(rootView, id);
      if (returnToScreen == null) {
        break missingId;
      }

      id = R.id.setAsDefault;
      TextView setAsDefault = ViewBindings.findChildViewById(rootView, id);
      if (setAsDefault == null) {
        break missingId;
      }

      id = R.id.setAsDefaultBtn;
      Button setAsDefaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (setAsDefaultBtn == null) {
        break missingId;
      }

      id = R.id.setAsDefaultImg;
      ImageView setAsDefaultImg = ViewBindings.findChildViewById(rootView, id);
      if (setAsDefaultImg == null) {
        break missingId;
      }

      id = R.id.usageAccess;
      ImageView usageAccess = ViewBindings.findChildViewById(rootView, id);
      if (usageAccess == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type makes this cast throw
      // ClassCastException, even though all twenty lookups have succeeded.
      return new FragmentKeyboard2Binding((NestedScrollView) rootView, activateKbord, doggyboard,
          enableKeyboard, givePermission, givePermission2, givePermission3, guideline, guideline2,
          guideline3, guideline4, howToInstall, messageKeyboards, noteText, noteText2,
          providePermission, returnToScreen, setAsDefault, setAsDefaultBtn, setAsDefaultImg,
          usageAccess);
    }
    // id still holds the last id assigned before the break, which is the one that was not found;
    // getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
