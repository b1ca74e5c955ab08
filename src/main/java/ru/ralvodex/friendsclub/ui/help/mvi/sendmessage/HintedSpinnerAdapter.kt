/*
 * Spinner adapter that treats the item at position 0 as a hint. When the spinner is closed and the
 * hint is selected, the hint is drawn in gray. In the open dropdown, the hint row is replaced by a
 * bare view. Every other position shows items[position].toString() in the platform's simple
 * spinner layouts. The text view's tag stores its original colors so those colors can be restored.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class HintedSpinnerAdapter<T>(context: Activity, val items: List<T>) : ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, items) {
    val layoutId = android.R.layout.simple_spinner_item

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == 0) {
            // A plain View with no text stands in for the hint row, so the hint shows no label in
            // the dropdown.
            val tv = View(parent.context)
            tv
        } else {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            val tv = view.findViewById<TextView>(android.R.id.text1)!!
            tv?.text = items[position].toString()
            view
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val context = parent.context

        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        }

        val tv = view!!.findViewById<TextView>(android.R.id.text1)!!
        tv.text = items[position].toString()

        // The first bind stores the original text colors in the tag. A recycled view painted gray
        // for the hint can then get its normal colors back when it shows a real item.
        if (tv.tag == null) tv.tag = tv.textColors
        if (position == 0) {
            tv.setTextColor(Color.GRAY)
        } else {
            tv.setTextColor(tv.tag as ColorStateList)
        }

        return tv
    }
}
