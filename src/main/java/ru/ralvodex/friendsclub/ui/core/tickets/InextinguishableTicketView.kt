/*
 * List item view for an Epoxy model generated from its @ModelProp setters. It inflates its own
 * layout, stores the date and status it receives in fields, and sets the click listener on the
 * whole item.
 */
package ru.ralvodex.friendsclub.ui.core.tickets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.ui.core.databinding.ItemInextinguishableTicketBinding
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

@ModelView
class InextinguishableTicketView(context: Context) : FrameLayout(context) {
    val binding = ItemInextinguishableTicketBinding.inflate(LayoutInflater.from(context), this)

    private var status: Int? = 0
    private var date = LocalDate.now()


    @ModelProp
    fun setDate(date: LocalDate) {
        this.date = date
    }

    @ModelProp
    fun setStatus(status: Int) {
        this.status = status
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener?) {
        // Passing null removes the item's click handler.
        setOnClickListener(listener)
    }
}
