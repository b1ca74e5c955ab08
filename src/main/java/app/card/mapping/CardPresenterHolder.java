/*
 * Adapts a card presenter step to Kotlin's Function5. Invoke passes the held presenter and its
 * five arguments, unchanged and in order, to a static helper and returns that helper's result.
 */
package app.card.mapping;

import kotlin.jvm.functions.Function5;

import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter;

public final class CardPresenterHolder implements Function5 {
    public final CardPresenter presenter;

    public CardPresenterHolder(CardPresenter cardPresenter) {
        this.presenter = cardPresenter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return CardPresenter.bootstrap$lambda$13(this.presenter, obj, obj2, obj3, obj4, obj5);
    }
}
