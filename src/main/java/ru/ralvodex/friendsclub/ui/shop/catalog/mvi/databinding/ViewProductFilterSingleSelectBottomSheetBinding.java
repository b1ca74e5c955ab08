/*
 * Inflates or wraps the single-select filter bottom sheet layout and exposes its LinearLayout
 * root, the EpoxyRecyclerView list and the title TextView. Both inflate overloads end in bind,
 * which looks up each child by id and builds the binding. A caller that already holds the inflated
 * view can call bind directly.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

public final class ViewProductFilterSingleSelectBottomSheetBinding implements ViewBinding {
  public final LinearLayout root;

  public final EpoxyRecyclerView list;

  public final TextView title;

  public ViewProductFilterSingleSelectBottomSheetBinding(LinearLayout root, EpoxyRecyclerView list,
      TextView title) {
    this.root = root;
    this.list = list;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached with no parent, so the root gets no layout params derived from a parent.
   */
  public static ViewProductFilterSingleSelectBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProductFilterSingleSelectBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent's
    // type. The view is added by addView only when asked, so attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.view_product_filter_single_select_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewProductFilterSingleSelectBottomSheetBinding bind(View rootView) {
    // id always holds the view currently being looked up, so breaking out of the block leaves the
    // missing one's id for the message; for example, a layout without the title reaches the throw
    // with R.id.title.
    int id;
    missingId: {
      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ViewProductFilterSingleSelectBottomSheetBinding((LinearLayout) rootView, list,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
