/*
 * Binds a numeric keypad: an action holder frame, ten digit buttons and a backspace image found
 * under one root. inflate adds numeric_board_view into a required parent and binds against that
 * parent, so getRoot returns the parent, not a layout view. bind resolves twelve ids one after
 * another: the holder first, digits 0 to 9 next and backspace last. It stops at the first absent
 * one with an exception that names it. Callers get one field per key and no indexed access to the
 * digits.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for numeric_board_view.xml: the View root and the views its callers read.
 */
public final class NumericBoardViewBinding implements ViewBinding {
  public final View rootView;

  /**
   * This is a FrameLayout rather than a button; the binding only exposes it and puts nothing
   * inside it.
   */
  public final FrameLayout numericBoardViewActionHolder;

  public final Button numericBoardViewButton0;

  public final Button numericBoardViewButton1;

  public final Button numericBoardViewButton2;

  public final Button numericBoardViewButton3;

  public final Button numericBoardViewButton4;

  public final Button numericBoardViewButton5;

  public final Button numericBoardViewButton6;

  public final Button numericBoardViewButton7;

  public final Button numericBoardViewButton8;

  public final Button numericBoardViewButton9;

  /**
   * Typed ImageView, not Button, so it has no button text; a view of another class under this id
   * fails with a ClassCastException when bind assigns it.
   */
  public final ImageView numericBoardViewButtonBackspace;

  /**
   * Takes the thirteen views by position, with the digits in order 0 to 9. Swapping two Button
   * arguments still compiles and maps the wrong key. bind is the caller that guarantees none of
   * them is null.
   */
  public NumericBoardViewBinding(View rootView, FrameLayout numericBoardViewActionHolder,
      Button numericBoardViewButton0, Button numericBoardViewButton1,
      Button numericBoardViewButton2, Button numericBoardViewButton3,
      Button numericBoardViewButton4, Button numericBoardViewButton5,
      Button numericBoardViewButton6, Button numericBoardViewButton7,
      Button numericBoardViewButton8, Button numericBoardViewButton9,
      ImageView numericBoardViewButtonBackspace) {
    this.rootView = rootView;
    this.numericBoardViewActionHolder = numericBoardViewActionHolder;
    this.numericBoardViewButton0 = numericBoardViewButton0;
    this.numericBoardViewButton1 = numericBoardViewButton1;
    this.numericBoardViewButton2 = numericBoardViewButton2;
    this.numericBoardViewButton3 = numericBoardViewButton3;
    this.numericBoardViewButton4 = numericBoardViewButton4;
    this.numericBoardViewButton5 = numericBoardViewButton5;
    this.numericBoardViewButton6 = numericBoardViewButton6;
    this.numericBoardViewButton7 = numericBoardViewButton7;
    this.numericBoardViewButton8 = numericBoardViewButton8;
    this.numericBoardViewButton9 = numericBoardViewButton9;
    this.numericBoardViewButtonBackspace = numericBoardViewButtonBackspace;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static NumericBoardViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent must be present because the inflated views are attached to it, and bind then uses it
    // as the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice on one parent adds a second set of keys. findChildViewById walks the
    // children in order and returns the first match, so the binding points at the first set.
    inflater.inflate(R.layout.numeric_board_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static NumericBoardViewBinding bind(View rootView) {
    int id;
    // Example: if numericBoardViewButton5 is absent, id is R.id.numericBoardViewButton5 when the
    // break runs. The lookups for 6 to 9 and backspace are skipped, and the message ends with
    // id/numericBoardViewButton5.
    missingId: {
      id = R.id.numericBoardViewActionHolder;
      FrameLayout numericBoardViewActionHolder = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewActionHolder == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton0;
      Button numericBoardViewButton0 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton0 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton1;
      Button numericBoardViewButton1 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton1 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton2;
      Button numericBoardViewButton2 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton2 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton3;
      Button numericBoardViewButton3 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton3 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton4;
      Button numericBoardViewButton4 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton4 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton5;
      Button numericBoardViewButton5 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton5 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton6;
      Button numericBoardViewButton6 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton6 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton7;
      Button numericBoardViewButton7 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton7 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton8;
      Button numericBoardViewButton8 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton8 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButton9;
      Button numericBoardViewButton9 = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButton9 == null) {
        break missingId;
      }

      id = R.id.numericBoardViewButtonBackspace;
      ImageView numericBoardViewButtonBackspace = ViewBindings.findChildViewById(rootView, id);
      if (numericBoardViewButtonBackspace == null) {
        break missingId;
      }

      return new NumericBoardViewBinding(rootView, numericBoardViewActionHolder,
          numericBoardViewButton0, numericBoardViewButton1, numericBoardViewButton2,
          numericBoardViewButton3, numericBoardViewButton4, numericBoardViewButton5,
          numericBoardViewButton6, numericBoardViewButton7, numericBoardViewButton8,
          numericBoardViewButton9, numericBoardViewButtonBackspace);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the view's id
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
