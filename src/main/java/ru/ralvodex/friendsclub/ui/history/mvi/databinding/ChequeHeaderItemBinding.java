/*
 * Binds the cheque_header_item layout, which is inflated as a merge into a caller's container.
 * inflate adds the views to parent, and bind then finds the header, card and user name text views
 * under that parent. The parent becomes the binding's root, so getRoot returns the caller's
 * container.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for cheque_header_item.xml: the View root and the views its callers read.
 */
public final class ChequeHeaderItemBinding implements ViewBinding {
  public final View rootView;

  public final TextView chequeHeaderItemHeader;

  public final TextView textUserCard;

  public final TextView textUserName;

  public ChequeHeaderItemBinding(View rootView, TextView chequeHeaderItemHeader,
      TextView textUserCard, TextView textUserName) {
    this.rootView = rootView;
    this.chequeHeaderItemHeader = chequeHeaderItemHeader;
    this.textUserCard = textUserCard;
    this.textUserName = textUserName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ChequeHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checking here gives a NullPointerException named parent before inflating, since merged views
    // need a container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cheque_header_item, parent);
    // The container is bound instead of the inflate result, because the merged views have no root
    // of their own.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ChequeHeaderItemBinding bind(View rootView) {
    int id;
    // A failed lookup leaves id at the id being searched. A missing textUserCard produces a
    // message ending in a name of the form package:id/textUserCard, after chequeHeaderItemHeader
    // has already been found.
    missingId: {
      id = R.id.chequeHeaderItemHeader;
      TextView chequeHeaderItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chequeHeaderItemHeader == null) {
        break missingId;
      }

      id = R.id.textUserCard;
      TextView textUserCard = ViewBindings.findChildViewById(rootView, id);
      if (textUserCard == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ChequeHeaderItemBinding(rootView, chequeHeaderItemHeader, textUserCard,
          textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
