package app.rx

import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation

class ImageLoadOnSubscribe(
    val url: String,
    val kind: Int
) : ObservableOnSubscribe<Any> {

    // Loads the image at [url] without network or memory caching and emits it through the callback.
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val creator = Picasso.get().load(url)
        creator.transform(ResizeTransformation())
        creator.networkPolicy(NetworkPolicy.NO_CACHE)
        creator.memoryPolicy(MemoryPolicy.NO_STORE)
        // subscribe returns before the image arrives. Emissions happen later, from the callback
        // that holds the emitter, and each subscription starts a separate load.
        creator.fetch(
            object : Callback {
                override fun onSuccess() {
                    emitter.onNext(Unit)
                }

                // A failed load emits the same Unit, as the marketplace loader does, so waiting
                // subscribers are not blocked by a broken image.
                override fun onError(e: Exception) {
                    emitter.onNext(Unit)
                }
            }
        )
    }
}
