/*
 * Binds an activity_main_test root, which is a DrawerLayout, to final fields for its bottom
 * navigation, navigation drawer, toolbar and two buttons. Both inflate overloads load the layout
 * and pass the root to bind. bind looks up five children by id in a fixed order and throws on the
 * first one it cannot find. The constructor is private, so instances come from bind.
 */
package com.eltevio.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltevio.emoji.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of activity_main_test.
 */
public final class ActivityMainTestBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final NavigationView navigationDrawer;

  @NonNull
  public final Button optionsButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button website;

  private ActivityMainTestBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull BottomNavigationView navView,
      @NonNull NavigationView navigationDrawer, @NonNull Button optionsButton,
      @NonNull Toolbar toolbar, @NonNull Button website) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.navigationDrawer = navigationDrawer;
    this.optionsButton = optionsButton;
    this.toolbar = toolbar;
    this.website = website;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root that is not a DrawerLayout fails with ClassCastException
      // before any child lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups follow this order, so if both nav_view and website are absent, the exception names
      // nav_view.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigationDrawer;
      NavigationView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      Button optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.website;
      Button website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      return new ActivityMainTestBinding((DrawerLayout) rootView, drawerLayout, navView,
          navigationDrawer, optionsButton, toolbar, website);
    }
    // Only reached through a break, when id holds the child that was not found. getResourceName
    // turns that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
