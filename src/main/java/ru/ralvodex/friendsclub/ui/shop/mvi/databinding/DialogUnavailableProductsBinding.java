/*
 * Builds typed references to two progress buttons, a recycler list, a title and a message in one
 * dialog layout. The single inflate method both creates the view tree, with no parent, and binds
 * it, so the class has no separate bind entry point. Lookups run in a fixed order and stop at the
 * first absent child, raising a NullPointerException with that child's resource name. The fields
 * are public and final, so callers read them directly once inflate returns.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

public final class DialogUnavailableProductsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton buttonPrimary;

  @NonNull
  public final ProgressButton buttonSecondary;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView messageView;

  public DialogUnavailableProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton buttonPrimary, @NonNull ProgressButton buttonSecondary,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull MaterialTextView titleView,
      @NonNull MaterialTextView messageView) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @NonNull
  public static DialogUnavailableProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root attributes that need a container are
    // dropped, and the caller must place the view itself.
    View rootView = inflater.inflate(2131558587, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = 2131362484;
      ProgressButton buttonPrimary = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = 2131362485;
      ProgressButton buttonSecondary = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = 2131362486;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362487;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362488;
      MaterialTextView messageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails here with a ClassCastException after all five lookups have succeeded.
      return new DialogUnavailableProductsBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary, recyclerView, titleView, messageView);
    }
    // Reached only through break, so id holds the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
