/*
 * Dialog fragment that asks whether to save a new email. It shows the dialog_email_save layout on
 * a transparent window and keeps its view binding only between onCreateView and onDestroyView.
 * Clicks on the yes and no buttons go to EmailSaveDialogClickListener with indices 0 and 1.
 */
package com.selsalix.ui_scan_and_go.step_two.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.DialogEmailSaveBinding
import dialog.email.EmailSaveDialogClickListener

class EmailSaveDialog : DialogFragment() {
    private var binding: DialogEmailSaveBinding? = null

    /**
     * Callbacks for callers to set. Nothing in this class invokes them directly.
     */
    var onCancelListener: (() -> Unit)? = null
    var onSaveListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val root = inflater.inflate(R.layout.dialog_email_save, container, false)

        binding = DialogEmailSaveBinding.bind(root)

        return root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView runs before onViewCreated, so binding is already set here and the !! holds.
        binding!!.closeEmailYesButton.setOnClickListener(EmailSaveDialogClickListener(this, 0))
        binding!!.closeEmailNoButton.setOnClickListener(EmailSaveDialogClickListener(this, 1))
    }
}
