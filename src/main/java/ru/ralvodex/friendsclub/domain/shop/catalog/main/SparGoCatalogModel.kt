/*
 * Catalog model contract that declares nothing beyond what FilterListModel already requires.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

interface SparGoCatalogModel: FilterListModel {

}
