/*
 * Binds the showcase balance views (image, title, value) for a layout that is inflated straight
 * into a caller's ViewGroup. inflate adds the layout's views to parent and then binds against
 * parent itself, so getRoot returns that parent rather than a separate root. bind can also be
 * called on any view that already holds these ids.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_showcase_balance.xml: the View root and the views its callers read.
 */
public final class ViewShowcaseBalanceBinding implements ViewBinding {
  public final View rootView;

  public final ImageView bonusesImage;

  public final TextView bonusesTitle;

  public final TextView bonusesValue;

  public ViewShowcaseBalanceBinding(View rootView, ImageView bonusesImage, TextView bonusesTitle,
      TextView bonusesValue) {
    this.rootView = rootView;
    this.bonusesImage = bonusesImage;
    this.bonusesTitle = bonusesTitle;
    this.bonusesValue = bonusesValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewShowcaseBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout needs an existing parent to receive its views. A null parent fails here with a
    // plain message before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_showcase_balance, parent);
    // Binding against parent works because the inflated views now sit directly inside it.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewShowcaseBalanceBinding bind(View rootView) {
    int id;
    // Lookups run in the order bonusesImage, bonusesTitle, bonusesValue. The first null breaks out
    // with id still naming that view, and later views are not checked.
    missingId: {
      id = R.id.bonusesImage;
      ImageView bonusesImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusesImage == null) {
        break missingId;
      }

      id = R.id.bonusesTitle;
      TextView bonusesTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusesTitle == null) {
        break missingId;
      }

      id = R.id.bonusesValue;
      TextView bonusesValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusesValue == null) {
        break missingId;
      }

      return new ViewShowcaseBalanceBinding(rootView, bonusesImage, bonusesTitle, bonusesValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
