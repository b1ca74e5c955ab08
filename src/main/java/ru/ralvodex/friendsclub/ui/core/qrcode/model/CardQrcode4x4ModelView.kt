/*
 * Epoxy-bound card that shows a code bitmap together with a title, description, invalid banner and
 * button, in one of three states chosen by a nullable Boolean. setValidQr maps true, false and
 * null to fixed State objects. It then applies a button style, one for valid and one shared by
 * every other state, plus that state's clickability, elevation, banner, dark foreground and loader
 * flags. The text setters and the click listener write straight into the binding. Because each
 * call to setValidQr sets every one of those visuals, a recycled view never keeps leftovers from a
 * previous state.
 */
package ru.ralvodex.friendsclub.ui.core.qrcode.model

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.CardQrcode4x4LayoutBinding
import ru.ralvodex.friendsclub.ui.core.qrcode.entities.CodeType

@ModelView
class CardQrcode4x4ModelView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding: CardQrcode4x4LayoutBinding

    init {
        inflate(context, R.layout.card_qrcode_4x4_layout, this)
        binding = CardQrcode4x4LayoutBinding.bind(this)
        background = ContextCompat.getDrawable(context, R.drawable.bg_card)
    }

    @ModelProp
    fun setValidQr(isValidQr: Boolean?) {
        // null means loading. For example, setValidQr(null) picks LOADING: the button is not
        // clickable, has elevation -1, and the dark foreground and loader are shown.
        val state: State = when (isValidQr) {
            true -> State.Valid.VALID
            false -> State.Invalid.INVALID
            null -> State.Loading.LOADING
        }
        // Only VALID takes the first branch. INVALID and LOADING share the bt_qr_invalid tint, the
        // SCREEN blend mode and the h3_negative text style.
        val (tintColor, tintMode, textAppearance) = when {
            state.valid -> Triple(
                resources.getColor(R.color.bt_qr_valid, null),
                PorterDuff.Mode.MULTIPLY,
                R.style.h3
            )
            else -> Triple(
                resources.getColor(R.color.bt_qr_invalid, null),
                PorterDuff.Mode.SCREEN,
                R.style.h3_negative
            )
        }

        with(binding.button) {
            // The tint and tint mode change the button's current background drawable in place.
            background.setTint(tintColor)
            background.setTintMode(tintMode)
            setTextAppearance(textAppearance)
            // LOADING is the only state with clickable false, so clicks are ignored only while
            // loading.
            isClickable = state.clickable
            elevation = state.elevation
        }

        // Every visibility is set on each call. INVALID shows the banner and dark foreground,
        // LOADING shows the dark foreground and loader, and VALID hides all three.
        binding.invalidBanner.visibility = if(state.showInvalidBanner) View.VISIBLE else View.GONE
        binding.darkForeground.visibility = if(state.showDarkForeground) View.VISIBLE else View.GONE
        binding.loader.visibility = if(state.showLoader) View.VISIBLE else View.GONE
    }

    @TextProp
    fun setQrTitle(title: CharSequence?) {
        binding.title.text = title
    }

    @TextProp
    fun setQrDescription(description: CharSequence?) {
        binding.description.text = description
    }

    @TextProp
    fun setInvalidBannerText(text: CharSequence?) {
        binding.invalidBanner.text = text
    }

    @TextProp
    fun setButtonText(text: CharSequence?) {
        binding.button.text = text
    }

    @ModelProp
    fun setCodeType(codeType: CodeType) {
        // CodeType's bitmap property supplies the image, so any subclass can feed this view.
        binding.qrImage.setImageBitmap(codeType.bitmap)
    }

    /**
     * The listener goes on the button only. Passing null removes it, and LOADING's clickable false
     * disables it without removing it.
     */
    @CallbackProp
    fun setClickListener(clickListener: View.OnClickListener?) {
        binding.button.setOnClickListener(clickListener)
    }

    /**
     * Keeps all the flags for one display state in a single object, so setValidQr reads them
     * instead of branching on each flag.
     */
    private sealed class State(
        val valid: Boolean,
        val clickable: Boolean,
        val elevation: Float,
        val showInvalidBanner: Boolean,
        val showDarkForeground: Boolean,
        val showLoader: Boolean
    ) {

        /**
         * The private constructor means VALID is the only instance.
         */
        sealed class Valid private constructor(
            valid: Boolean,
            clickable: Boolean,
            elevation: Float,
            showInvalidBanner: Boolean,
            showDarkForeground: Boolean,
            showLoader: Boolean
        ) : State(valid, clickable, elevation, showInvalidBanner, showDarkForeground, showLoader) {

            object VALID : Valid(
                valid = true,
                clickable = true,
                elevation = 0f,
                showInvalidBanner = false,
                showDarkForeground = false,
                showLoader = false
            )
        }

        /**
         * The private constructor means INVALID is the only instance. It stays clickable, so the
         * button can still react while the banner is up.
         */
        sealed class Invalid private constructor(
            valid: Boolean,
            clickable: Boolean,
            elevation: Float,
            showInvalidBanner: Boolean,
            showDarkForeground: Boolean,
            showLoader: Boolean
        ) : State(valid, clickable, elevation, showInvalidBanner, showDarkForeground, showLoader) {

            object INVALID : Invalid(
                valid = false,
                clickable = true,
                elevation = 0f,
                showInvalidBanner = true,
                showDarkForeground = true,
                showLoader = false
            )
        }

        /**
         * The private constructor means LOADING is the only instance.
         */
        sealed class Loading private constructor(
            valid: Boolean,
            clickable: Boolean,
            elevation: Float,
            showInvalidBanner: Boolean,
            showDarkForeground: Boolean,
            showLoader: Boolean
        ) : State(valid, clickable, elevation, showInvalidBanner, showDarkForeground, showLoader) {

            object LOADING : Loading(
                valid = false,
                clickable = false,
                elevation = -1f,
                showInvalidBanner = false,
                showDarkForeground = true,
                showLoader = true
            )
        }
    }
}
