/*
 * Binds the cheque_item layout as a merge into a caller's container and exposes seven text views
 * of one cheque line: price, full price, cashback, name, position and two views named textView20
 * and textView5. inflate adds the views to parent and passes parent to bind, so the container is
 * the binding's root. bind looks up the seven ids in a fixed order and throws on the first one
 * absent, so a binding it returns holds seven non-null views.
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
 * View binding for cheque_item.xml: the View root and the views its callers read.
 */
public final class ChequeItemBinding implements ViewBinding {
  public final View rootView;

  public final TextView chequeItemPrice;

  public final TextView textView20;

  public final TextView textView5;

  public final TextView textViewCashback;

  public final TextView textViewFullPrice;

  public final TextView textViewName;

  public final TextView textViewPosition;

  public ChequeItemBinding(View rootView, TextView chequeItemPrice, TextView textView20,
      TextView textView5, TextView textViewCashback, TextView textViewFullPrice,
      TextView textViewName, TextView textViewPosition) {
    this.rootView = rootView;
    this.chequeItemPrice = chequeItemPrice;
    this.textView20 = textView20;
    this.textView5 = textView5;
    this.textViewCashback = textViewCashback;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewName = textViewName;
    this.textViewPosition = textViewPosition;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ChequeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The null check fails fast with the name parent, since merged views cannot be inflated
    // without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cheque_item, parent);
    // parent is bound rather than the inflate result, because the merged views have no root of
    // their own.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ChequeItemBinding bind(View rootView) {
    int id;
    // Every break leaves id set to the lookup that failed. If textViewCashback is missing, the
    // four views before it were found, and the message ends in a name of the form
    // package:id/textViewCashback.
    missingId: {
      id = R.id.chequeItemPrice;
      TextView chequeItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (chequeItemPrice == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewCashback;
      TextView textViewCashback = ViewBindings.findChildViewById(rootView, id);
      if (textViewCashback == null) {
        break missingId;
      }

      id = R.id.textViewFullPrice;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPosition;
      TextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      // rootView stays a plain View, so no cast can fail here.
      return new ChequeItemBinding(rootView, chequeItemPrice, textView20, textView5,
          textViewCashback, textViewFullPrice, textViewName, textViewPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
