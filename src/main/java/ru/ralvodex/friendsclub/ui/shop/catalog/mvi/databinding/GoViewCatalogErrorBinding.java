package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogErrorView;

/**
 * The root is the error view itself, with one text view kept for direct access.
 */
public final class GoViewCatalogErrorBinding implements ViewBinding {
  public final GoCatalogErrorView rootView;

  public final MaterialTextView textView;

  public GoViewCatalogErrorBinding(GoCatalogErrorView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
