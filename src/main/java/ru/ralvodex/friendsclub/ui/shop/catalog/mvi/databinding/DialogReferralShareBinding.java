/*
 * View binding for the referral share dialog layout, giving direct access to eight views. These
 * are the code frame and code text, title, description, copy-details text, stars image, share
 * button and negative button. inflate creates the tree detached, attaches it only when asked, and
 * hands it to bind. bind resolves the children one by one and returns the binding only when every
 * one of them exists.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogReferralShareBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout codeLayout;

  public final TextView copyDetailsTextView;

  public final TextView descriptionTextView;

  public final ImageView starsImageView;

  public final TextView titleTextView;

  public final TextView codeTextView;

  public final Button share;

  public final Button negativeButton;

  public DialogReferralShareBinding(ConstraintLayout rootView, FrameLayout codeLayout,
      TextView copyDetailsTextView, TextView descriptionTextView, ImageView starsImageView,
      TextView titleTextView, TextView codeTextView, Button share, Button negativeButton) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.copyDetailsTextView = copyDetailsTextView;
    this.descriptionTextView = descriptionTextView;
    this.starsImageView = starsImageView;
    this.titleTextView = titleTextView;
    this.codeTextView = codeTextView;
    this.share = share;
    this.negativeButton = negativeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogReferralShareBinding inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, suited to setting the result as a dialog's content.
    return inflate(inflater, null, false);
  }

  public static DialogReferralShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; attaching, when requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.dialog_referral_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogReferralShareBinding bind(View rootView) {
    // Updated before each lookup, so the failure path below always reports the view that was
    // searched for last.
    int id;
    missingId: {
      // Lookup order is codeLayout, copyDetailsTextView, descriptionTextView, starsImageView,
      // titleTextView, codeTextView, share, negativeButton; with two views missing, only the
      // earlier one is named.
      id = R.id.codeLayout;
      FrameLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.copyDetailsTextView;
      TextView copyDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyDetailsTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.starsImageView;
      ImageView starsImageView = ViewBindings.findChildViewById(rootView, id);
      if (starsImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eight views were found and the binding can be
      // built.
      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new DialogReferralShareBinding((ConstraintLayout) rootView, codeLayout,
          copyDetailsTextView, descriptionTextView, starsImageView, titleTextView, codeTextView,
          share, negativeButton);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
