/*
 * SubCategoryModel declares no members, and SubCategoryModelImpl implements it.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory

interface SubCategoryModel
