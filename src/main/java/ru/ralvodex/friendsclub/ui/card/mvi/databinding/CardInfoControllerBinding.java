package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for the card info screen: a FrameLayout root holding the privileges error include,
 * the list and the spinner.
 */
public final class CardInfoControllerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ViewPrivilegesErrorBinding privilegesError;

  public final EpoxyRecyclerView list;

  public final SpinKitView spinner;

  public CardInfoControllerBinding(FrameLayout rootView,
      ViewPrivilegesErrorBinding privilegesError, EpoxyRecyclerView list,
      SpinKitView spinner) {
    this.rootView = rootView;
    this.privilegesError = privilegesError;
    this.list = list;
    this.spinner = spinner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching to parent; parent only supplies layout params. Every listed view
   * must exist, or a NullPointerException names the resource of the first one not found.
   */
  public static CardInfoControllerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558464, parent, false);
    int id;
    missingId: {
      id = 2131362573;
      // id always holds the last id tried, so the failure message names the missing view.
      View privilegesError = ViewBindings.a(id, rootView);
      if (privilegesError == null) {
        break missingId;
      }

      // Child views of the included privileges error layout
      int childId;
      // All three children of the include must be present. Failures here are named through the
      // include's resources.
      missingChildId: {
        childId = 2131362443;
        if ((MaterialTextView) ViewBindings.a(childId, privilegesError) == null) {
          break missingChildId;
        }
        // Assumes the include's root is a LinearLayout; any other type throws ClassCastException.
        LinearLayout errorLayout = (LinearLayout) privilegesError;

        childId = 2131363532;
        MaterialTextView errorText = (MaterialTextView) ViewBindings.a(childId, privilegesError);
        if (errorText == null) {
          break missingChildId;
        }

        childId = 2131363957;
        if ((MaterialTextView) ViewBindings.a(childId, privilegesError) == null) {
          break missingChildId;
        }
        ViewPrivilegesErrorBinding binding_privilegesError =
            new ViewPrivilegesErrorBinding(errorLayout, errorLayout, errorText);

        id = 2131363017;
        EpoxyRecyclerView list = (EpoxyRecyclerView) ViewBindings.a(id, rootView);
        if (list == null) {
          break missingId;
        }

        id = 2131363021;
        SpinKitView spinner = (SpinKitView) ViewBindings.a(id, rootView);
        if (spinner == null) {
          break missingId;
        }

        // rootView must be a FrameLayout, or the cast throws.
        return new CardInfoControllerBinding((FrameLayout) rootView, binding_privilegesError, list,
            spinner);
      }
      String missingChild = privilegesError.getResources().getResourceName(childId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
