/*
 * Lists every action the reducer handles; StartDecoder is never sent by the view and comes only as
 * the reducer's own follow-up command.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import com.google.zxing.BarcodeFormat
import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class ScreenAction {
    object BackPressed : ScreenAction()
    data class OnBarcode(val barcode: String?, val format: BarcodeFormat?) : ScreenAction()
    object StartDecoder : ScreenAction()
    data class BarcodeSearchState(val state: LceStateGeneric<*, *>) : ScreenAction()
    object ErrorShow : ScreenAction()
    object BackToScreen : ScreenAction()
}
