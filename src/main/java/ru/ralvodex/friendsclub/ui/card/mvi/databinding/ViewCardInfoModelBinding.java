/*
 * Collects the seventeen child views of the card information layout into final fields so callers
 * can fill the card without repeated lookups. These include a details button, card images, three
 * kdPremium views, two progress bars and several status texts. inflate merges the layout into a
 * required parent and binds against it; bind can also be called on a tree inflated elsewhere. bind
 * looks the views up one by one, in the order of the constructor's parameters, and either builds
 * the binding or throws naming the first absent id.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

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
 * View binding for view_card_info_model.xml: the View root and the views its callers read.
 */
public final class ViewCardInfoModelBinding implements ViewBinding {
  /**
   * After inflate this is the parent container, since the merged layout has no root of its own.
   */
  public final View rootView;

  public final Button btnDetails;

  public final ImageView cardBackgroundImage;

  public final FrameLayout cardDecoration;

  public final ImageView cardLogo;

  public final ImageView ivBestFriendStatus;

  public final ImageView ivUserStatus;

  /**
   * Typed as plain View, so the binding fixes no widget class for it; a view of any class with
   * this id passes the lookup.
   */
  public final View kdPremiumCrown;

  public final TextView kdPremiumLabel;

  /**
   * Also a plain View, accepting whatever widget carries this id.
   */
  public final View kdPremiumPrivileges;

  public final ProgressBar pbStatus;

  public final ProgressBar pbStatusSecondary;

  public final TextView statusGroup;

  public final TextView tvAmountUntilNext;

  public final TextView tvMonth;

  public final TextView tvStatusUntilNext;

  public final TextView tvUserStatus;

  public final TextView vipStatus;

  /**
   * Parameters follow the same order as the lookups in bind. Values are stored unchecked, so a
   * direct caller can leave fields null, whereas a binding built by bind has none.
   */
  public ViewCardInfoModelBinding(View rootView, Button btnDetails, ImageView cardBackgroundImage,
      FrameLayout cardDecoration, ImageView cardLogo, ImageView ivBestFriendStatus,
      ImageView ivUserStatus, View kdPremiumCrown, TextView kdPremiumLabel,
      View kdPremiumPrivileges, ProgressBar pbStatus, ProgressBar pbStatusSecondary,
      TextView statusGroup, TextView tvAmountUntilNext, TextView tvMonth,
      TextView tvStatusUntilNext, TextView tvUserStatus, TextView vipStatus) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.cardBackgroundImage = cardBackgroundImage;
    this.cardDecoration = cardDecoration;
    this.cardLogo = cardLogo;
    this.ivBestFriendStatus = ivBestFriendStatus;
    this.ivUserStatus = ivUserStatus;
    this.kdPremiumCrown = kdPremiumCrown;
    this.kdPremiumLabel = kdPremiumLabel;
    this.kdPremiumPrivileges = kdPremiumPrivileges;
    this.pbStatus = pbStatus;
    this.pbStatusSecondary = pbStatusSecondary;
    this.statusGroup = statusGroup;
    this.tvAmountUntilNext = tvAmountUntilNext;
    this.tvMonth = tvMonth;
    this.tvStatusUntilNext = tvStatusUntilNext;
    this.tvUserStatus = tvUserStatus;
    this.vipStatus = vipStatus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewCardInfoModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejects a null parent because the merged views must be added to a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because a parent is given; the layout's children become children of parent before
    // bind runs.
    inflater.inflate(R.layout.view_card_info_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCardInfoModelBinding bind(View rootView) {
    int id;
    // Each of the seventeen lookups sets id first and breaks out on null. The code after the block
    // turns that id into the message, so the first failing lookup in this sequence is the one
    // reported.
    missingId: {
      id = R.id.btnDetails;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.cardBackgroundImage;
      ImageView cardBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      id = R.id.cardDecoration;
      FrameLayout cardDecoration = ViewBindings.findChildViewById(rootView, id);
      if (cardDecoration == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.ivBestFriendStatus;
      ImageView ivBestFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBestFriendStatus == null) {
        break missingId;
      }

      id = R.id.ivUserStatus;
      ImageView ivUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUserStatus == null) {
        break missingId;
      }

      // The lookup result is assigned to a View here, so a view of any class with this id is
      // accepted.
      id = R.id.kdPremiumCrown;
      View kdPremiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (kdPremiumCrown == null) {
        break missingId;
      }

      id = R.id.kdPremiumLabel;
      TextView kdPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (kdPremiumLabel == null) {
        break missingId;
      }

      id = R.id.kdPremiumPrivileges;
      View kdPremiumPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (kdPremiumPrivileges == null) {
        break missingId;
      }

      // bind finds pbStatus before pbStatusSecondary, so if both are absent, only pbStatus is
      // reported.
      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.pbStatusSecondary;
      ProgressBar pbStatusSecondary = ViewBindings.findChildViewById(rootView, id);
      if (pbStatusSecondary == null) {
        break missingId;
      }

      // statusGroup must be a TextView. A view of another class with this id fails at the
      // assignment with ClassCastException rather than the missing-view message.
      id = R.id.statusGroup;
      TextView statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.tvAmountUntilNext;
      TextView tvAmountUntilNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUntilNext == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvStatusUntilNext;
      TextView tvStatusUntilNext = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUntilNext == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.vipStatus;
      TextView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views.
      return new ViewCardInfoModelBinding(rootView, btnDetails, cardBackgroundImage, cardDecoration,
          cardLogo, ivBestFriendStatus, ivUserStatus, kdPremiumCrown, kdPremiumLabel,
          kdPremiumPrivileges, pbStatus, pbStatusSecondary, statusGroup, tvAmountUntilNext, tvMonth,
          tvStatusUntilNext, tvUserStatus, vipStatus);
    }
    // For example, if ivUserStatus is the first absent view, id holds R.id.ivUserStatus and the
    // message ends with id/ivUserStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
