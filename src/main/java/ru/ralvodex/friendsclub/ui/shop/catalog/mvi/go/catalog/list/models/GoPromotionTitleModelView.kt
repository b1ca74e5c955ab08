/*
 * Shows a promotion section title as an Epoxy model view. setTitle writes the string straight into
 * this MaterialTextView's text.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView
class GoPromotionTitleModelView(context: Context) : MaterialTextView(context) {

    @ModelProp
    fun setTitle(title: String) {
        text = title
    }
}
