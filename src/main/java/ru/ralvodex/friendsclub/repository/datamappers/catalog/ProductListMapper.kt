/*
 * Converts network catalog responses into domain entities for a product list screen. The response
 * mapper builds each part on its own: categories and products go through per-item mappers, filters
 * are matched by type name, and subcategories and sorting are copied field by field. Pagination
 * goes through toPageable, which the search mapper also uses. Null lists become empty lists, but a
 * missing sorting block stays null.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import android.graphics.Color
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.simple.SimpleCategoryNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsResponseNM
import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterVariant
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.SortingVariant
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

/**
 * A missing isAlcohol counts as false, and the context goes through toCatalogScreenContext.
 */
internal fun SimpleCategoryNM.toSimpleCategory() = SimpleCategory(
    id,
    label,
    image,
    context.toCatalogScreenContext(),
    isAlcohol ?: false,
    parent
)

/**
 * Each nullable collection ends in orEmpty, so categories, products, filters and
 * filterSubcategories are never null in the result.
 */
internal fun ProductsResponseNM.toProductListWithCategories() : ProductListWithCategories  {
    return ProductListWithCategories(
        parentTitle = parentTitle,
        title = title,
        categories = categories?.map(SimpleCategoryNM::toSimpleCategory).orEmpty(),
        products = products?.map { it.toProductItem() }.orEmpty(),
        filters = filters?.mapNotNull { filter ->
            // Unknown filter types are skipped
            when (val type = FilterType.values().find { it.name.equals(filter.type, ignoreCase = true) }) {
                // The type string is compared to the enum names without regard to case, so "range"
                // and "Range" both give RANGE. A type such as "checkbox" matches nothing here, and
                // mapNotNull drops that filter.
                null -> null
                // Missing bounds and selections all default to 0f, so a range filter sent without
                // min or max reads as 0 to 0.
                FilterType.RANGE -> ProductFilter.Range(
                    id = filter.id,
                    label = filter.label.orEmpty(),
                    max = filter.max ?: 0f,
                    maxSelected = filter.maxSelected ?: 0f,
                    min = filter.min ?: 0f,
                    minSelected = filter.minSelected ?: 0f
                )
                // Both dropdown kinds share one shape, and only DROP_DOWN_MULTIPLE sets
                // isMultiple.
                FilterType.DROP_DOWN_SINGLE, FilterType.DROP_DOWN_MULTIPLE -> ProductFilter.DropDown(
                    id = filter.id,
                    label = filter.label.orEmpty(),
                    isMultiple = type == FilterType.DROP_DOWN_MULTIPLE,
                    placeholder = filter.placeholder.orEmpty(),
                    variants = filter.variants?.map { FilterVariant.Text(id = it.id, label = it.label.orEmpty()) }.orEmpty(),
                    selected = filter.selected.orEmpty()
                )
                // Each variant's color string is parsed by Color.parseColor, and a null color
                // becomes Color.WHITE. If parseColor cannot read a string, it throws
                // IllegalArgumentException, which is not caught here.
                FilterType.COLOR -> ProductFilter.Color(
                    id = filter.id,
                    label = filter.label.orEmpty(),
                    variants = filter.variants?.map { FilterVariant.Color(id = it.id, color = it.color?.let(Color::parseColor) ?: Color.WHITE) }.orEmpty(),
                    selected = filter.selected.orEmpty()
                )
            }
        }.orEmpty(),
        filterSubcategories = filterSubcategories?.map { FilterSubcategory(it.id, it.label, it.productsCount, it.selected) }.orEmpty(),
        pageable = pageable.toPageable(),
        sorting = sorting?.let {
            // selectedId is passed on as it is, and a null defaultSelectedId becomes an empty
            // string. The variants list is mapped without a null check.
            Sorting(
                selectedId = it.selectedId,
                defaultSelectedId = it.defaultSelectedId.orEmpty(),
                variants = it.variants.map { variant -> SortingVariant(variant.id, variant.label) }
            )
        }
    )
}

/**
 * Copies the page number, page size and total element count one to one.
 */
internal fun PageableNM.toPageable(): Pageable = Pageable(
    pageNumber = pageNumber,
    pageSize = pageSize,
    totalElements = totalElements
)
