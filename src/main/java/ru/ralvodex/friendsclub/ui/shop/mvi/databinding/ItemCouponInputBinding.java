/*
 * Gives typed access to the coupon entry layout: a custom edit text, a TextInputLayout and a
 * submit button. inflate adds the merge layout's views to the caller's parent and binds the
 * parent, which becomes the root. bind can also be called on any tree already holding the three
 * views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_coupon_input.xml: the View root and the views its callers read.
 */
public final class ItemCouponInputBinding implements ViewBinding {
  public final View rootView;

  /**
   * CustomTextInputEditText is the app's own type; the lookup in bind casts to it, so a different
   * view type under this id throws ClassCastException there.
   */
  public final CustomTextInputEditText editText;

  public final TextInputLayout inputLayout;

  public final Button submitButton;

  public ItemCouponInputBinding(View rootView, CustomTextInputEditText editText, TextInputLayout inputLayout,
      Button submitButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemCouponInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked first because a merge layout cannot be inflated without a parent to attach to; the
    // exception message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_coupon_input, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemCouponInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      CustomTextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ItemCouponInputBinding(rootView, editText, inputLayout, submitButton);
    }
    // Example: with editText and inputLayout found but submitButton missing, id is
    // R.id.submitButton and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
