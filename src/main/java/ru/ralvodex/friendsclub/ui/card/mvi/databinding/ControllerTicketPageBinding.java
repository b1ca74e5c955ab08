/*
 * Groups the views of controller_ticket_page under a MotionLayout root: balance text and its
 * shimmer, chip and header containers, an error page, a placeholder, a second MotionLayout field,
 * the showcase link and list, a swipe-refresh container, the tickets list and a title. The class
 * has no inflate or bind method, so the constructor is the only way to build one.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.PlaceholderView;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for controller_ticket_page.xml: the MotionLayout root and the views its callers
 * read.
 */
public final class ControllerTicketPageBinding implements ViewBinding {
  public final MotionLayout rootView;

  public final MaterialTextView balance;

  public final ShimmerFrameLayout balanceShimmer;

  public final LinearLayoutCompat chipsContainer;

  public final LinearLayoutCompat header;

  public final ErrorPageView error;

  public final PlaceholderView placeholder;

  public final MotionLayout motionLayout;

  public final MaterialTextView showcaseAll;

  public final EpoxyRecyclerView showcaseList;

  public final SwipeRefreshLayout swipeRefresh;

  public final EpoxyRecyclerView ticketsList;

  public final MaterialTextView title;

  /**
   * Stores all thirteen references as passed, with no checks. rootView and motionLayout are
   * separate parameters and are kept separately, even though both have the same type.
   */
  public ControllerTicketPageBinding(MotionLayout rootView, MaterialTextView balance,
      ShimmerFrameLayout balanceShimmer, LinearLayoutCompat chipsContainer,
      LinearLayoutCompat header, ErrorPageView error, PlaceholderView placeholder,
      MotionLayout motionLayout, MaterialTextView showcaseAll, EpoxyRecyclerView showcaseList,
      SwipeRefreshLayout swipeRefresh, EpoxyRecyclerView ticketsList, MaterialTextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceShimmer = balanceShimmer;
    this.chipsContainer = chipsContainer;
    this.header = header;
    this.error = error;
    this.placeholder = placeholder;
    this.motionLayout = motionLayout;
    this.showcaseAll = showcaseAll;
    this.showcaseList = showcaseList;
    this.swipeRefresh = swipeRefresh;
    this.ticketsList = ticketsList;
    this.title = title;
  }

  /**
   * Returns the rootView passed to the constructor, which is not necessarily the same object as
   * the motionLayout field.
   */
  @Override
  public MotionLayout getRoot() {
    return rootView;
  }
}
