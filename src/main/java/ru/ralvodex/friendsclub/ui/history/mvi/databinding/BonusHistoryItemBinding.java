/*
 * Binds the bonus_history_item layout, which is inflated as a merge into a caller's container.
 * inflate adds its views to parent, and bind then finds the date, sum and title text views under
 * that same parent. The binding's root is the parent itself, so getRoot returns the caller's
 * container, not a view the layout created.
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
 * View binding for bonus_history_item.xml: the View root and the views its callers read.
 */
public final class BonusHistoryItemBinding implements ViewBinding {
  public final View rootView;

  public final TextView date;

  public final TextView sum;

  public final TextView title;

  public BonusHistoryItemBinding(View rootView, TextView date, TextView sum, TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.sum = sum;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static BonusHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The explicit check gives a NullPointerException named parent before inflation, since merged
    // content cannot be inflated without a container to receive it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bonus_history_item, parent);
    // bind is given parent, not the inflate result, because the merged views have no root of their
    // own.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static BonusHistoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, since rootView is kept as a plain View.
      return new BonusHistoryItemBinding(rootView, date, sum, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
