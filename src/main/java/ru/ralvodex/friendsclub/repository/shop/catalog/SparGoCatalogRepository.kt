/*
 * Joins the search contract and the favorites contract into one repository type.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import ru.ralvodex.friendsclub.repository.shop.product.FavoriteRepository

interface SparGoCatalogRepository : SearchRepository, FavoriteRepository
