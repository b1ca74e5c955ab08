/*
 * Groups a root view with a CardView, an icon, two MaterialTextView texts and an unreadSnacks
 * image. All are supplied through the constructor, with no lookups or checks.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for view_list_button_model.xml: the View root and the views its callers read.
 */
public final class ViewListButtonModelBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  public final View rootView;

  public final CardView card;

  public final MaterialTextView description;

  public final AppCompatImageView icon;

  public final MaterialTextView title;

  public final ImageView unreadSnacks;

  /**
   * Fields keep the arguments as passed; a null argument stays null, and the caller must ensure
   * the views belong under rootView.
   */
  public ViewListButtonModelBinding(View rootView, CardView card, MaterialTextView description,
      AppCompatImageView icon, MaterialTextView title, ImageView unreadSnacks) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.icon = icon;
    this.title = title;
    this.unreadSnacks = unreadSnacks;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
