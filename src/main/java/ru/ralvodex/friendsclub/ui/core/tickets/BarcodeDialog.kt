/*
 * Card-shaped dialog content that shows a ticket's description and its number drawn as a barcode,
 * with a close button that calls onCloseListener. setModel picks the barcode format and pixel size
 * from the ticket type, encodes the number with ZXing and turns the result into a bitmap via
 * toBitmap.
 */
package ru.ralvodex.friendsclub.ui.core.tickets

import android.app.Activity
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.TicketDialogBarcodeBinding
import timber.log.Timber

class BarcodeDialog(context: Activity) : CardView(context, null, 0) {
    private val binding = TicketDialogBarcodeBinding.inflate(LayoutInflater.from(context), this)
    var onCloseListener: (() -> Unit)? = null

    init {
        binding.dialogCloseButton.setOnClickListener { onCloseListener?.invoke() }

        radius = context.resources.getDimension(R.dimen.ticket_dialog_corner_radius)
        setBackgroundResource(android.R.color.transparent)
    }

    fun setModel(model: TicketModel) {
        binding.ticketDialogDescription.text = model.Description

        val barcodeFormat: BarcodeFormat
        // Ticket type 1 gets CODE_128 with its own dimensions; every other value falls through to
        // EAN_13 with the EAN dimensions.
        val (widthRes, heightRes) = when (model.TicketType) {
            1 -> {
                barcodeFormat = BarcodeFormat.CODE_128
                R.dimen.ticket_barcode_width to R.dimen.ticket_barcode_height
            }
            else -> {
                barcodeFormat = BarcodeFormat.EAN_13
                R.dimen.ticket_ean_barcode_width to R.dimen.ticket_ean_barcode_height
            }
        }

        // An encoding failure, such as a number that EAN_13 cannot accept, is only logged: the
        // previous image stays in place while the description has already been updated.
        runCatching {
            MultiFormatWriter().encode(
                model.Number,
                barcodeFormat,
                context.resources.getDimensionPixelSize(widthRes),
                context.resources.getDimensionPixelSize(heightRes)
            ).toBitmap().let { bitmap ->
                binding.barcodeImageView.setImageBitmap(bitmap)
            }
        }.onFailure { error -> Timber.e(error) }
    }
}
