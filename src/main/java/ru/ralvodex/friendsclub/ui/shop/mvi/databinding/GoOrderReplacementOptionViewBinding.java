/*
 * Gives typed access to the single MaterialTextView in a GoOrderReplacementOptionView. Callers
 * either inflate the layout into such a view, which adds the children to it and binds at once, or
 * call bind on an instance that already holds those children. The root of the returned binding is
 * the container that was passed in.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import go.orderdetail.list.model.GoOrderReplacementOptionView;

import ru.ralvodex.friendsclub.R;

public final class GoOrderReplacementOptionViewBinding implements ViewBinding {
  public final GoOrderReplacementOptionView rootView;

  public final MaterialTextView textView;

  public GoOrderReplacementOptionViewBinding(GoOrderReplacementOptionView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public GoOrderReplacementOptionView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderReplacementOptionViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejecting null here gives a clear message before LayoutInflater runs, since this layout
    // needs a parent to hold its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_order_replacement_option_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderReplacementOptionViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if rootView is any other container type, even when the
      // text view was found.
      return new GoOrderReplacementOptionViewBinding((GoOrderReplacementOptionView) rootView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
