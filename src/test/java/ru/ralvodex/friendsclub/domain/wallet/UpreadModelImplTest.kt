/*
 * Tests UpreadModelImpl on trampoline schedulers with a repository object that records getForm
 * arguments and draft versions and answers at once. loadForm is expected to ask for the form by
 * id, version and type, then emit loading followed by the returned form as content. saveDraftForm
 * is expected to send a draft only when its version differs from the one sent just before.
 */
package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.StatusDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
import ru.ralvodex.friendsclub.repository.wallet.UpreadRepository

/**
 * The identification form model: loading the form and skipping a draft whose version was just
 * sent.
 */
@RunWith(RobolectricTestRunner::class)
class UpreadModelImplTest {

    /**
     * Each getForm call as (id, version, type), in call order.
     */
    private val formCalls = mutableListOf<Triple<Int?, Int?, String?>>()
    /**
     * The version of each draft sent, so a repeated send would show up as a repeated entry.
     */
    private val draftCalls = mutableListOf<Int?>()

    private val repository = object : UpreadRepository {
        override fun getForm(id: Int?, version: Int?, type: String?): Single<Form> {
            formCalls += Triple(id, version, type)
            // Echoes the id and version back in the form, so the content state can be compared
            // with a form built from the same arguments.
            return Single.just(Form(id, version, 1, "form", emptyMap(), emptyList()))
        }

        override fun getCommitForm(type: String, id: Int?, version: Int?, draftFields: Map<*, *>): Single<FormDraft> =
            Single.just(FormDraft(id ?: 0, StatusDraft.Ok, version ?: 0, null))

        override fun getDraftForm(type: String, id: Int?, version: Int?, draftFields: Map<*, *>): Single<FormDraft> {
            draftCalls += version
            // Falls back to 7 and 1 when the id or the version is null.
            return Single.just(FormDraft(id ?: 7, StatusDraft.Ok, version ?: 1, null))
        }

        override fun getFormSuggestions(fieldId: Int, value: String): Single<Suggestions> =
            Single.just(Suggestions(fieldId, emptyMap()))
    }

    private val model = UpreadModelImpl(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        repository
    )

    @Test
    fun loadFormAsksTheRepositoryForThatFormAndShowsIt() {
        val states = model.formStates.test()

        model.loadForm(12, 3, "identification")

        assertEquals(listOf(Triple(12, 3, "identification")), formCalls)
        // States are compared with equals, so exactly these two states, in this order, are
        // expected.
        assertEquals(
            listOf(LceStateGeneric.loading<Form>(), LceStateGeneric.content(Form(12, 3, 1, "form", emptyMap(), emptyList()))),
            states.values()
        )
    }

    @Test
    fun aDraftOfTheVersionJustSentIsNotSentAgain() {
        model.saveDraftForm("identification", 7, 2, mapOf(1 to "a"))
        // Same version 2 with different fields: this call is expected to be skipped, so a change
        // of fields alone does not trigger a send.
        model.saveDraftForm("identification", 7, 2, mapOf(1 to "b"))
        model.saveDraftForm("identification", 7, 3, mapOf(1 to "b"))

        // Version 2 is sent once and version 3 once. The second call is dropped and the third
        // sends.
        assertEquals(listOf<Int?>(2, 3), draftCalls)
    }
}
