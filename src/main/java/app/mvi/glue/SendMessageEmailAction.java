/*
 * Zero-argument function that turns a stored string into an action object, with the variant
 * choosing the action. Variant 0 yields an email-validity flag for the send-message screen. Other
 * variants wrap the string as content in a card-unbinding action for order details or the shopping
 * cart.
 */
package app.mvi.glue;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ru.ralvodex.base.core.util.CheckerKt;
import ru.ralvodex.base.domain.entities.LceStateGeneric;
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailAction;
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailAction;
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangeEmailCorrect;
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessagePresenter;

public final class SendMessageEmailAction implements Function0 {
    public final int variant;
    public final String email;

    public SendMessageEmailAction(String email, int variant) {
        this.variant = variant;
        this.email = email;
    }

    /**
     * Always uses variant 0, so this form only produces ChangeEmailCorrect.
     */
    public SendMessageEmailAction(SendMessagePresenter presenter, String email) {
        this.variant = 0;
        this.email = email;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The flag is true only for a non-blank string that CheckerKt.isValidEmail
                // accepts. Blank input, such as three spaces, short-circuits to false before the
                // validator runs.
                return new ChangeEmailCorrect(!StringsKt.isBlank(this.email) && CheckerKt.isValidEmail(this.email));
            case 1:
                // Variant 1 wraps the string in LceStateGeneric content for OrderDetailAction; any
                // other variant uses ShoppingCartDetailAction.
                return new OrderDetailAction.CardUnbinded(LceStateGeneric.Companion.content(this.email));
            default:
                return new ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.Companion.content(this.email));
        }
    }
}
