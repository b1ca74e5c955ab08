/*
 * Holds the preferred-sales screen's views under a LinearLayout root: an Epoxy list, a
 * not-authorized state view, and the swipe-refresh wrapper. Both inflate overloads create the
 * layout without attaching it, optionally add it to a parent, and then bind it. bind looks up the
 * three ids in order and throws with the name of the first one that is missing.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model.SalesPreferredNotAuthorizedModelView;

/**
 * View binding for sales_preferred_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class SalesPreferredControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView saleList;

  public final SalesPreferredNotAuthorizedModelView salesPreferredNotAuthorized;

  public final SwipeRefreshLayout salesPreferredRecyclerSwipe;

  public SalesPreferredControllerBinding(LinearLayout rootView, EpoxyRecyclerView saleList,
      SalesPreferredNotAuthorizedModelView salesPreferredNotAuthorized,
      SwipeRefreshLayout salesPreferredRecyclerSwipe) {
    this.rootView = rootView;
    this.saleList = saleList;
    this.salesPreferredNotAuthorized = salesPreferredNotAuthorized;
    this.salesPreferredRecyclerSwipe = salesPreferredRecyclerSwipe;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SalesPreferredControllerBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root's XML layout params
    // are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  public static SalesPreferredControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws. With false, parent is
    // only used for layout params.
    View root = inflater.inflate(R.layout.sales_preferred_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SalesPreferredControllerBinding bind(View rootView) {
    int id;
    // All three views are required, so a layout variant missing any of them cannot be bound. id
    // tracks the current lookup, so a break reports the view that was absent.
    missingId: {
      id = R.id.saleList;
      EpoxyRecyclerView saleList = ViewBindings.findChildViewById(rootView, id);
      if (saleList == null) {
        break missingId;
      }

      id = R.id.salesPreferredNotAuthorized;
      SalesPreferredNotAuthorizedModelView salesPreferredNotAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (salesPreferredNotAuthorized == null) {
        break missingId;
      }

      id = R.id.salesPreferredRecyclerSwipe;
      SwipeRefreshLayout salesPreferredRecyclerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (salesPreferredRecyclerSwipe == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the cast is reached only after
      // all three lookups pass.
      return new SalesPreferredControllerBinding((LinearLayout) rootView, saleList,
          salesPreferredNotAuthorized, salesPreferredRecyclerSwipe);
    }
    // The exception message carries the resource name of the id left in id when the block was
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
