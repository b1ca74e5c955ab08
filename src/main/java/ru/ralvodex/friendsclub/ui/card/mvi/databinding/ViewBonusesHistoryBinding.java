/*
 * Exposes four text views of the bonuses history layout: amount, discount, economy and title.
 * inflate merges the layout into a required parent and then binds against that parent, so the
 * binding's root is the caller's container. bind searches for the four ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_bonuses_history.xml: the View root and the views its callers read.
 */
public final class ViewBonusesHistoryBinding implements ViewBinding {
  /**
   * The same object getRoot returns; after inflate, it is the parent passed in.
   */
  public final View rootView;

  public final TextView tvAmount;

  public final TextView tvDiscount;

  public final TextView tvEconomy;

  public final TextView tvTitle;

  public ViewBonusesHistoryBinding(View rootView, TextView tvAmount, TextView tvDiscount,
      TextView tvEconomy, TextView tvTitle) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDiscount = tvDiscount;
    this.tvEconomy = tvEconomy;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewBonusesHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating because attaching merged views needs a container; a null parent
    // fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged views to parent, so they exist as its children before bind runs.
    inflater.inflate(R.layout.view_bonuses_history, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBonusesHistoryBinding bind(View rootView) {
    int id;
    // The lookup order tvAmount, tvDiscount, tvEconomy, tvTitle decides which id is reported. If
    // only tvEconomy is absent, the message ends with id/tvEconomy.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvEconomy;
      TextView tvEconomy = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four text views were found.
      return new ViewBonusesHistoryBinding(rootView, tvAmount, tvDiscount, tvEconomy, tvTitle);
    }
    // Converts the integer id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
