// Stands in for InternalNano of the protobuf-nano runtime that Varioqub carries
// (com.yandex.varioqub.protobuf.nano), which no registry here serves.
package com.yandex.varioqub.protobuf.nano;

public final class InternalNano {
    /** Guards the lazy creation of shared empty arrays of messages. */
    public static final Object LAZY_INIT_LOCK = new Object();

    private InternalNano() {
    }
}
