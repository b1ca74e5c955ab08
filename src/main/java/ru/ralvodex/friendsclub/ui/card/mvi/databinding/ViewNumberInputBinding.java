/*
 * Holds the root of the number input layout with its EditText and TabLayout, so callers reach them
 * without repeated lookups. bind is the only factory. It looks up each child by id, stops at the
 * first one missing and throws, so a binding made by bind never holds a null view.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_number_input.xml: the View root and the views its callers read.
 */
public final class ViewNumberInputBinding implements ViewBinding {
  public final View rootView;

  public final EditText input;

  public final TabLayout tabLayout;

  public ViewNumberInputBinding(View rootView, EditText input, TabLayout tabLayout) {
    this.rootView = rootView;
    this.input = input;
    this.tabLayout = tabLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewNumberInputBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id keeps the last
    // id tried, so if input is found but tabLayout is not, the message names tabLayout.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewNumberInputBinding(rootView, input, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
