/*
 * Shows the chosen gender in an inflated text input, and opens a single-choice dialog listing
 * every `Gender` value when tapped. Picking an entry passes the choice to `genderChangeListener`
 * and dismisses the dialog, but does not change `gender` or the shown text. Those change only when
 * Epoxy calls `setInitialGender` again. The `gender` field also decides which entry the dialog
 * preselects.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.InputTextItemBinding
import ru.ralvodex.friendsclub.ui.core.utils.getGenderLabelRes

@ModelView
class GenderPickerView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding: InputTextItemBinding
    @set:JvmName("assignGenderChangeListener")
    var genderChangeListener: ((Gender?) -> Unit)? = null
    var gender: Gender? = null
    var dialog: AlertDialog? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = InputTextItemBinding.inflate(inflater, this)
        // A plain view is added last and fills the layout, so it sits on top of the input and
        // receives taps instead of the edit text.
        val edittext = View(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        edittext.setOnClickListener {
            val genders = Gender.values()
            val items = Array<CharSequence>(genders.size) { i ->
                genders[i].getGenderLabelRes().let { res -> it.context.getString(res) }.orEmpty()
            }
            dialog = AlertDialog.Builder(it.context)
                    .setSingleChoiceItems(items, gender?.ordinal ?: -1) { _, selectedIndex ->
                        val gender = genders[selectedIndex]
                        genderChangeListener?.invoke(gender)
                        dialog?.dismiss()
                    }
                    .setCancelable(true)
                    .setTitle(R.string.gender)
                    .run { create() }
            dialog?.show()
        }
        addView(edittext)
    }

    @CallbackProp
    fun setGenderChangeListener(
            listener: ((Gender?) -> Unit)?
    ) {
        genderChangeListener = listener
    }

    @ModelProp
    fun setHintRes(
            @StringRes
            hintRes: Int
    ) {
        binding.inputLayout.hint = resources.getString(hintRes)
    }

    @ModelProp
    fun setInitialGender(
            gender: Gender?
    ) {
        this.gender = gender
        // A null gender clears the text and hides the OK marker. A non-null gender shows its label
        // and the marker.
        val textRes = gender?.getGenderLabelRes()
        if (textRes != null) {
            binding.inputLayout.editText?.setText(textRes)
        } else {
            binding.inputLayout.editText?.setText("")
        }
        binding.inputTextItemOk.isVisible = textRes != null
    }
}
