/*
 * Holds a SearchController that is assigned after construction; reading it before then throws.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

class ViewStateDiffDispatcher {
    lateinit var searchController: SearchController
}
