package ru.ralvodex.friendsclub.ui.biometric.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for pin_view.xml: the View root and the views its callers read.
 */
public final class PinViewBinding implements ViewBinding {
  public final View rootView;

  public final View pin1;

  public final View pin2;

  public final View pin3;

  public final View pin4;

  public PinViewBinding(View rootView, View pin1, View pin2, View pin3, View pin4) {
    this.rootView = rootView;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
