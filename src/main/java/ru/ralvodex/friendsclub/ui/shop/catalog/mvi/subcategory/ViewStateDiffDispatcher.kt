/*
 * Holds a SubCategoryController that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

class ViewStateDiffDispatcher {

    lateinit var controller: SubCategoryController
}
