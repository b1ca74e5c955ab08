/*
 * A Parcelable screen key that carries the Sale to show and creates a new SaleDetailsController
 * for it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.sale.Sale

@Parcelize
data class SaleDetailsKey(val sale: Sale) : ScreenKey() {
    override fun createController(): Controller = SaleDetailsController()
}
