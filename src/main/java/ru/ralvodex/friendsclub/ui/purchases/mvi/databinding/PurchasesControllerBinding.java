/*
 * Binds the purchases controller layout so screen code reads its buttons, list, counter,
 * placeholder and add view through typed fields. inflate creates the hierarchy and delegates to
 * bind, which can also take a root inflated elsewhere. bind does seven lookups in a fixed order
 * and returns a binding only when every one finds a view. Otherwise it throws naming the first
 * missing ID. The public fields are final, so a binding always refers to the single hierarchy it
 * was made from.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for purchases_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class PurchasesControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button addButton;

  public final Button addChangeButton;

  public final Button doneButton;

  public final EpoxyRecyclerView list;

  public final TextView purchasesBasketCount;

  public final FrameLayout purchasesControllerEmptyPlaceholder;

  /**
   * Declared as View, so code reading it gets only View methods unless it casts.
   */
  public final View purchasesControllerFabAdd;

  /**
   * The three Button arguments share a type, so passing them in the wrong order still compiles and
   * binds the wrong buttons; bind keeps the declared order.
   */
  public PurchasesControllerBinding(LinearLayout rootView, Button addButton, Button addChangeButton,
      Button doneButton, EpoxyRecyclerView list, TextView purchasesBasketCount,
      FrameLayout purchasesControllerEmptyPlaceholder, View purchasesControllerFabAdd) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addChangeButton = addChangeButton;
    this.doneButton = doneButton;
    this.list = list;
    this.purchasesBasketCount = purchasesBasketCount;
    this.purchasesControllerEmptyPlaceholder = purchasesControllerEmptyPlaceholder;
    this.purchasesControllerFabAdd = purchasesControllerFabAdd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PurchasesControllerBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached root: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PurchasesControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params for the root; attachToParent is handled by
    // addView below, so root rather than parent goes to bind.
    View root = inflater.inflate(R.layout.purchases_controller, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException; true
      // therefore requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PurchasesControllerBinding bind(View rootView) {
    int id;
    // Every lookup below breaks out of this block on null, leaving id set to the ID that was not
    // found.
    missingId: {
      id = R.id.addButton;
      // The result type is inferred from the variable, so a view with this ID that is not a Button
      // fails here with ClassCastException, not with the missing-view message.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addChangeButton;
      Button addChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (addChangeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.purchasesBasketCount;
      TextView purchasesBasketCount = ViewBindings.findChildViewById(rootView, id);
      if (purchasesBasketCount == null) {
        break missingId;
      }

      id = R.id.purchasesControllerEmptyPlaceholder;
      FrameLayout purchasesControllerEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (purchasesControllerEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.purchasesControllerFabAdd;
      // Assigned to View, so this lookup cannot fail on the view's class, only on its absence.
      View purchasesControllerFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (purchasesControllerFabAdd == null) {
        break missingId;
      }

      // Runs only after all seven views are found; the root must also be a LinearLayout or the
      // cast throws.
      return new PurchasesControllerBinding((LinearLayout) rootView, addButton, addChangeButton,
          doneButton, list, purchasesBasketCount, purchasesControllerEmptyPlaceholder,
          purchasesControllerFabAdd);
    }
    // If both list and purchasesBasketCount are absent, id holds list, since it is looked up
    // first, and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
