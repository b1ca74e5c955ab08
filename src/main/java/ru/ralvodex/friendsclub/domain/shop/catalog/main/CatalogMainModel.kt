/*
 * Marker interface for the catalog main model, with no members declared.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

interface CatalogMainModel
