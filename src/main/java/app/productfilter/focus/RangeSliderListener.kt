/*
 * Copies the two thumb values of a range slider into a filter model view while the user drags,
 * then updates its texts and signals the change.
 */
package app.productfilter.focus

import com.google.android.material.slider.RangeSlider
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterRangeSliderModelView

internal class RangeSliderListener(private val view: FilterRangeSliderModelView) :
    RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        // Changes not made by the user are ignored, so setting the slider from code never rewrites
        // the model.
        if (fromUser) {
            view.valueFrom = slider.values[0]
            view.valueTo = slider.values[1]
            view.updateTexts()
            view.notifyValuesChanged()
        }
    }
}
