/*
 * Holds typed references to the card info screen's root FrameLayout and its children: an error
 * panel wrapped in its own binding, an Epoxy list, a spinner and a progress bar. inflate creates
 * the layout without attaching it and hands the root to bind, which looks up each child in turn.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;

import ru.ralvodex.friendsclub.R;

public final class CardInfoControllerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ViewPrivilegesErrorBinding privilegesError;

  public final EpoxyRecyclerView list;

  public final SpinKitView spinner;

  public final ProgressBar loading;

  public CardInfoControllerBinding(FrameLayout rootView, ViewPrivilegesErrorBinding privilegesError,
      EpoxyRecyclerView list, SpinKitView spinner, ProgressBar loading) {
    this.rootView = rootView;
    this.privilegesError = privilegesError;
    this.list = list;
    this.spinner = spinner;
    this.loading = loading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardInfoControllerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing parent with attachToRoot false lets it supply layout params while the caller decides
    // where to add the view.
    View rootView = inflater.inflate(2131558464, parent, false);
    return bind(rootView);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CardInfoControllerBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the missing view's ID; e.g. a
    // layout without the spinner ends with that ID's resource name in the message.
    missingId: {
      id = R.id.error;
      View privilegesError = ViewBindings.findChildViewById(rootView, id);
      if (privilegesError == null) {
        break missingId;
      }
      ViewPrivilegesErrorBinding binding_privilegesError = ViewPrivilegesErrorBinding.bind(privilegesError);

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinKitView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast.
      return new CardInfoControllerBinding((FrameLayout) rootView, binding_privilegesError, list,
          spinner, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
