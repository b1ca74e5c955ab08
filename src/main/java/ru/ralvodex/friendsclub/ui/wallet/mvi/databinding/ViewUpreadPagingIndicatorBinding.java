/*
 * Binds a title text and the LinearLayoutCompat indicators container of one layout. inflate adds
 * the layout into a parent and binds against that parent. bind checks rootView for null, then
 * looks up the two children in turn and throws as soon as one is missing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_upread_paging_indicator.xml: the View root and the views its callers read.
 */
public final class ViewUpreadPagingIndicatorBinding implements ViewBinding {
  public final View rootView;

  public final TextView titleText;

  public final LinearLayoutCompat indicatorsContainer;

  public ViewUpreadPagingIndicatorBinding(View rootView, TextView titleText,
      LinearLayoutCompat indicatorsContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.indicatorsContainer = indicatorsContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewUpreadPagingIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_upread_paging_indicator, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewUpreadPagingIndicatorBinding bind(View rootView) {
    // A null root fails here with a message naming rootView, before any lookup runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (titleText == null) {
      // The message carries the id's name as fixed text, so it needs no Resources call, and it
      // must be edited by hand if the id is renamed.
      throw new NullPointerException("Missing required view with ID: title_text");
    }
    LinearLayoutCompat indicatorsContainer = ViewBindings.findChildViewById(rootView, R.id.indicators_container);
    if (indicatorsContainer == null) {
      throw new NullPointerException("Missing required view with ID: indicators_container");
    }
    // Reached only when both lookups returned non-null views.
    return new ViewUpreadPagingIndicatorBinding(rootView, titleText, indicatorsContainer);
  }
}
