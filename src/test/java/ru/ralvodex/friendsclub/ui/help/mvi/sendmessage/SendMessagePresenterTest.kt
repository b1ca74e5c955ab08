/*
 * Tests the support form's SendMessagePresenter by calling its reduce function through reflection
 * with a view state and a screen action, then reading back the new state. Collaborators the
 * reducer must not touch are proxies that throw UnsupportedOperationException naming the method,
 * so any unexpected call fails the test. Analytics is a no-op and resources echo the id. Each case
 * starts from an empty view state and chains reductions, checking the send-button rule and the
 * picture list.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.SendMessageModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

/**
 * The support form's rules: when sending is offered, and how attached pictures are added,
 * replaced and capped.
 */
class SendMessagePresenterTest {

    /**
     * The route params and the view state both start with topic NONE, so a topic has to be chosen
     * through the form.
     */
    private val presenter = SendMessagePresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        unusedProxy(ProfileModel::class.java),
        unusedProxy(SendMessageModel::class.java),
        unusedProxy(WalletSettingsModel::class.java),
        object : ResourceReader {
            override fun getString(resId: Int) = "string $resId"
            override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
        },
        unusedProxy(DeviceInfo::class.java),
        SendMessageScreen.Params(false, SendMessageTheme.NONE, null, null),
        object : AnalyticsService {
            override fun setUserProperty(property: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(event: Event, properties: Map<String, String>) {}
            override fun initialize(application: Application) {}
        },
        unusedProxy(Router::class.java) as Router<Route, RouteContext>
    )

    /**
     * Empty form: blank text fields, no pictures and a visible add tile labelled "add", with topic
     * NONE.
     */
    private val empty = SendMessageScreen.ViewState(
        false, false, false, null, "", "", "", "", SendMessageScreen.KDPayInfo(false, null, null), 0,
        false, false, null, false, false, null, emptyList<File>() to SendMessageScreen.ChoseImage("add", true),
        null, SendMessageTheme.NONE
    )

    @Suppress("UNCHECKED_CAST")
    private fun reduce(
        state: SendMessageScreen.ViewState,
        action: ScreenAction
    ): SendMessageScreen.ViewState {
        // reduce is not called directly. It is found by name and by a first parameter of the view
        // state type, then made accessible before invoke. The second element of its result is
        // dropped.
        val method = SendMessagePresenter::class.java.declaredMethods
            .first { it.name == "reduce" && it.parameterTypes[0] == SendMessageScreen.ViewState::class.java }
        method.isAccessible = true
        return (method.invoke(presenter, state, action) as Pair<SendMessageScreen.ViewState, *>).first
    }

    @Test
    fun sendingNeedsATopicANameAMessageAndAValidEmail() {
        // Name, message and email are set, yet the button stays off without a topic. The email is
        // stored with its surrounding spaces trimmed.
        var state = reduce(empty, ChangedFirstNameState("Anna"))
        state = reduce(state, ChangedTextState("The door is broken"))
        state = reduce(state, ChangedEmailState(" anna@host.ru "))
        assertEquals("anna@host.ru", state.email)
        assertFalse(state.enableSendButton)

        // Position 0 is the hint row: it changes nothing.
        assertSame(state, reduce(state, ChangedMessageThemeState(0)))
        // Position 3 is a real topic, and with the other fields valid, sending is enabled.
        state = reduce(state, ChangedMessageThemeState(3))
        assertTrue(state.enableSendButton)

        // An address with nothing after the at sign disables sending again.
        assertFalse(reduce(state, ChangedEmailState("anna@")).enableSendButton)
    }

    @Test
    fun aPhotoIsAppendedOrReplacesTheSelectedOneAndTheAddTileHidesAtTen() {
        // Nine pictures, with the empty state's add tile kept as it is.
        val nine = empty.copy(selectedImageList = List(9) { File("p$it.jpg") } to empty.selectedImageList.second)

        // With imageSelectedId 2, the new file replaces the third picture: the count stays at nine
        // and the add tile stays visible.
        val replaced = reduce(nine.copy(imageSelectedId = 2), UpdatePictureState(PictureState.Success(File("new.jpg"))))
        assertEquals(9, replaced.selectedImageList.first.size)
        assertEquals("new.jpg", replaced.selectedImageList.first[2].name)
        assertTrue(replaced.selectedImageList.second.isVisible)

        // With no selection, the file is appended to make ten pictures, which hides the add tile.
        val ten = reduce(nine, UpdatePictureState(PictureState.Success(File("new.jpg"))))
        assertEquals("new.jpg", ten.selectedImageList.first.last().name)
        assertFalse(ten.selectedImageList.second.isVisible)

        // Clearing a picture takes the count below ten and shows the tile again.
        assertTrue(reduce(ten, ClearPicture(0)).selectedImageList.second.isVisible)
    }

    companion object {
        /**
         * Proxy for collaborators the reducer must not call: any method throws an exception
         * carrying that method's name.
         */
        fun <T> unusedProxy(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            })
    }
}
