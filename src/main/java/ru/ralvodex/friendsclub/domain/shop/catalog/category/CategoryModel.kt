/*
 * Marker type with no members that CategoryModelImpl implements.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category

interface CategoryModel
