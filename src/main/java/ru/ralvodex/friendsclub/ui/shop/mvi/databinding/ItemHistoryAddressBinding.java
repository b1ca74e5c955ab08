/*
 * Gives typed access to an image and a text of the history-address layout. inflate attaches the
 * merge layout's views to a non-null parent and binds that parent as root. bind also works alone
 * on any tree already holding both views, and throws naming whichever of the two it finds missing
 * first.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_history_address.xml: the View root and the views its callers read.
 */
public final class ItemHistoryAddressBinding implements ViewBinding {
  public final View rootView;

  public final ImageView itemHistoryAddressImg;

  public final TextView itemHistoryAddressText;

  public ItemHistoryAddressBinding(View rootView, ImageView itemHistoryAddressImg,
      TextView itemHistoryAddressText) {
    this.rootView = rootView;
    this.itemHistoryAddressImg = itemHistoryAddressImg;
    this.itemHistoryAddressText = itemHistoryAddressText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemHistoryAddressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, inflate attaches the views to it, so parent itself is what bind
    // searches and keeps as the root.
    inflater.inflate(R.layout.item_history_address, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemHistoryAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.itemHistoryAddressImg;
      ImageView itemHistoryAddressImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryAddressImg == null) {
        break missingId;
      }

      // Reached only if the image was found, so when both are absent the message names the image,
      // not the text.
      id = R.id.itemHistoryAddressText;
      TextView itemHistoryAddressText = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryAddressText == null) {
        break missingId;
      }

      return new ItemHistoryAddressBinding(rootView, itemHistoryAddressImg, itemHistoryAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
