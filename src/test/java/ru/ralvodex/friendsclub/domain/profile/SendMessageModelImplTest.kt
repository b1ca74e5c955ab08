/*
 * Checks the picture check of SendMessageModelImpl by sending a CheckPicture request and reading
 * the last PictureState it emits. All three schedulers are trampoline, so scheduleRequest finishes
 * its work before returning. The state can therefore be read right after the call.
 */
package ru.ralvodex.friendsclub.domain.profile

import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository
import ru.ralvodex.friendsclub.repository.shop.OrderRepository

/**
 * The picture check of the support message: only a non-empty jpg up to 10 MB is taken.
 */
@RunWith(RobolectricTestRunner::class)
class SendMessageModelImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The repositories are proxies, so any call into them throws.
     */
    private val model = SendMessageModelImpl(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        unused(ProfileRepository::class.java),
        unused(OrderRepository::class.java),
        unused(GoOrderRepository::class.java)
    )

    /**
     * Builds a proxy that implements only the given interface. Every method call on it throws
     * UnsupportedOperationException carrying the method's name.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        })

    /**
     * Writes size zero bytes into a new file in the temporary folder, so only the name and the
     * length differ between cases.
     */
    private fun file(name: String, size: Int) = folder.newFile(name).apply { writeBytes(ByteArray(size)) }

    /**
     * The subscription opens before the request so the emitted state is caught. The last value is
     * the result of this check.
     */
    private fun check(file: File): PictureState {
        val states = model.getPictureState().test()
        model.scheduleRequest(SendMessageModelImpl.Request.CheckPicture(file))
        return states.values().last()
    }

    @Test
    fun aJpgPictureIsTaken() {
        // The upper-case "JPG" extension is still taken.
        val photo = file("photo.JPG", 1024)
        assertEquals(PictureState.Success(photo), check(photo))
    }

    @Test
    fun otherPicturesAreRefused() {
        assertTrue(check(file("photo.png", 1024)) is PictureState.Error)
        assertTrue(check(file("empty.jpg", 0)) is PictureState.Error)
        // A png and an empty jpg both give Error. An 11 MB jpg is over the 10 MB limit and gives
        // LargePicture rather than a general Error.
        assertEquals(PictureState.LargePicture, check(file("big.jpg", 11 * 1024 * 1024)))
    }
}
