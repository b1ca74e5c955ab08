/*
 * Binds a balance placeholder view that holds its layout's children directly. inflate inserts the
 * layout into parent and passes parent to bind. bind requires a MaterialTextView and a TextView
 * found by id, then casts the root to BalancePlaceholderView.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.BalancePlaceholderView;

public final class ViewBalancePlaceholderBinding implements ViewBinding {
  public final BalancePlaceholderView rootView;

  /**
   * Looked up from R.id.textView before balanceTitle, so when both are absent the error names
   * textView.
   */
  public final MaterialTextView textView;

  public final TextView balanceTitle;

  public ViewBalancePlaceholderBinding(BalancePlaceholderView rootView, MaterialTextView textView,
      TextView balanceTitle) {
    this.rootView = rootView;
    this.textView = textView;
    this.balanceTitle = balanceTitle;
  }

  @Override
  public BalancePlaceholderView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewBalancePlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The caller must supply the container, because the layout brings no root of its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent. No separate root view is created, so parent
    // becomes the binding's root.
    inflater.inflate(R.layout.view_balance_placeholder, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBalancePlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.balanceTitle;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      // The cast means parent, or any view passed to bind, must be a BalancePlaceholderView.
      return new ViewBalancePlaceholderBinding((BalancePlaceholderView) rootView, textView,
          balanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
