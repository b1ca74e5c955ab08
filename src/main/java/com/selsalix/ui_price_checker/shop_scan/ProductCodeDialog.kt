/*
 * Bottom-sheet dialog where the user types a product code and confirms it. The view is inflated
 * into binding and prefilled from the companion's enteredCode, which every text change overwrites.
 * The check button then passes the current code to listener. Binding is nulled on dismiss, so the
 * delayed focus task uses safe calls, while the other handlers assume the view still exists.
 */
package com.selsalix.ui_price_checker.shop_scan

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsalix.ui_price_checker.databinding.DialogEnterManuallyBinding

class ProductCodeDialog : BottomSheetDialogFragment() {

    var binding: DialogEnterManuallyBinding? = null

    /**
     * Set by the host. When it is null, tapping the check button does nothing.
     */
    var listener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a theme resource by its numeric id. The call must come in onCreate, before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, 2132017450)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEnterManuallyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding = null
        // Forces the keyboard hidden on the host activity's window once the sheet closes.
        // requireActivity throws if the fragment is already detached.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.codeEditText.setText(enteredCode)
        // Puts the cursor after the restored text. When the code is empty, the cursor goes to
        // position 0.
        binding!!.codeEditText.setSelection(binding!!.codeEditText.text?.length ?: 0)

        // Waits 300 ms before focusing the field and showing the keyboard. The task stops early if
        // dismissal has cleared binding, or if the activity or input service is unavailable.
        binding!!.codeEditText.postDelayed({
            binding?.codeEditText?.requestFocus() ?: return@postDelayed
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    ?: return@postDelayed
            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0
            )
        }, 300)

        binding!!.codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // A null Editable is stored as an empty string, so enteredCode is never null.
                enteredCode = p0?.toString() ?: "";
            }

        })

        binding!!.checkButton.setOnClickListener {
            // This handler sends the latest text but does not dismiss the sheet itself.
            listener?.invoke(enteredCode)
        }
    }

    companion object {
        // Shared across dialog instances so the typed code is restored when the dialog is shown again
        @JvmField
        var enteredCode = ""
    }
}
