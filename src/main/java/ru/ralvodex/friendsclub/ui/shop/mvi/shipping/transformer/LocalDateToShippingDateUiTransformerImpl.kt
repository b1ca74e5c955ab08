/*
 * Turns a LocalDate into a ShippingScreen.ShippingDateUi that holds both the original date and its
 * text, formatted with the shared day-and-month-name formatter.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.ui.core.utils.dayMonthNameFormatter
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen

class LocalDateToShippingDateUiTransformerImpl @Inject constructor() : LocalDateToShippingDateUiTransformer {

    /**
     * Taken once per instance from the shared formatter, and DateTimeFormatter is immutable, so
     * one instance serves every call.
     */
    private val dateFormatter: DateTimeFormatter = dayMonthNameFormatter

    override fun invoke(date: LocalDate): ShippingScreen.ShippingDateUi {
        val dateText = dateFormatter.format(date)
        return ShippingScreen.ShippingDateUi(date, dateText)
    }

}
