// Stands in for ConfigEntry, a message of Varioqub's config payload (com.yandex.varioqub.config.impl),
// which no registry here serves. Nothing reads an entry's fields, so it keeps none: reading skips
// them and writing writes nothing.
package com.yandex.varioqub.config.impl;

import com.yandex.varioqub.protobuf.nano.CodedInputByteBufferNano;
import com.yandex.varioqub.protobuf.nano.MessageNano;
import com.yandex.varioqub.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConfigEntry extends MessageNano {
    /** Shared empty array, created once under InternalNano.LAZY_INIT_LOCK. */
    public static volatile ConfigEntry[] emptyArray;

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && WireFormatNano.parseUnknownField(input, tag));
        return this;
    }
}
