/*
 * Holds typed references to the views of controller_showcase_page under a MotionLayout root. These
 * are a balance view, a chips row, a close button, two placeholders, a subtitle, a swipe-refresh
 * container and the tickets list. Both inflate paths create the root detached, add it to the
 * parent only on request, and pass it to bind. bind looks each view up in a fixed order and builds
 * one object whose fields never change afterwards.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.PlaceholderView;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.ShowcaseBalanceView;

/**
 * View binding for controller_showcase_page.xml: the MotionLayout root and the views its callers
 * read.
 */
public final class ControllerShowcasePageBinding implements ViewBinding {
  public final MotionLayout rootView;

  public final ShowcaseBalanceView balance;

  public final LinearLayout chips;

  public final Button closeButton;

  public final PlaceholderView placeholder;

  public final FrameLayout showcasePlaceholder;

  public final TextView subtitle;

  public final SwipeRefreshLayout ticketsContainer;

  public final EpoxyRecyclerView ticketsList;

  /**
   * Takes all nine references without checks; only bind makes sure they were found.
   */
  public ControllerShowcasePageBinding(MotionLayout rootView, ShowcaseBalanceView balance,
      LinearLayout chips, Button closeButton, PlaceholderView placeholder,
      FrameLayout showcasePlaceholder, TextView subtitle, SwipeRefreshLayout ticketsContainer,
      EpoxyRecyclerView ticketsList) {
    this.rootView = rootView;
    this.balance = balance;
    this.chips = chips;
    this.closeButton = closeButton;
    this.placeholder = placeholder;
    this.showcasePlaceholder = showcasePlaceholder;
    this.subtitle = subtitle;
    this.ticketsContainer = ticketsContainer;
    this.ticketsList = ticketsList;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and the root's layout_ attributes
   * are not resolved against a container.
   */
  public static ControllerShowcasePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerShowcasePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false the parent only lends layout params. When attachToParent is true the add
    // happens below, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.controller_showcase_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerShowcasePageBinding bind(View rootView) {
    int id;
    // The order of checks is balance, chips, closeButton, placeholder, showcasePlaceholder,
    // subtitle, ticketsContainer, ticketsList. If subtitle and ticketsList were both absent, only
    // subtitle would be reported.
    missingId: {
      id = R.id.balance;
      ShowcaseBalanceView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chips;
      LinearLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.showcasePlaceholder;
      FrameLayout showcasePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (showcasePlaceholder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ticketsContainer;
      SwipeRefreshLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContainer == null) {
        break missingId;
      }

      id = R.id.ticketsList;
      EpoxyRecyclerView ticketsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsList == null) {
        break missingId;
      }

      // The root must be a MotionLayout; a root of any other type throws ClassCastException at
      // this cast.
      return new ControllerShowcasePageBinding((MotionLayout) rootView, balance, chips, closeButton,
          placeholder, showcasePlaceholder, subtitle, ticketsContainer, ticketsList);
    }
    // The int id is turned into a package:type/entry name so the exception names the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
