/*
 * Gives typed access to the views of the drane_van_controller_st_two layout. These include bonus
 * and email inputs, the bonus switch, coupon and payment-method cards, pay button parts, price and
 * count texts, a timer and a toolbar. Callers get a binding either from an inflate overload or by
 * passing an already inflated root to bind. bind resolves every ID in field order and returns a
 * binding only when all of them are present. The included views includeFinalPrice and
 * subtotalPrice are turned into their own bindings, IncludeFinalPriceBinding and
 * ItemSubtotalPriceBinding, so their inner views are one field away. Nothing is stored beyond the
 * view references, and the fields are final.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for drane_van_controller_st_two.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class DraneVanControllerStTwoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView bonusBalance;

  public final TextView bonusDescription;

  /**
   * The pay control is two views: the CardView container and, separately, the Button inside
   * buttonPayText. Both are kept so each can be styled or wired on its own.
   */
  public final CardView buttonPay;

  public final Button buttonPayText;

  public final FrameLayout couponCard;

  public final TextView couponCount;

  public final TextView emailDescription;

  /**
   * Two editable inputs, an email field and a bonus amount field. Their text is read from the
   * views themselves because the binding keeps no copies.
   */
  public final EditText emailEnter;

  public final EditText enterBonuses;

  public final TextView errorHint;

  public final TextView finalPriceStepTwo;

  /**
   * Binding for the included final-price block, which exposes its seven TextViews through
   * IncludeFinalPriceBinding.
   */
  public final IncludeFinalPriceBinding includeFinalPrice;

  public final ImageView paymentCardIcon;

  public final TextView paymentCardNumber;

  public final FrameLayout paymentMethodCard;

  public final TextView paymentMethodTitle;

  public final TextView productsCount;

  public final Toolbar productsToolbar;

  /**
   * Binding of the included subtotal layout. It is the same binding type that
   * DraneVanControllerStOneBinding uses for its subtotal.
   */
  public final ItemSubtotalPriceBinding subtotalPrice;

  public final SwitchCompat switchBonuses;

  public final TextView timer;

  /**
   * Typed only as View, so bind accepts any view type under this ID, and callers get only View
   * methods without a cast.
   */
  public final View useBonus;

  /**
   * Arguments must match the order of the fields. Several of them share the type TextView, so
   * swapping two would compile silently and point fields at the wrong views.
   */
  public DraneVanControllerStTwoBinding(LinearLayout rootView, TextView bonusBalance,
      TextView bonusDescription, CardView buttonPay, Button buttonPayText, FrameLayout couponCard,
      TextView couponCount, TextView emailDescription, EditText emailEnter, EditText enterBonuses,
      TextView errorHint, TextView finalPriceStepTwo, IncludeFinalPriceBinding includeFinalPrice,
      ImageView paymentCardIcon, TextView paymentCardNumber, FrameLayout paymentMethodCard,
      TextView paymentMethodTitle, TextView productsCount, Toolbar productsToolbar,
      ItemSubtotalPriceBinding subtotalPrice, SwitchCompat switchBonuses, TextView timer,
      View useBonus) {
    this.rootView = rootView;
    this.bonusBalance = bonusBalance;
    this.bonusDescription = bonusDescription;
    this.buttonPay = buttonPay;
    this.buttonPayText = buttonPayText;
    this.couponCard = couponCard;
    this.couponCount = couponCount;
    this.emailDescription = emailDescription;
    this.emailEnter = emailEnter;
    this.enterBonuses = enterBonuses;
    this.errorHint = errorHint;
    this.finalPriceStepTwo = finalPriceStepTwo;
    this.includeFinalPrice = includeFinalPrice;
    this.paymentCardIcon = paymentCardIcon;
    this.paymentCardNumber = paymentCardNumber;
    this.paymentMethodCard = paymentMethodCard;
    this.paymentMethodTitle = paymentMethodTitle;
    this.productsCount = productsCount;
    this.productsToolbar = productsToolbar;
    this.subtotalPrice = subtotalPrice;
    this.switchBonuses = switchBonuses;
    this.timer = timer;
    this.useBonus = useBonus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DraneVanControllerStTwoBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root then gets no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static DraneVanControllerStTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent. bind relies on this to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.drane_van_controller_st_two, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DraneVanControllerStTwoBinding bind(View rootView) {
    int id;
    // All lookups share the variable id. A break leaves it at the failing ID, so the message below
    // names exactly that view. With 22 required views, the first missing one in field order is
    // reported and the rest are not searched.
    missingId: {
      id = R.id.bonusBalance;
      TextView bonusBalance = ViewBindings.findChildViewById(rootView, id);
      if (bonusBalance == null) {
        break missingId;
      }

      id = R.id.bonusDescription;
      TextView bonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescription == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      CardView buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.buttonPayText;
      Button buttonPayText = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayText == null) {
        break missingId;
      }

      id = R.id.couponCard;
      FrameLayout couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      id = R.id.couponCount;
      TextView couponCount = ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.emailDescription;
      TextView emailDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailDescription == null) {
        break missingId;
      }

      id = R.id.emailEnter;
      EditText emailEnter = ViewBindings.findChildViewById(rootView, id);
      if (emailEnter == null) {
        break missingId;
      }

      id = R.id.enterBonuses;
      EditText enterBonuses = ViewBindings.findChildViewById(rootView, id);
      if (enterBonuses == null) {
        break missingId;
      }

      id = R.id.errorHint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.finalPriceStepTwo;
      TextView finalPriceStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceStepTwo == null) {
        break missingId;
      }

      id = R.id.includeFinalPrice;
      View includeFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (includeFinalPrice == null) {
        break missingId;
      }
      // The nested bind validates the included layout's seven inner views. A missing inner view
      // throws from there and names that inner ID, not includeFinalPrice.
      IncludeFinalPriceBinding binding_includeFinalPrice = IncludeFinalPriceBinding.bind(includeFinalPrice);

      id = R.id.paymentCardIcon;
      ImageView paymentCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardIcon == null) {
        break missingId;
      }

      id = R.id.paymentCardNumber;
      TextView paymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNumber == null) {
        break missingId;
      }

      id = R.id.paymentMethodCard;
      FrameLayout paymentMethodCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCard == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitle;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.productsCount;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      id = R.id.productsToolbar;
      Toolbar productsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productsToolbar == null) {
        break missingId;
      }

      id = R.id.subtotalPrice;
      View subtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPrice == null) {
        break missingId;
      }
      // Same pattern as above: a gap inside the subtotal layout stops binding here with the
      // subtotal layout's own missing ID.
      ItemSubtotalPriceBinding binding_subtotalPrice = ItemSubtotalPriceBinding.bind(subtotalPrice);

      id = R.id.switchBonuses;
      SwitchCompat switchBonuses = ViewBindings.findChildViewById(rootView, id);
      if (switchBonuses == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Only presence is checked for this view. Because its type is plain View, no particular
      // widget type is required.
      id = R.id.useBonus;
      View useBonus = ViewBindings.findChildViewById(rootView, id);
      if (useBonus == null) {
        break missingId;
      }

      // The root cast is unchecked apart from the cast itself. A root that is not a LinearLayout
      // throws a ClassCastException after all lookups have already succeeded.
      return new DraneVanControllerStTwoBinding((LinearLayout) rootView, bonusBalance,
          bonusDescription, buttonPay, buttonPayText, couponCard, couponCount, emailDescription,
          emailEnter, enterBonuses, errorHint, finalPriceStepTwo, binding_includeFinalPrice,
          paymentCardIcon, paymentCardNumber, paymentMethodCard, paymentMethodTitle, productsCount,
          productsToolbar, binding_subtotalPrice, switchBonuses, timer, useBonus);
    }
    // Runs only after a break out of missingId. Success always returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
