/*
 * Dialog fragment that shows a title and description passed as arguments, with OK opening the
 * system power usage screen and cancel dismissing it. The texts are read back from arguments in
 * onViewCreated, so instances built through newInstance keep them when the fragment is recreated.
 */
package ru.ralvodex.friendsclub.ui.core.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import ru.ralvodex.friendsclub.ui.core.databinding.DialogPermissionsBinding

class PermissionsDialog : DialogFragment() {

    private var binding: DialogPermissionsBinding? = null

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESC = "ARG_DESC"

        /**
         * Both strings go into the arguments bundle rather than fields, so the system can restore
         * them.
         */
        fun newInstance(title: String, desc: String): PermissionsDialog {
            val fragment = PermissionsDialog()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_DESC, desc)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogPermissionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is set in onCreateView and cleared here, so the double-bang reads in between
        // rely on that order.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.tvTitle.text = arguments?.getString(ARG_TITLE)
        binding!!.tvDescription.text = arguments?.getString(ARG_DESC)

        binding!!.tvOk.setOnClickListener {
            // Opens the power usage summary screen; the dialog itself stays open afterward.
            Intent(Intent.ACTION_POWER_USAGE_SUMMARY).run {
                startActivity(this)
            }
        }
        binding!!.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
