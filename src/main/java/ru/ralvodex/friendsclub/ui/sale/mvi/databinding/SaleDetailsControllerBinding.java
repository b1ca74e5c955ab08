/*
 * Binds the sale details layout, holding thirteen child views: the bad-sale view, buttons, FYI
 * container, image, scroll view and several text fields. inflate creates the layout and hands its
 * root to bind, which callers may also use directly. bind looks the children up one after another
 * in a fixed order. The first absent ID ends the search and is named in a NullPointerException.
 * Only when all are present are they stored, with the LinearLayout root, in final fields.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.models.BadSaleModelView;

/**
 * View binding for sale_details_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class SaleDetailsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BadSaleModelView badSale;

  public final Button buttonFrame;

  public final FrameLayout fyiContent;

  public final Button saleDetailsActionButton;

  public final TextView saleDetailsCategories;

  public final TextView saleDetailsFyiText;

  public final ImageView saleDetailsImage;

  public final TextView saleDetailsPartners;

  public final TextView saleDetailsPrimaryText;

  public final TextView saleDetailsRules;

  /**
   * Held as plain View, so any view class under this ID is accepted.
   */
  public final View saleDetailsScroll;

  public final TextView saleDetailsTitle;

  public final TextView saleDetailsType;

  /**
   * Matching is purely by position. Nine of these parameters are TextView or Button, so two
   * same-typed arguments in swapped order still compile, e.g. saleDetailsRules and
   * saleDetailsTitle. Each field would then point at the other's view. bind passes them in
   * declared order.
   */
  public SaleDetailsControllerBinding(LinearLayout rootView, BadSaleModelView badSale,
      Button buttonFrame, FrameLayout fyiContent, Button saleDetailsActionButton,
      TextView saleDetailsCategories, TextView saleDetailsFyiText, ImageView saleDetailsImage,
      TextView saleDetailsPartners, TextView saleDetailsPrimaryText, TextView saleDetailsRules,
      View saleDetailsScroll, TextView saleDetailsTitle, TextView saleDetailsType) {
    // No checks are made; null or unrelated views are stored as given if the constructor is called
    // directly.
    this.rootView = rootView;
    this.badSale = badSale;
    this.buttonFrame = buttonFrame;
    this.fyiContent = fyiContent;
    this.saleDetailsActionButton = saleDetailsActionButton;
    this.saleDetailsCategories = saleDetailsCategories;
    this.saleDetailsFyiText = saleDetailsFyiText;
    this.saleDetailsImage = saleDetailsImage;
    this.saleDetailsPartners = saleDetailsPartners;
    this.saleDetailsPrimaryText = saleDetailsPrimaryText;
    this.saleDetailsRules = saleDetailsRules;
    this.saleDetailsScroll = saleDetailsScroll;
    this.saleDetailsTitle = saleDetailsTitle;
    this.saleDetailsType = saleDetailsType;
  }

  @Override
  public LinearLayout getRoot() {
    // Returned as LinearLayout, so callers can use layout methods without a cast.
    return rootView;
  }

  public static SaleDetailsControllerBinding inflate(LayoutInflater inflater) {
    // Shorthand for a root that is neither given parent layout params nor attached anywhere.
    return inflate(inflater, null, false);
  }

  public static SaleDetailsControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the inflater's return value; with true it would return parent,
    // and bind would search from the container.
    View root = inflater.inflate(R.layout.sale_details_controller, parent, false);
    if (attachToParent) {
      // Here parent must be non-null; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SaleDetailsControllerBinding bind(View rootView) {
    int id;
    // A null result from any of the thirteen lookups breaks out of this block, leaving id set to
    // that lookup's ID.
    missingId: {
      id = R.id.badSale;
      // findChildViewById searches only below rootView and yields null, not an exception, when
      // nothing matches.
      BadSaleModelView badSale = ViewBindings.findChildViewById(rootView, id);
      if (badSale == null) {
        break missingId;
      }

      id = R.id.buttonFrame;
      // The declared type drives the cast, so a non-Button view under this ID throws
      // ClassCastException here rather than reaching the missing-view error.
      Button buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = R.id.fyiContent;
      FrameLayout fyiContent = ViewBindings.findChildViewById(rootView, id);
      if (fyiContent == null) {
        break missingId;
      }

      id = R.id.saleDetailsActionButton;
      Button saleDetailsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsActionButton == null) {
        break missingId;
      }

      id = R.id.saleDetailsCategories;
      TextView saleDetailsCategories = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsCategories == null) {
        break missingId;
      }

      id = R.id.saleDetailsFyiText;
      TextView saleDetailsFyiText = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsFyiText == null) {
        break missingId;
      }

      id = R.id.saleDetailsImage;
      ImageView saleDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsImage == null) {
        break missingId;
      }

      id = R.id.saleDetailsPartners;
      TextView saleDetailsPartners = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsPartners == null) {
        break missingId;
      }

      id = R.id.saleDetailsPrimaryText;
      TextView saleDetailsPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsPrimaryText == null) {
        break missingId;
      }

      id = R.id.saleDetailsRules;
      TextView saleDetailsRules = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsRules == null) {
        break missingId;
      }

      id = R.id.saleDetailsScroll;
      // The only child declared as plain View, so this lookup fails only when the ID is absent.
      View saleDetailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsScroll == null) {
        break missingId;
      }

      id = R.id.saleDetailsTitle;
      TextView saleDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsTitle == null) {
        break missingId;
      }

      id = R.id.saleDetailsType;
      TextView saleDetailsType = ViewBindings.findChildViewById(rootView, id);
      if (saleDetailsType == null) {
        break missingId;
      }

      // All thirteen views were found; the root cast still throws ClassCastException if the root
      // is not a LinearLayout.
      return new SaleDetailsControllerBinding((LinearLayout) rootView, badSale, buttonFrame,
          fyiContent, saleDetailsActionButton, saleDetailsCategories, saleDetailsFyiText,
          saleDetailsImage, saleDetailsPartners, saleDetailsPrimaryText, saleDetailsRules,
          saleDetailsScroll, saleDetailsTitle, saleDetailsType);
    }
    // Lookups run in the order above, so a layout missing both saleDetailsRules and
    // saleDetailsTitle reports saleDetailsRules, which comes earlier. getResourceName renders the
    // ID as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
