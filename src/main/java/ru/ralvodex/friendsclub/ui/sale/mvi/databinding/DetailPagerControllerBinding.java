/*
 * Binds the sale detail pager layout, covering its pager, bad-sale view, indicator container,
 * toolbar, and the favourite and share views. inflate creates the layout and passes its root to
 * bind; bind also accepts a root inflated some other way. bind looks up the six children in a
 * fixed order. The first one it cannot find stops the search and is named in a
 * NullPointerException. When all are present, they are wrapped with the LinearLayout root in an
 * object whose fields never change.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.models.BadSaleModelView;

/**
 * View binding for detail_pager_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class DetailPagerControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ViewPager detailPager;

  public final BadSaleModelView detailPagerBadSale;

  public final FrameLayout detailPagerIndicator;

  public final Toolbar detailPagerToolbar;

  /**
   * Typed as View, so the lookup accepts any view class with this ID.
   */
  public final View favorite;

  public final View share;

  /**
   * favorite and share are both View, so swapping them compiles yet binds each field to the other
   * view; bind keeps the declared order.
   */
  public DetailPagerControllerBinding(LinearLayout rootView, ViewPager detailPager,
      BadSaleModelView detailPagerBadSale, FrameLayout detailPagerIndicator,
      Toolbar detailPagerToolbar, View favorite, View share) {
    this.rootView = rootView;
    this.detailPager = detailPager;
    this.detailPagerBadSale = detailPagerBadSale;
    this.detailPagerIndicator = detailPagerIndicator;
    this.detailPagerToolbar = detailPagerToolbar;
    this.favorite = favorite;
    this.share = share;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailPagerControllerBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  public static DetailPagerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps root as the return value; inflating with attach true would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.detail_pager_controller, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DetailPagerControllerBinding bind(View rootView) {
    int id;
    // A null lookup breaks here to the error code, with id still naming that lookup.
    missingId: {
      id = R.id.detailPager;
      // findChildViewById looks only at descendants, so an ID set on rootView itself is never
      // matched.
      ViewPager detailPager = ViewBindings.findChildViewById(rootView, id);
      if (detailPager == null) {
        break missingId;
      }

      id = R.id.detailPagerBadSale;
      BadSaleModelView detailPagerBadSale = ViewBindings.findChildViewById(rootView, id);
      if (detailPagerBadSale == null) {
        break missingId;
      }

      id = R.id.detailPagerIndicator;
      FrameLayout detailPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailPagerIndicator == null) {
        break missingId;
      }

      id = R.id.detailPagerToolbar;
      Toolbar detailPagerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailPagerToolbar == null) {
        break missingId;
      }

      id = R.id.favorite;
      View favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new DetailPagerControllerBinding((LinearLayout) rootView, detailPager,
          detailPagerBadSale, detailPagerIndicator, detailPagerToolbar, favorite, share);
    }
    // id is the failing lookup's ID, e.g. share when every other view exists but share does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
