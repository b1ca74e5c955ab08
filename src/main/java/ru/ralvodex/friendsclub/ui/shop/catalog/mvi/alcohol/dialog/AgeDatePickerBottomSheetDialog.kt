package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog

import android.app.Activity
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.DialogAgeDatepickerBinding

class AgeDatePickerBottomSheetDialog(
    context: Activity,
    datePickerPositiveButtonClickListener: (LocalDate) -> Unit
) : BottomSheetDialog(context) {

    val binding: DialogAgeDatepickerBinding

    init {
        binding = DialogAgeDatepickerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The latest selectable date is the moment the dialog is built, so no future birth date
        // can be picked.
        binding.datePicker.maxDate = Calendar.getInstance().timeInMillis

        // The positive button hands the picked date to the action; it does not dismiss the sheet
        // itself. DatePicker months count from 0.
        binding.positiveButton.setOnClickListener {
            with(binding.datePicker) {
                datePickerPositiveButtonClickListener(LocalDate.of(year, month + 1, dayOfMonth))
            }
        }

        setOnShowListener { setupBehaviour() }
    }

    // Keeps the sheet from resting half expanded
    private fun setupBehaviour() {
        behavior.addBottomSheetCallback(AgeDatePickerBehaviourCallback(behavior))
    }
}
