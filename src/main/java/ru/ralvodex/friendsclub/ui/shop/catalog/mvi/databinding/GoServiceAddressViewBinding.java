/*
 * Holds the views of a service address block: a back button, an icon, and two text views for the
 * address and its name, under a plain View root. The constructor is the only way to fill it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for go_service_address_view.xml: the View root and the views its callers read.
 */
public final class GoServiceAddressViewBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView goAddressBuButtonBack;

  /**
   * Both goAddress and goAddressName are MaterialTextView; nothing but the field name tells the
   * address line from its name.
   */
  public final MaterialTextView goAddress;

  public final AppCompatImageView goAddressIvIcon;

  public final MaterialTextView goAddressName;

  /**
   * The two text views are the second and fourth arguments; swapping them still compiles.
   */
  public GoServiceAddressViewBinding(View rootView, AppCompatImageView goAddressBuButtonBack,
      MaterialTextView goAddress, AppCompatImageView goAddressIvIcon,
      MaterialTextView goAddressName) {
    this.rootView = rootView;
    this.goAddressBuButtonBack = goAddressBuButtonBack;
    this.goAddress = goAddress;
    this.goAddressIvIcon = goAddressIvIcon;
    this.goAddressName = goAddressName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
