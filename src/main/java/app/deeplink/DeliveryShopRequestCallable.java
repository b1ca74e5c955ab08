/*
 * Produces a value from one string when call() runs: depending on kind, it returns the string
 * itself or wraps it in a DeliveryShopChangeRequest.
 */
package app.deeplink;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopChangeRequest;

public final class DeliveryShopRequestCallable implements Callable {
    public final String text;
    public final int kind;

    public DeliveryShopRequestCallable(String text, int id) {
        this.kind = id;
        this.text = text;
    }

    @Override
    public final Object call() {
        // Any kind other than 0 builds a new request object on every call.
        switch (kind) {
            case 0:
                return text;
            default:
                return new DeliveryShopChangeRequest(text);
        }
    }
}
