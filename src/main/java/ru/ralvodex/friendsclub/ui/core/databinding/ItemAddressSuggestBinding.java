package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_address_suggest.xml: the View root and the views its callers read.
 */
public final class ItemAddressSuggestBinding implements ViewBinding {
  public final View rootView;

  public final TextView address;

  public final TextView itemAddressSuggestRegion;

  public ItemAddressSuggestBinding(View rootView, TextView address,
      TextView itemAddressSuggestRegion) {
    this.rootView = rootView;
    this.address = address;
    this.itemAddressSuggestRegion = itemAddressSuggestRegion;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemAddressSuggestBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_address_suggest, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemAddressSuggestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.itemAddressSuggestRegion;
      TextView itemAddressSuggestRegion = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressSuggestRegion == null) {
        break missingId;
      }

      return new ItemAddressSuggestBinding(rootView, address, itemAddressSuggestRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
