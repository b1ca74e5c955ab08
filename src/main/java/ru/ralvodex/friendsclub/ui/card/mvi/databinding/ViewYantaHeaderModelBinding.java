/*
 * Holds a YantaHeaderModelView and its text view, both fixed at construction; getRoot returns the
 * header view, and no inflate or bind helpers exist here.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.YantaHeaderModelView;

public final class ViewYantaHeaderModelBinding implements ViewBinding {
  public final YantaHeaderModelView rootView;

  public final MaterialTextView text;

  public ViewYantaHeaderModelBinding(YantaHeaderModelView rootView,
      MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
