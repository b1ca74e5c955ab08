/*
 * Promo category row: the simple category row unchanged, but marked full-span so it fills a grid
 * row.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical

import android.content.Context
import com.airbnb.epoxy.ModelView

@ModelView(fullSpan = true)
class CategoryListItemPromoModelView constructor(
    context: Context
) : CategoryListItemSimpleModelView(context)
