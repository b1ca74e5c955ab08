/*
 * Computes the largest height a dialog may take as the window height minus one side padding.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog

import android.app.Activity

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.windowHeightPixels

/**
 * For example, a window height of 2000 px and a padding of 48 px give 1952 px, since the padding
 * is subtracted only once.
 */
internal val Activity.dialogMaxHeight: Int get() {
  return this.windowHeightPixels - resources.getDimensionPixelSize(R.dimen.dialog_side_padding)
}
