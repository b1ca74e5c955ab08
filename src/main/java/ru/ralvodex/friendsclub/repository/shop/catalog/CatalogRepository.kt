/*
 * Names the catalog repository contract; it adds nothing to the search contract it extends.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

interface CatalogRepository : SearchRepository
