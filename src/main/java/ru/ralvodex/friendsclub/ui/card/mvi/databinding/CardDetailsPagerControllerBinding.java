/*
 * Holds typed references to the back button, view pager and tab strip of the
 * card_details_pager_controller layout. Both inflate paths create the root detached, add it to the
 * parent only on request, and pass it to bind. bind looks up btnBack, pager and tabs in that order
 * and builds one object whose fields never change afterwards.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for card_details_pager_controller.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class CardDetailsPagerControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnBack;

  public final ViewPager pager;

  public final TabLayout tabs;

  public CardDetailsPagerControllerBinding(LinearLayout rootView, Button btnBack, ViewPager pager,
      TabLayout tabs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is not attached, and its layout_
   * attributes are not resolved against any container.
   */
  public static CardDetailsPagerControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardDetailsPagerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so parent only supplies layout params; adding the view is left to the check
    // below. That check needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_details_pager_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardDetailsPagerControllerBinding bind(View rootView) {
    int id;
    // If btnBack and tabs were both absent, only btnBack would be reported, since the first null
    // breaks out and id still holds its value.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CardDetailsPagerControllerBinding((LinearLayout) rootView, btnBack, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
