// Stands in for WireFormatNano of the protobuf-nano runtime that Varioqub carries
// (com.yandex.varioqub.protobuf.nano), which no registry here serves.
package com.yandex.varioqub.protobuf.nano;

import java.io.IOException;

public final class WireFormatNano {
    static final int WIRETYPE_VARINT = 0;
    static final int WIRETYPE_FIXED64 = 1;
    static final int WIRETYPE_LENGTH_DELIMITED = 2;
    static final int WIRETYPE_START_GROUP = 3;
    static final int WIRETYPE_END_GROUP = 4;
    static final int WIRETYPE_FIXED32 = 5;

    private WireFormatNano() {
    }

    static int getTagWireType(int tag) {
        return tag & 7;
    }

    static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }

    /**
     * Skips a field the message does not know. False when the tag ends a group, so the caller
     * stops reading.
     */
    public static boolean parseUnknownField(CodedInputByteBufferNano input, int tag) throws IOException {
        return input.skipField(tag);
    }

    /**
     * How many fields with [tag] follow one another from the field just read (counting it); the
     * input is left where it was.
     */
    public static int getRepeatedFieldArrayLength(CodedInputByteBufferNano input, int tag) throws IOException {
        int arrayLength = 1;
        int startPos = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            arrayLength++;
        }
        input.rewindToPosition(startPos);
        return arrayLength;
    }
}
