/*
 * Product list model contract that declares nothing beyond FilterListModel.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list

import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel

interface ProductListModel : FilterListModel
