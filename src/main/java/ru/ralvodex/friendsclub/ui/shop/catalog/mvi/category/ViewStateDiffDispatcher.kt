/*
 * Holds a late-initialised CategoryController reference, and reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

class ViewStateDiffDispatcher {
  lateinit var categoryController: CategoryController
}
