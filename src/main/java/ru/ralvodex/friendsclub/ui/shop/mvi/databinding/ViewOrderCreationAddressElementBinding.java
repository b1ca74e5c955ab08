/*
 * Holds an address text view, entrance, flat and floor inputs, and a placeholder frame, all found
 * beneath a caller-supplied root. inflate attaches the layout to a required parent and binds
 * against that parent, so the binding's root is the parent. bind on its own works on any view that
 * is already inflated. Lookups stop at the first absent ID and raise a NullPointerException naming
 * it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_order_creation_address_element.xml: the View root and the views its callers
 * read.
 */
public final class ViewOrderCreationAddressElementBinding implements ViewBinding {
  public final View rootView;

  public final TextView address;

  public final EditText entrance;

  public final EditText flat;

  public final EditText floor;

  public final FrameLayout placeholder;

  /**
   * The three EditText parameters sit side by side, so passing them in another order compiles but
   * mislabels entrance, flat and floor.
   */
  public ViewOrderCreationAddressElementBinding(View rootView, TextView address, EditText entrance,
      EditText flat, EditText floor, FrameLayout placeholder) {
    this.rootView = rootView;
    this.address = address;
    this.entrance = entrance;
    this.flat = flat;
    this.floor = floor;
    this.placeholder = placeholder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewOrderCreationAddressElementBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejects null before inflating, because the views must be attached to parent for bind to find
    // them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_order_creation_address_element, parent);
    // Searches every child of parent, including any it held before this call.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOrderCreationAddressElementBinding bind(View rootView) {
    // Declared outside the labeled block so the failing ID outlives the break.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.entrance;
      EditText entrance = ViewBindings.findChildViewById(rootView, id);
      if (entrance == null) {
        break missingId;
      }

      id = R.id.flat;
      EditText flat = ViewBindings.findChildViewById(rootView, id);
      if (flat == null) {
        break missingId;
      }

      id = R.id.floor;
      EditText floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means address and the three inputs were all found.
      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new ViewOrderCreationAddressElementBinding(rootView, address, entrance, flat, floor,
          placeholder);
    }
    // Resolves the ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
