/*
 * Gives typed access to the shop details screen: the LinearLayout root plus fourteen views. These
 * include the call button, texts for city, description, hours and phone, the rating bar, an image
 * and several frames. The inflate overloads create the layout and pass its root to bind, which can
 * also be called on an existing root. bind resolves the fourteen ids in a fixed order and
 * constructs the binding only after all are found, so bind never returns a binding with a null
 * view.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for shop_details_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ShopDetailsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button callButton;

  public final TextView cityName;

  public final TextView description;

  public final TextView openingHours;

  public final TextView phoneText;

  public final RatingBar rating;

  public final FrameLayout rootFrame;

  public final FrameLayout shopDetailsControllerAddressContainer;

  public final ImageView shopDetailsControllerImage;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  public final View shopDetailsControllerMapCover;

  public final FrameLayout shopDetailsControllerOpenHoursContainer;

  public final TextView shopDetailsControllerPhoneContainer;

  public final FrameLayout shopDetailsControllerScrollView;

  public final Toolbar toolbar;

  /**
   * Stores the views as given without checks; only bind makes sure none of them is null.
   */
  public ShopDetailsControllerBinding(LinearLayout rootView, Button callButton, TextView cityName,
      TextView description, TextView openingHours, TextView phoneText, RatingBar rating,
      FrameLayout rootFrame, FrameLayout shopDetailsControllerAddressContainer,
      ImageView shopDetailsControllerImage, View shopDetailsControllerMapCover,
      FrameLayout shopDetailsControllerOpenHoursContainer,
      TextView shopDetailsControllerPhoneContainer, FrameLayout shopDetailsControllerScrollView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.cityName = cityName;
    this.description = description;
    this.openingHours = openingHours;
    this.phoneText = phoneText;
    this.rating = rating;
    this.rootFrame = rootFrame;
    this.shopDetailsControllerAddressContainer = shopDetailsControllerAddressContainer;
    this.shopDetailsControllerImage = shopDetailsControllerImage;
    this.shopDetailsControllerMapCover = shopDetailsControllerMapCover;
    this.shopDetailsControllerOpenHoursContainer = shopDetailsControllerOpenHoursContainer;
    this.shopDetailsControllerPhoneContainer = shopDetailsControllerPhoneContainer;
    this.shopDetailsControllerScrollView = shopDetailsControllerScrollView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShopDetailsControllerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ShopDetailsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent only shapes layout params; addView below attaches it,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_details_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ShopDetailsControllerBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; passing every
    // check reaches the return instead.
    missingId: {
      // Lookups run in a fixed order, so if callButton and toolbar are both absent the error names
      // callButton, the first one checked.
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.openingHours;
      TextView openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rootFrame;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.shopDetailsControllerAddressContainer;
      FrameLayout shopDetailsControllerAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsControllerAddressContainer == null) {
        break missingId;
      }

      id = R.id.shopDetailsControllerImage;
      ImageView shopDetailsControllerImage = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsControllerImage == null) {
        break missingId;
      }

      id = R.id.shopDetailsControllerMapCover;
      // Found as a plain View, so any view class with this id passes the check.
      View shopDetailsControllerMapCover = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsControllerMapCover == null) {
        break missingId;
      }

      id = R.id.shopDetailsControllerOpenHoursContainer;
      FrameLayout shopDetailsControllerOpenHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsControllerOpenHoursContainer == null) {
        break missingId;
      }

      id = R.id.shopDetailsControllerPhoneContainer;
      TextView shopDetailsControllerPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsControllerPhoneContainer == null) {
        break missingId;
      }

      id = R.id.shopDetailsControllerScrollView;
      FrameLayout shopDetailsControllerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsControllerScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout fails here with ClassCastException
      // even after all children are found.
      return new ShopDetailsControllerBinding((LinearLayout) rootView, callButton, cityName,
          description, openingHours, phoneText, rating, rootFrame,
          shopDetailsControllerAddressContainer, shopDetailsControllerImage,
          shopDetailsControllerMapCover, shopDetailsControllerOpenHoursContainer,
          shopDetailsControllerPhoneContainer, shopDetailsControllerScrollView, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
