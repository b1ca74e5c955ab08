/*
 * A class that holds the SubCategoryPresenter passed in and declares no members of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

class ActionsReducer(val presenter: SubCategoryPresenter)
