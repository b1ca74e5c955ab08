/*
 * Binds eight child views of one layout to public final fields: an amount text, a frame container,
 * three bank icons and three text views. inflate places the layout's views straight into a given
 * parent, then bind searches that parent for each id one after another, and all eight must be
 * present for a binding to be built. Every lookup stores its id in one shared variable, which lets
 * the failure message name whichever view was absent.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_transactions_history_model.xml: the View root and the views its callers
 * read.
 */
public final class ViewTransactionsHistoryModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView amountText;

  public final FrameLayout container;

  public final ImageView historyBankIcon;

  public final ImageView historyBankIconAdditional;

  public final ImageView historyBankIconMultiple;

  public final TextView historyBankName;

  public final TextView historyOperationDate;

  public final TextView historyOperationDescription;

  public ViewTransactionsHistoryModelBinding(View rootView, TextView amountText,
      FrameLayout container, ImageView historyBankIcon, ImageView historyBankIconAdditional,
      ImageView historyBankIconMultiple, TextView historyBankName, TextView historyOperationDate,
      TextView historyOperationDescription) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.container = container;
    this.historyBankIcon = historyBankIcon;
    this.historyBankIconAdditional = historyBankIconAdditional;
    this.historyBankIconMultiple = historyBankIconMultiple;
    this.historyBankName = historyBankName;
    this.historyOperationDate = historyOperationDate;
    this.historyOperationDescription = historyOperationDescription;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewTransactionsHistoryModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked up front because the views are added into parent with no root of their own; without
    // a parent there would be nowhere to put them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_transactions_history_model, parent);
    // bind receives the parent, so the returned binding's root is that parent and the other views
    // are found among its children.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewTransactionsHistoryModelBinding bind(View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the lines after it and skips the constructor,
    // so reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.historyBankIcon;
      ImageView historyBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyBankIcon == null) {
        break missingId;
      }

      id = R.id.historyBankIconAdditional;
      ImageView historyBankIconAdditional = ViewBindings.findChildViewById(rootView, id);
      if (historyBankIconAdditional == null) {
        break missingId;
      }

      id = R.id.historyBankIconMultiple;
      ImageView historyBankIconMultiple = ViewBindings.findChildViewById(rootView, id);
      if (historyBankIconMultiple == null) {
        break missingId;
      }

      id = R.id.historyBankName;
      TextView historyBankName = ViewBindings.findChildViewById(rootView, id);
      if (historyBankName == null) {
        break missingId;
      }

      id = R.id.historyOperationDate;
      TextView historyOperationDate = ViewBindings.findChildViewById(rootView, id);
      if (historyOperationDate == null) {
        break missingId;
      }

      id = R.id.historyOperationDescription;
      TextView historyOperationDescription = ViewBindings.findChildViewById(rootView, id);
      if (historyOperationDescription == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, so swapping two ImageViews or two TextViews would still compile.
      return new ViewTransactionsHistoryModelBinding(rootView, amountText, container,
          historyBankIcon, historyBankIconAdditional, historyBankIconMultiple, historyBankName,
          historyOperationDate, historyOperationDescription);
    }
    // getResourceName turns the failing int id into its full package:id/name form, so a missing
    // historyOperationDate is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
