/*
 * Groups an already built row root with its date, sum and number text views, a compact error view
 * and a spinner, so one object carries every view a purchase history row may show. Callers pass
 * views they found themselves: the constructor looks nothing up and checks nothing, and getRoot
 * returns rootView as given.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.ui.core.common.CompactErrorView;

/**
 * View binding for anniversary_purchase_history_item.xml: the View root and the views its callers
 * read.
 */
public final class AnniversaryPurchaseHistoryItemBinding implements ViewBinding {
  public final View rootView;

  public final TextView date;

  public final CompactErrorView compactError;

  public final SpinKitView loader;

  public final TextView anniversaryPurchaseNomer;

  public final TextView sum;

  public AnniversaryPurchaseHistoryItemBinding(View rootView, TextView date,
      CompactErrorView compactError, SpinKitView loader, TextView anniversaryPurchaseNomer,
      TextView sum) {
    this.rootView = rootView;
    this.date = date;
    this.compactError = compactError;
    this.loader = loader;
    this.anniversaryPurchaseNomer = anniversaryPurchaseNomer;
    this.sum = sum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
