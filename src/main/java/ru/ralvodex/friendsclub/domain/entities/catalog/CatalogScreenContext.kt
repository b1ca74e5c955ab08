/*
 * Lists five catalog screen contexts, with NONE as its own constant.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog

enum class CatalogScreenContext {
    SUBCATEGORY, PRODUCT, PROMOTION, ADD_PRODUCT, NONE;
}
