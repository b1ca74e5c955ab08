/*
 * Exposes the sale pager screen's views as final fields under a LinearLayout root: a
 * swipe-configurable pager with its tab strip and tab container, two toolbar views, and two
 * FrameLayout placeholders. Callers either inflate a fresh layout, optionally attaching it to a
 * parent, or call bind on a root they already have; both paths end in bind. bind checks the seven
 * ids in declaration order. The first id not found stops the search and becomes a
 * NullPointerException carrying that id's resource name.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.SwipeConfigurableViewPager;

/**
 * View binding for sale_pager_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class SalePagerControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SwipeConfigurableViewPager salePager;

  public final TabLayout salePagerTabs;

  public final FrameLayout salePagerTabsContainer;

  /**
   * Typed as a plain View, so bind only checks that a view with this id exists. Callers needing a
   * specific widget must cast it themselves.
   */
  public final View salePagerToolbar;

  /**
   * Like salePagerToolbar, this is held as a plain View with no type check beyond existence.
   */
  public final View salePagerToolbarFavorite;

  public final FrameLayout salesPlaceholder;

  public final FrameLayout salesPlaceholderFavorite;

  public SalePagerControllerBinding(LinearLayout rootView, SwipeConfigurableViewPager salePager,
      TabLayout salePagerTabs, FrameLayout salePagerTabsContainer, View salePagerToolbar,
      View salePagerToolbarFavorite, FrameLayout salesPlaceholder,
      FrameLayout salesPlaceholderFavorite) {
    this.rootView = rootView;
    this.salePager = salePager;
    this.salePagerTabs = salePagerTabs;
    this.salePagerTabsContainer = salePagerTabsContainer;
    this.salePagerToolbar = salePagerToolbar;
    this.salePagerToolbarFavorite = salePagerToolbarFavorite;
    this.salesPlaceholder = salesPlaceholder;
    this.salesPlaceholderFavorite = salesPlaceholderFavorite;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SalePagerControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SalePagerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached even when a parent is given. parent only supplies layout
    // params here; it receives the view only through the addView call, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sale_pager_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the freshly inflated root, never parent, whichever way
    // attachToParent is set.
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SalePagerControllerBinding bind(View rootView) {
    int id;
    // All seven views are required. A layout variant lacking either placeholder or either toolbar
    // cannot be bound, and the error names whichever of them comes first in this order.
    missingId: {
      id = R.id.salePager;
      SwipeConfigurableViewPager salePager = ViewBindings.findChildViewById(rootView, id);
      if (salePager == null) {
        break missingId;
      }

      id = R.id.salePagerTabs;
      TabLayout salePagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (salePagerTabs == null) {
        break missingId;
      }

      id = R.id.salePagerTabsContainer;
      FrameLayout salePagerTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (salePagerTabsContainer == null) {
        break missingId;
      }

      id = R.id.salePagerToolbar;
      View salePagerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (salePagerToolbar == null) {
        break missingId;
      }

      id = R.id.salePagerToolbarFavorite;
      View salePagerToolbarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (salePagerToolbarFavorite == null) {
        break missingId;
      }

      id = R.id.salesPlaceholder;
      FrameLayout salesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (salesPlaceholder == null) {
        break missingId;
      }

      id = R.id.salesPlaceholderFavorite;
      FrameLayout salesPlaceholderFavorite = ViewBindings.findChildViewById(rootView, id);
      if (salesPlaceholderFavorite == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a root element that is not a LinearLayout
      // fails with ClassCastException even when all ids were found.
      return new SalePagerControllerBinding((LinearLayout) rootView, salePager, salePagerTabs,
          salePagerTabsContainer, salePagerToolbar, salePagerToolbarFavorite, salesPlaceholder,
          salesPlaceholderFavorite);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
