package ru.ralvodex.friendsclub.ui.purchases.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import main.views.PurchaseHiddenHeaderItem;

/**
 * Binding whose only field is the root header view, returned by getRoot().
 */
public final class ItemHiddenHeaderBinding implements ViewBinding {
  public final PurchaseHiddenHeaderItem rootView;

  public ItemHiddenHeaderBinding(PurchaseHiddenHeaderItem rootView, TextView textView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
