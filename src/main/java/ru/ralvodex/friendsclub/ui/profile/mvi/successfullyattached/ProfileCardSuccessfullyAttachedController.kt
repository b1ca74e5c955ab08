/*
 * Confirmation screen that plays a confetti burst and reports taps on the toolbar navigation icon
 * or the close button as one finish intent. Both clicks push a pair keyed 0 into the shared events
 * stream, and userClickedFinish filters that key back out for the presenter. The screen has Unit
 * state, and its presenter comes from the screen scope named by scopedConfig.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileCardSuccessfullyAttachedControllerBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents

/**
 * Screen shown after the profile card has been attached, starts a confetti animation
 */
class ProfileCardSuccessfullyAttachedController: ScopedMviController<Unit, ProfileCardSuccessfullyAttachedScreen.View, ProfileCardSuccessfullyAttachedPresenter>(),
    ProfileCardSuccessfullyAttachedScreen.View {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Passing false for attachToParent means the binding's root is not added to the container
        // here.
        return ProfileCardSuccessfullyAttachedControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        (viewBinding as ProfileCardSuccessfullyAttachedControllerBinding).toolbar.setNavigationOnClickListener {
            // Key 0 must match the key filtered in userClickedFinish, or the click never reaches
            // the presenter.
            events.accept(0 to Unit)
        }
        (viewBinding as ProfileCardSuccessfullyAttachedControllerBinding).cardSuccessfullyAttachedCloseButton.setOnClickListener {
            events.accept(0 to Unit)
        }

        val konfettiView = (viewBinding as ProfileCardSuccessfullyAttachedControllerBinding).konfettiView
        // Posting defers the build until after layout so width is measured; before layout it would
        // be 0 and the emitter would start at the left edge.
        konfettiView.post {
            // Emits 50 particles per second for 1000 ms from the top centre, each living up to
            // 5000 ms and fading out; at a 1080 px width the origin is x = 540.
            konfettiView.build()
                .addColors(
                    Color.YELLOW,
                    Color.GREEN,
                    Color.RED,
                    Color.BLUE,
                    Color.MAGENTA
                )
                .setDirection(225.0, 315.0)
                .setSpeed(15f, 45f)
                .setFadeOutEnabled(true)
                .setTimeToLive(5000L)
                .addShapes(Shape.Circle, Shape.Square)
                .addSizes(Size(6), Size(8), Size(10))
                .setPosition(konfettiView.width * 0.5f, 0f)
                .streamFor(50, 1000L)
        }
    }

    override fun render(viewState: Unit) {
        // The screen has no state to render
    }

    override fun userClickedFinish(): Observable<Unit> = events.filterEvents(0)

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*>
                get() = ProfileCardSuccessfullyAttachedPresenter::class.java
        }

    /**
     * Throws a NullPointerException if screenScope is not set when the presenter is created.
     */
    override fun createPresenter(): ProfileCardSuccessfullyAttachedPresenter =
        screenScope!!.getInstance(ProfileCardSuccessfullyAttachedPresenter::class.java)
}
