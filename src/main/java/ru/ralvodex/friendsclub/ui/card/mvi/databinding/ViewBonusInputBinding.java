package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_bonus_input.xml: the View root and the views its callers read.
 */
public final class ViewBonusInputBinding implements ViewBinding {
  public final View rootView;

  public final EditText amountInput;

  public final TextView balance;

  public ViewBonusInputBinding(View rootView, EditText amountInput, TextView balance) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.balance = balance;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewBonusInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bonus_input, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBonusInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      return new ViewBonusInputBinding(rootView, amountInput, balance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
