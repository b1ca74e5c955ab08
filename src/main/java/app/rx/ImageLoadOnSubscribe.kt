package app.rx

import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceLoadCallback

class ImageLoadOnSubscribe(
    val url: String,
    val kind: Int
) : ObservableOnSubscribe<Any>, ObjectConstructor<Any> {

    // Loads the image at [url] without network or memory caching and emits it through the callback.
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val creator = Picasso.get().load(url)
        creator.transform(ResizeTransformation())
        creator.networkPolicy(NetworkPolicy.NO_CACHE)
        creator.memoryPolicy(MemoryPolicy.NO_STORE)
        // subscribe returns before the image arrives. Emissions happen later, from the callback
        // that holds the emitter, and each subscription starts a separate load.
        creator.fetch(MarketPlaceLoadCallback(emitter))
    }

    /**
     * Only construct uses kind; subscribe ignores it. Any kind outside 1 to 5 goes to u.
     */
    override fun construct(): Any = when (kind) {
        1 -> ConstructorConstructor.o(url)
        2 -> ConstructorConstructor.n(url)
        3 -> ConstructorConstructor.k(url)
        4 -> ConstructorConstructor.q(url)
        5 -> ConstructorConstructor.d(url)
        else -> ConstructorConstructor.u(url)
    }
}
