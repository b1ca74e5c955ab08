/*
 * Gives typed access to the item_purchase layout: a FrameLayout root plus sixteen required child
 * views. inflate attaches the layout to the caller's parent and passes that parent to bind. bind
 * looks up each child by id in a fixed order and stops at the first missing one. If all are found,
 * it casts the root and hands all seventeen views to the constructor; otherwise it throws with the
 * missing id's resource name.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.ralvodex.friendsclub.R;

public final class ItemPurchaseBinding implements ViewBinding {
  /**
   * The view that bind was called on; after inflate this is the caller's parent, not a view
   * created by inflation.
   */
  public final FrameLayout rootView;

  public final AppCompatImageView arrowImage;

  public final FrameLayout contentFrame;

  /**
   * Looked up under the id item_purchase_button, so the field name and the resource name differ.
   */
  public final SwipeRevealLayout button;

  public final ConstraintLayout clientHide;

  public final AppCompatEditText date;

  public final AppCompatImageView expImg;

  public final AppCompatImageView tinkoff;

  public final AppCompatTextView typeName;

  public final ImageView actionIcon;

  public final FrameLayout contentLayout;

  public final ImageView iconView;

  public final ImageView imageView;

  public final EditText itemPurchaseName;

  public final ImageView itemPurchaseSaleIcon;

  public final TextView itemPurchaseTimeRemaining;

  public final SwipeRevealLayout swipeLayout;

  public ItemPurchaseBinding(FrameLayout rootView, AppCompatImageView arrowImage,
      FrameLayout contentFrame, SwipeRevealLayout button, ConstraintLayout clientHide,
      AppCompatEditText date, AppCompatImageView expImg, AppCompatImageView tinkoff,
      AppCompatTextView typeName, ImageView actionIcon, FrameLayout contentLayout,
      ImageView iconView, ImageView imageView, EditText itemPurchaseName,
      ImageView itemPurchaseSaleIcon, TextView itemPurchaseTimeRemaining,
      SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentFrame = contentFrame;
    this.button = button;
    this.clientHide = clientHide;
    this.date = date;
    this.expImg = expImg;
    this.tinkoff = tinkoff;
    this.typeName = typeName;
    this.actionIcon = actionIcon;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.imageView = imageView;
    this.itemPurchaseName = itemPurchaseName;
    this.itemPurchaseSaleIcon = itemPurchaseSaleIcon;
    this.itemPurchaseTimeRemaining = itemPurchaseTimeRemaining;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent, so a null parent is refused
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the layout's views to that parent, and they are
    // then found under it by bind.
    inflater.inflate(R.layout.item_purchase, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemPurchaseBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that one is
    // reported even when several are absent.
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The resource id here is item_purchase_button even though the binding field is called
      // button.
      id = R.id.item_purchase_button;
      SwipeRevealLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clientHide;
      ConstraintLayout clientHide = ViewBindings.findChildViewById(rootView, id);
      if (clientHide == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expImg;
      AppCompatImageView expImg = ViewBindings.findChildViewById(rootView, id);
      if (expImg == null) {
        break missingId;
      }

      id = R.id.tinkoff;
      AppCompatImageView tinkoff = ViewBindings.findChildViewById(rootView, id);
      if (tinkoff == null) {
        break missingId;
      }

      id = R.id.typeName;
      AppCompatTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemPurchaseName;
      EditText itemPurchaseName = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseName == null) {
        break missingId;
      }

      id = R.id.itemPurchaseSaleIcon;
      ImageView itemPurchaseSaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseSaleIcon == null) {
        break missingId;
      }

      id = R.id.itemPurchaseTimeRemaining;
      TextView itemPurchaseTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseTimeRemaining == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; with inflate that is the parent, so a parent of
      // another type fails with ClassCastException.
      return new ItemPurchaseBinding((FrameLayout) rootView, arrowImage, contentFrame, button,
          clientHide, date, expImg, tinkoff, typeName, actionIcon, contentLayout, iconView,
          imageView, itemPurchaseName, itemPurchaseSaleIcon, itemPurchaseTimeRemaining,
          swipeLayout);
    }
    // Example: if every lookup before date succeeds but date is absent, id still equals R.id.date,
    // and the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
