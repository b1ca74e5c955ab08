/*
 * Holds typed references to the payment-method item's icon, name, trash button, trash container,
 * trash progress bar and placeholder, together with the root they were found under. inflate adds
 * the layout's views to a required parent and binds against that parent, while bind on its own
 * works on a view that is already inflated. Lookups follow a fixed order, and the first absent ID
 * ends the search with a NullPointerException naming it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_payment_method.xml: the View root and the views its callers read.
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  public final View rootView;

  public final ImageView itemPaymentMethodIcon;

  public final TextView itemPaymentMethodName;

  public final Button itemPaymentMethodTrashBtn;

  public final FrameLayout itemPaymentMethodTrashContainer;

  public final ProgressBar itemPaymentMethodTrashProgress;

  public final FrameLayout placeholder;

  public ItemPaymentMethodBinding(View rootView, ImageView itemPaymentMethodIcon,
      TextView itemPaymentMethodName, Button itemPaymentMethodTrashBtn,
      FrameLayout itemPaymentMethodTrashContainer,
      ProgressBar itemPaymentMethodTrashProgress, FrameLayout placeholder) {
    this.rootView = rootView;
    this.itemPaymentMethodIcon = itemPaymentMethodIcon;
    this.itemPaymentMethodName = itemPaymentMethodName;
    this.itemPaymentMethodTrashBtn = itemPaymentMethodTrashBtn;
    this.itemPaymentMethodTrashContainer = itemPaymentMethodTrashContainer;
    this.itemPaymentMethodTrashProgress = itemPaymentMethodTrashProgress;
    this.placeholder = placeholder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Null is rejected up front because the views are inflated directly into parent, and bind then
    // searches that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, the returned binding's root is parent itself and
    // not a newly created view.
    inflater.inflate(R.layout.item_payment_method, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemPaymentMethodBinding bind(View rootView) {
    // Kept outside the labeled block so that the failing ID survives the break and reaches the
    // error path.
    int id;
    missingId: {
      id = R.id.itemPaymentMethodIcon;
      ImageView itemPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.itemPaymentMethodName;
      TextView itemPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodName == null) {
        break missingId;
      }

      id = R.id.itemPaymentMethodTrashBtn;
      Button itemPaymentMethodTrashBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodTrashBtn == null) {
        break missingId;
      }

      id = R.id.itemPaymentMethodTrashContainer;
      FrameLayout itemPaymentMethodTrashContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodTrashContainer == null) {
        break missingId;
      }

      // Example: if only the progress bar is absent, the first four lookups succeed, id is left as
      // R.id.itemPaymentMethodTrashProgress, and placeholder is never looked up.
      id = R.id.itemPaymentMethodTrashProgress;
      ProgressBar itemPaymentMethodTrashProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodTrashProgress == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Only reached after all six lookups have returned non-null views, so the binding is never
      // partly filled.
      return new ItemPaymentMethodBinding(rootView, itemPaymentMethodIcon, itemPaymentMethodName,
          itemPaymentMethodTrashBtn, itemPaymentMethodTrashContainer, itemPaymentMethodTrashProgress,
          placeholder);
    }
    // Converts the last attempted ID into its resource name, so the message says which view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
