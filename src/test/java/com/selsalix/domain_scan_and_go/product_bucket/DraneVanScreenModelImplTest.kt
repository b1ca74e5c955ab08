/*
 * Reduces a checkout state holding two bound cards with a delete action for one of them and checks
 * that only the other card is left in the content. The model gets trampoline schedulers and empty
 * object implementations of its repositories and token persistence. The test calls only reduce, so
 * the result comes straight from the state transition, with no scheduling or I/O in between.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import com.selsalix.domain_scan_and_go.payment.PaymentRepository
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard

/**
 * Scan&go checkout: a card whose unbinding succeeded leaves the bound-card list.
 */
@RunWith(RobolectricTestRunner::class)
class DraneVanScreenModelImplTest {

    /**
     * Trampoline schedulers run queued work on the calling thread, so anything the model schedules
     * finishes before the call returns.
     */
    private val model = DraneVanScreenModelImpl(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        object : DraneVanRepository {},
        object : PaymentRepository {},
        object : MessagingTokenPersistence {}
    )

    @Test
    fun anUnboundCardLeavesTheBoundCards() {
        val kept = BindedCard("b1", "4111 **** 1111", "12/30", null, "VISA")
        val removed = BindedCard("b2", "5500 **** 0004", "11/29", null, "MASTERCARD")
        val state = DraneVanScreenModelImpl.State(bindedCards = LceStateGeneric.content(listOf(kept, removed)))

        val reduced = model.reduce(state, DraneVanScreenModelImpl.Action.DeleteBindedCardFromList(removed))

        // The surviving card keeps its place; bindedCards is nullable, so a missing list would
        // show up as null against the expected list.
        assertEquals(listOf(kept), reduced.bindedCards?.content)
    }
}
