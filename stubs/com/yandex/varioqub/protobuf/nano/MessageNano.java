// Stands in for MessageNano of the protobuf-nano runtime that Varioqub carries
// (com.yandex.varioqub.protobuf.nano), which no registry here serves: the base of the generated
// messages.
package com.yandex.varioqub.protobuf.nano;

import java.io.IOException;

public abstract class MessageNano {
    /** The serialized size last computed, or -1 when not computed yet. */
    protected volatile int cachedSize = -1;

    /** The serialized size, computing it when it is not cached. */
    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    /** The serialized size last computed, computing it when there is none. */
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    /** Subclasses add the size of each field they write. */
    protected int computeSerializedSize() {
        return 0;
    }

    /** Subclasses write each field that is set. */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    }

    public abstract MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException;
}
