/*
 * Wraps a fixed value as a Kotlin no-argument function whose invoke returns the value stored at
 * construction.
 */
package actions;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public ValueSupplier(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both branches return the same field, so the selector never changes the result.
        switch (selector) {
            case 0:
                return value;
            default:
                return value;
        }
    }

    public final Object value;
    public final int selector;
}
