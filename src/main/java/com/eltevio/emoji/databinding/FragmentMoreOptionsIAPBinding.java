/*
 * Holds typed references to the fifteen child views of the purchase-options layout. These include
 * three Buttons, price and help TextViews, image views and a TabLayout beside a ViewPager. Callers
 * get an instance from inflate, which builds the tree from R.layout.fragment_more_options_i_a_p
 * and hands the root to bind, or from bind on an already inflated root. bind resolves the views in
 * a fixed order and either returns the finished object or throws naming the first id it could not
 * find. Afterwards every field stays fixed.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltevio.emoji.R;

public final class FragmentMoreOptionsIAPBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIapClose;

  /**
   * For the one-month and six-month options, the Button carries the Price suffix and its TextView
   * the PriceNum suffix. For one year, the Button is oneYearSub and the TextView is
   * oneYearSubPrice, so match these fields by type as well as by name.
   */
  @NonNull
  public final Button oneMonthSubPrice;

  @NonNull
  public final TextView oneMonthSubPriceNum;

  @NonNull
  public final ImageView oneTimePurchaseFirst;

  @NonNull
  public final ImageView oneYearPromo;

  @NonNull
  public final Button oneYearSub;

  @NonNull
  public final TextView oneYearSubPrice;

  @NonNull
  public final ImageView promo1;

  @NonNull
  public final Button sixMonthSubPrice;

  @NonNull
  public final TextView sixMonthSubPriceNum;

  @NonNull
  public final TextView subHelpText;

  @NonNull
  public final TextView subHelpTextBold;

  @NonNull
  public final TextView subText1;

  /**
   * tabLayoutImageSlider and viewPagerImageSlider are bound separately. Nothing in this class
   * links the tabs to the pager, so any such wiring is left to code that uses the binding.
   */
  @NonNull
  public final TabLayout tabLayoutImageSlider;

  @NonNull
  public final ViewPager viewPagerImageSlider;

  /**
   * Private; instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private FragmentMoreOptionsIAPBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreIapClose, @NonNull Button oneMonthSubPrice,
      @NonNull TextView oneMonthSubPriceNum, @NonNull ImageView oneTimePurchaseFirst,
      @NonNull ImageView oneYearPromo, @NonNull Button oneYearSub,
      @NonNull TextView oneYearSubPrice, @NonNull ImageView promo1,
      @NonNull Button sixMonthSubPrice, @NonNull TextView sixMonthSubPriceNum,
      @NonNull TextView subHelpText, @NonNull TextView subHelpTextBold,
      @NonNull TextView subText1, @NonNull TabLayout tabLayoutImageSlider,
      @NonNull ViewPager viewPagerImageSlider) {
    this.rootView = rootView;
    this.moreIapClose = moreIapClose;
    this.oneMonthSubPrice = oneMonthSubPrice;
    this.oneMonthSubPriceNum = oneMonthSubPriceNum;
    this.oneTimePurchaseFirst = oneTimePurchaseFirst;
    this.oneYearPromo = oneYearPromo;
    this.oneYearSub = oneYearSub;
    this.oneYearSubPrice = oneYearSubPrice;
    this.promo1 = promo1;
    this.sixMonthSubPrice = sixMonthSubPrice;
    this.sixMonthSubPriceNum = sixMonthSubPriceNum;
    this.subHelpText = subHelpText;
    this.subHelpTextBold = subHelpTextBold;
    this.subText1 = subText1;
    this.tabLayoutImageSlider = tabLayoutImageSlider;
    this.viewPagerImageSlider = viewPagerImageSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentMoreOptionsIAPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreOptionsIAPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // When attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_options_i_a_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreOptionsIAPBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in constructor-parameter order. The first absent one ends the block, so
    // later ids are never checked and only that one appears in the error.
    missingId: {
      // Fields come from camel-casing the ids, so R.id.more_iap_close fills moreIapClose and
      // R.id.sub_text_1 fills subText1.
      id = R.id.more_iap_close;
      ImageView moreIapClose = ViewBindings.findChildViewById(rootView, id);
      if (moreIapClose == null) {
        break missingId;
      }

      id = R.id.one_month_sub_price;
      Button oneMonthSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthSubPrice == null) {
        break missingId;
      }

      id = R.id.one_month_sub_price_num;
      TextView oneMonthSubPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthSubPriceNum == null) {
        break missingId;
      }

      id = R.id.one_time_purchase_first;
      ImageView oneTimePurchaseFirst = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePurchaseFirst == null) {
        break missingId;
      }

      id = R.id.one_year_promo;
      ImageView oneYearPromo = ViewBindings.findChildViewById(rootView, id);
      if (oneYearPromo == null) {
        break missingId;
      }

      id = R.id.one_year_sub;
      Button oneYearSub = ViewBindings.findChildViewById(rootView, id);
      if (oneYearSub == null) {
        break missingId;
      }

      id = R.id.one_year_sub_price;
      TextView oneYearSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (oneYearSubPrice == null) {
        break missingId;
      }

      id = R.id.promo1;
      ImageView promo1 = ViewBindings.findChildViewById(rootView, id);
      if (promo1 == null) {
        break missingId;
      }

      id = R.id.six_month_sub_price;
      Button sixMonthSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthSubPrice == null) {
        break missingId;
      }

      id = R.id.six_month_sub_price_num;
      TextView sixMonthSubPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthSubPriceNum == null) {
        break missingId;
      }

      id = R.id.sub_help_text;
      TextView subHelpText = ViewBindings.findChildViewById(rootView, id);
      if (subHelpText == null) {
        break missingId;
      }

      id = R.id.sub_help_text_bold;
      TextView subHelpTextBold = ViewBindings.findChildViewById(rootView, id);
      if (subHelpTextBold == null) {
        break missingId;
      }

      id = R.id.sub_text_1;
      TextView subText1 = ViewBindings.findChildViewById(rootView, id);
      if (subText1 == null) {
        break missingId;
      }

      id = R.id.tabLayoutImageSlider;
      // TabLayout comes from the Material Components library. If the view with this id has another
      // class, the assignment throws ClassCastException rather than reaching the missing-view
      // error.
      TabLayout tabLayoutImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutImageSlider == null) {
        break missingId;
      }

      id = R.id.viewPagerImageSlider;
      ViewPager viewPagerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImageSlider == null) {
        break missingId;
      }

      return new FragmentMoreOptionsIAPBinding((ConstraintLayout) rootView, moreIapClose,
          oneMonthSubPrice, oneMonthSubPriceNum, oneTimePurchaseFirst, oneYearPromo, oneYearSub,
          oneYearSubPrice, promo1, sixMonthSubPrice, sixMonthSubPriceNum, subHelpText,
          subHelpTextBold, subText1, tabLayoutImageSlider, viewPagerImageSlider);
    }
    // Example: if every view up to sub_help_text_bold is present but R.id.sub_text_1 is absent, id
    // holds R.id.sub_text_1. The message then reads Missing required view with ID: followed by a
    // name of the form package:id/sub_text_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
