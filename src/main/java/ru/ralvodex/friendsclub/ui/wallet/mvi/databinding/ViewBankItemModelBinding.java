package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_bank_item_model.xml: the View root and the views its callers read.
 */
public final class ViewBankItemModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView bankImage;

  public final TextView bankName;

  public ViewBankItemModelBinding(View rootView, ImageView bankImage, TextView bankName) {
    this.rootView = rootView;
    this.bankImage = bankImage;
    this.bankName = bankName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewBankItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bank_item_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBankItemModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bankImage;
      ImageView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      return new ViewBankItemModelBinding(rootView, bankImage, bankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
