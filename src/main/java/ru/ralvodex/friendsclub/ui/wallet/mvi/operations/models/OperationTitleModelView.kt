/*
 * A vertical, centered, white block that shows a bank logo loaded by URL and a bank name, and
 * keeps its other props in public fields. The constructor inflates the layout and wires the
 * binding before any setter can run, because setBankIcon and setBankName write through it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewOperationTitleDialogBinding

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OperationTitleModelView (context: Context) : LinearLayout(context, null, 0){

    @JvmField var sign: OperationMoneyFlowDirection? = null

    @JvmField var currency: CharSequence? = null
    @JvmField var amount: String? = null
    @JvmField var transactionOperation: CharSequence? = null
    @JvmField var transactionDatetime: String? = null
    @JvmField val binding: ViewOperationTitleDialogBinding

    init {
        inflate(context, R.layout.view_operation_title_dialog, this)

        // The binding is built by hand from findViewById. A missing view throws
        // NullPointerException naming the resource id, so the layout and the binding must keep the
        // same four ids.
        binding = ViewOperationTitleDialogBinding(
            this,
            findViewById(R.id.amount) ?:
            throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(R.id.amount)),
            findViewById(R.id.bankLogo) ?:
            throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(R.id.bankLogo)),
            findViewById(R.id.bankName) ?:
            throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(R.id.bankName)),
            findViewById(R.id.transactionOperation) ?:
            throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(R.id.transactionOperation))
        )

        val paddingLR = resources.getDimensionPixelSize(R.dimen.space_20)
        val paddingT = resources.getDimensionPixelSize(R.dimen.space_24)
        setPadding(paddingLR, paddingT, paddingLR, paddingT)
        setOrientation(LinearLayout.VERTICAL)
        setGravity(Gravity.CENTER)
        setBackgroundResource(R.color.white)
    }

    @ModelProp
    fun setAmount(amount: String?) {
        this.amount = amount
    }

    @ModelProp
    fun setBankIcon(url: String?) {
        // Blank strings count as absent, so a string of spaces takes the fallback branch just like
        // null.
        if (url != null && !url.isBlank()) {
            // Picasso resizes the image and shows the wallet icon both while loading and if the
            // load fails.
            Picasso.get()
                .load(url)
                .transform(ResizeTransformation())
                .placeholder(R.drawable.ic_wallet)
                .error(R.drawable.ic_wallet)
                .into(binding.bankLogo)
        } else {
            // Cancelling first stops a load started for an earlier URL from filling the logo after
            // it was cleared. This matters when the view is reused for a row without an icon.
            Picasso.get().cancelRequest(binding.bankLogo)
            binding.bankLogo.setImageDrawable(null)
            // With no URL, the wallet icon is drawn as the background, not as the image.
            binding.bankLogo.setBackgroundResource(R.drawable.ic_wallet)
        }
    }

    @TextProp
    fun setBankName(bankName: CharSequence?) {
        binding.bankName.text = bankName
    }

    @TextProp
    fun setCurrency(currency: CharSequence?) {
        this.currency = currency
    }

    @ModelProp
    fun setSign(sign: OperationMoneyFlowDirection?) {
        this.sign = sign
    }

    @ModelProp
    fun setTransactionDatetime(datetime: Long?) {
        // A null datetime keeps the previously formatted string.
        datetime?.let {
            // Formats in the default locale and time zone as a two-digit day, the full month name,
            // then 24-hour hours and minutes. A new SimpleDateFormat is built on each call.
            transactionDatetime = SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault()).format(
                Date(it)
            )
        }
    }

    @TextProp
    fun setTransactionOperation(operation: CharSequence?) {
        transactionOperation = operation
    }
}
