/*
 * Binds six children of one layout: a title, a TextInputEditText, an EditText, two
 * TextInputLayouts and a description text view. bind looks them up in a fixed order and throws a
 * NullPointerException naming the first absent id, so any binding it returns has every field set.
 * The root is stored as the View given, with no cast.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

public final class LayoutShippingMethodBinding implements ViewBinding {
  /**
   * Plain View root, returned unchanged by getRoot.
   */
  public final View rootView;

  /**
   * titleView, textInput and textInputLayout are filled from ids with the layout_shipping_method_
   * prefix, not from ids matching their field names.
   */
  public final MaterialTextView titleView;

  public final TextInputEditText textInput;

  public final TextInputLayout textInputLayout;

  public final TextView shippingMethodDescription;

  /**
   * Typed as EditText, unlike textInput, so only EditText methods are available without a cast.
   */
  public final EditText shippingMethodInput;

  public final TextInputLayout shippingMethodLayout;

  public LayoutShippingMethodBinding(View rootView, MaterialTextView titleView,
      TextInputEditText textInput, TextInputLayout textInputLayout,
      TextView shippingMethodDescription, EditText shippingMethodInput,
      TextInputLayout shippingMethodLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.shippingMethodDescription = shippingMethodDescription;
    this.shippingMethodInput = shippingMethodInput;
    this.shippingMethodLayout = shippingMethodLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutShippingMethodBinding bind(View rootView) {
    int id;
    missingId: {
      // For example, if only shippingMethodInput is missing, the first four lookups pass and the
      // exception names that id.
      id = R.id.layout_shipping_method_title_view;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.layout_shipping_method_text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.layout_shipping_method_text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.shippingMethodDescription;
      TextView shippingMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodDescription == null) {
        break missingId;
      }

      id = R.id.shippingMethodInput;
      EditText shippingMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodInput == null) {
        break missingId;
      }

      id = R.id.shippingMethodLayout;
      TextInputLayout shippingMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. textInputLayout and
      // shippingMethodLayout share a type, so swapping them would still compile.
      return new LayoutShippingMethodBinding(rootView, titleView, textInput, textInputLayout,
          shippingMethodDescription, shippingMethodInput, shippingMethodLayout);
    }
    // getResourceName resolves the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
