/*
 * Binds controller_delivery_contact.xml to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up thirteen child views by id: full-name, email and phone inputs
 * with their TextInputLayouts, a chooser button, a next button, an error view, a content frame, a
 * toolbar and two progress bars. It then builds the binding, or throws naming the first id it
 * could not find. Fields are final and set once, and getRoot returns the same LinearLayout held in
 * rootView.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText;

/**
 * View binding for controller_delivery_contact.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerDeliveryContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button deliveryContactControllerChooserBtn;

  /**
   * One of two ProgressBar fields. bind fills it from its own id, so it is a separate view object
   * from deliveryContactControllerProgressBar and the two can be shown or hidden apart.
   */
  public final ProgressBar deliveryContactControllerChooserProgressBar;

  public final FrameLayout deliveryContactControllerContent;

  public final CustomTextInputEditText deliveryContactControllerEmailInput;

  /**
   * The text field and its wrapping TextInputLayout are bound as separate fields. Code that sets
   * one must reach the other through its own field.
   */
  public final TextInputLayout deliveryContactControllerEmailLayout;

  public final ErrorView deliveryContactControllerError;

  public final CustomTextInputEditText deliveryContactControllerFullNameInput;

  public final TextInputLayout deliveryContactControllerFullNameLayout;

  public final ProgressButton deliveryContactControllerNextBtn;

  public final EditText deliveryContactControllerPhoneInput;

  public final TextInputLayout deliveryContactControllerPhoneLayout;

  public final ProgressBar deliveryContactControllerProgressBar;

  public final Toolbar deliveryContactControllerToolbar;

  /**
   * bind must pass views in exactly this order. Three TextInputLayouts, two ProgressBars and two
   * CustomTextInputEditTexts share a type, so a swapped pair compiles yet binds the wrong views.
   */
  public ControllerDeliveryContactBinding(LinearLayout rootView,
      Button deliveryContactControllerChooserBtn,
      ProgressBar deliveryContactControllerChooserProgressBar,
      FrameLayout deliveryContactControllerContent,
      CustomTextInputEditText deliveryContactControllerEmailInput,
      TextInputLayout deliveryContactControllerEmailLayout,
      ErrorView deliveryContactControllerError,
      CustomTextInputEditText deliveryContactControllerFullNameInput,
      TextInputLayout deliveryContactControllerFullNameLayout,
      ProgressButton deliveryContactControllerNextBtn, EditText deliveryContactControllerPhoneInput,
      TextInputLayout deliveryContactControllerPhoneLayout,
      ProgressBar deliveryContactControllerProgressBar, Toolbar deliveryContactControllerToolbar) {
    this.rootView = rootView;
    this.deliveryContactControllerChooserBtn = deliveryContactControllerChooserBtn;
    this.deliveryContactControllerChooserProgressBar = deliveryContactControllerChooserProgressBar;
    this.deliveryContactControllerContent = deliveryContactControllerContent;
    this.deliveryContactControllerEmailInput = deliveryContactControllerEmailInput;
    this.deliveryContactControllerEmailLayout = deliveryContactControllerEmailLayout;
    this.deliveryContactControllerError = deliveryContactControllerError;
    this.deliveryContactControllerFullNameInput = deliveryContactControllerFullNameInput;
    this.deliveryContactControllerFullNameLayout = deliveryContactControllerFullNameLayout;
    this.deliveryContactControllerNextBtn = deliveryContactControllerNextBtn;
    this.deliveryContactControllerPhoneInput = deliveryContactControllerPhoneInput;
    this.deliveryContactControllerPhoneLayout = deliveryContactControllerPhoneLayout;
    this.deliveryContactControllerProgressBar = deliveryContactControllerProgressBar;
    this.deliveryContactControllerToolbar = deliveryContactControllerToolbar;
  }

  /**
   * Returns the same object as rootView, the LinearLayout that bind was given.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-made LayoutParams and stays detached; the caller adds
   * it to a hierarchy.
   */
  public static ControllerDeliveryContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerDeliveryContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root, while false keeps inflate
    // returning the layout's root rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.controller_delivery_contact, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerDeliveryContactBinding bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this block to the throw below. Lookups run in field order, so
    // the first absent id in that order is reported even if later ones are absent too.
    missingId: {
      id = R.id.deliveryContactControllerChooserBtn;
      // findChildViewById's result is cast to the variable's type. A view with this id but of
      // another class throws ClassCastException here rather than taking the missing-id path.
      Button deliveryContactControllerChooserBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerChooserBtn == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerChooserProgressBar;
      ProgressBar deliveryContactControllerChooserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerChooserProgressBar == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerContent;
      FrameLayout deliveryContactControllerContent = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerContent == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerEmailInput;
      CustomTextInputEditText deliveryContactControllerEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerEmailInput == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerEmailLayout;
      TextInputLayout deliveryContactControllerEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerEmailLayout == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerError;
      ErrorView deliveryContactControllerError = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerError == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerFullNameInput;
      CustomTextInputEditText deliveryContactControllerFullNameInput = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerFullNameInput == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerFullNameLayout;
      TextInputLayout deliveryContactControllerFullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerFullNameLayout == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerNextBtn;
      ProgressButton deliveryContactControllerNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerNextBtn == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerPhoneInput;
      // The phone field is bound as a plain EditText, unlike the email and full-name inputs, so
      // only EditText members are reachable through this field without a cast.
      EditText deliveryContactControllerPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerPhoneInput == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerPhoneLayout;
      TextInputLayout deliveryContactControllerPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerProgressBar;
      ProgressBar deliveryContactControllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerProgressBar == null) {
        break missingId;
      }

      id = R.id.deliveryContactControllerToolbar;
      Toolbar deliveryContactControllerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactControllerToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ControllerDeliveryContactBinding((LinearLayout) rootView,
          deliveryContactControllerChooserBtn, deliveryContactControllerChooserProgressBar,
          deliveryContactControllerContent, deliveryContactControllerEmailInput,
          deliveryContactControllerEmailLayout, deliveryContactControllerError,
          deliveryContactControllerFullNameInput, deliveryContactControllerFullNameLayout,
          deliveryContactControllerNextBtn, deliveryContactControllerPhoneInput,
          deliveryContactControllerPhoneLayout, deliveryContactControllerProgressBar,
          deliveryContactControllerToolbar);
    }
    // Reached only through a break. getResourceName gives the failed id in package:type/name form,
    // so the NullPointerException message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
