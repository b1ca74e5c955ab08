/*
 * Defers mapping an OrderPay domain object to its request form until the Callable runs. Kind 0,
 * kind 1 and every other value all return the result of OrderPayMapperKt.toOrderPayRequest, so the
 * kind field does not change the output.
 */
package app.shoppingcart.mapping;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay;
import ru.ralvodex.friendsclub.repository.datamappers.order.OrderPayMapperKt;

public final class OrderPayCallable implements Callable
{
    public final int kind;
    public final OrderPay pay;

    public OrderPayCallable(OrderPay pay, int kind) {
        this.kind = kind;
        this.pay = pay;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1: {
                return OrderPayMapperKt.toOrderPayRequest(this.pay);
            }
            case 0: {
                return OrderPayMapperKt.toOrderPayRequest(this.pay);
            }
            default: {
                return OrderPayMapperKt.toOrderPayRequest(this.pay);
            }
        }
    }
}
