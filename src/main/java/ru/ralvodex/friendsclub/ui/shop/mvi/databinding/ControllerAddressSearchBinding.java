/*
 * Binds controller_address_search.xml to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up seven child views by id and either builds the binding or throws,
 * naming the first id it could not find. Every field is final and set once in the constructor, so
 * a binding always points at the tree it was bound from. getRoot returns the same LinearLayout
 * held in rootView.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * View binding for controller_address_search.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerAddressSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button button;

  public final TextView controllerAddressSearchEmptyText;

  public final ProgressBar controllerAddressSearchProgressBar;

  public final EpoxyRecyclerView controllerAddressSearchRecyclerView;

  public final ErrorView errorView;

  public final Button saveButton;

  public final EditText textInput;

  /**
   * bind passes views in this parameter order. button and saveButton are both Buttons, so swapping
   * them would still compile but wire each field to the wrong view.
   */
  public ControllerAddressSearchBinding(LinearLayout rootView, Button button,
      TextView controllerAddressSearchEmptyText, ProgressBar controllerAddressSearchProgressBar,
      EpoxyRecyclerView controllerAddressSearchRecyclerView, ErrorView errorView, Button saveButton,
      EditText textInput) {
    this.rootView = rootView;
    this.button = button;
    this.controllerAddressSearchEmptyText = controllerAddressSearchEmptyText;
    this.controllerAddressSearchProgressBar = controllerAddressSearchProgressBar;
    this.controllerAddressSearchRecyclerView = controllerAddressSearchRecyclerView;
    this.errorView = errorView;
    this.saveButton = saveButton;
    this.textInput = textInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no LayoutParams from a parent and stays detached until
   * the caller adds it somewhere.
   */
  public static ControllerAddressSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerAddressSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root, while false makes inflate
    // return the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.controller_address_search, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerAddressSearchBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that failed;
    // when several are absent, the first in this order is reported.
    missingId: {
      id = R.id.button;
      // findChildViewById's result is cast to the variable's type, so a view of the wrong class
      // throws ClassCastException here instead of taking the missing-id path.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.controllerAddressSearchEmptyText;
      TextView controllerAddressSearchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (controllerAddressSearchEmptyText == null) {
        break missingId;
      }

      id = R.id.controllerAddressSearchProgressBar;
      ProgressBar controllerAddressSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (controllerAddressSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.controllerAddressSearchRecyclerView;
      EpoxyRecyclerView controllerAddressSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerAddressSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ControllerAddressSearchBinding((LinearLayout) rootView, button,
          controllerAddressSearchEmptyText, controllerAddressSearchProgressBar,
          controllerAddressSearchRecyclerView, errorView, saveButton, textInput);
    }
    // Reached only through a break; getResourceName turns the failed id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
