/*
 * Wraps one shop row view: its root plus address, name, distance and work-hours texts and two
 * buttons. bind creates it from a root that was already inflated. It looks up the six child ids in
 * order and returns a binding only when all are present; otherwise it throws, naming the first
 * missing id.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for shop_item.xml: the View root and the views its callers read.
 */
public final class ShopItemBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the row root may be any view class; getRoot returns it unchanged.
   */
  public final View rootView;

  public final TextView addressView;

  public final Button chooseShopButton;

  public final TextView nameView;

  public final Button shopItemChooseButtonGroup;

  public final TextView shopItemDistance;

  public final TextView workHoursView;

  public ShopItemBinding(View rootView, TextView addressView, Button chooseShopButton,
      TextView nameView, Button shopItemChooseButtonGroup, TextView shopItemDistance,
      TextView workHoursView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.chooseShopButton = chooseShopButton;
    this.nameView = nameView;
    this.shopItemChooseButtonGroup = shopItemChooseButtonGroup;
    this.shopItemDistance = shopItemDistance;
    this.workHoursView = workHoursView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ShopItemBinding bind(View rootView) {
    // Tracks the id currently sought, so the error after a break names it.
    int id;
    missingId: {
      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.chooseShopButton;
      Button chooseShopButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseShopButton == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.shopItemChooseButtonGroup;
      Button shopItemChooseButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopItemChooseButtonGroup == null) {
        break missingId;
      }

      id = R.id.shopItemDistance;
      TextView shopItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopItemDistance == null) {
        break missingId;
      }

      id = R.id.workHoursView;
      TextView workHoursView = ViewBindings.findChildViewById(rootView, id);
      if (workHoursView == null) {
        break missingId;
      }

      // The root is passed without a cast, so the root's class can never make this line fail.
      return new ShopItemBinding(rootView, addressView, chooseShopButton, nameView,
          shopItemChooseButtonGroup, shopItemDistance, workHoursView);
    }
    // Converts the id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
