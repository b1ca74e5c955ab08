// Stands in for CodedInputByteBufferNano of the protobuf-nano runtime that Varioqub carries
// (com.yandex.varioqub.protobuf.nano), which no registry here serves: reads protobuf wire format
// from a byte array.
package com.yandex.varioqub.protobuf.nano;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CodedInputByteBufferNano {
    private final byte[] buffer;
    private int limit;
    private int position;
    private int lastTag;

    /**
     * Public here; in protobuf-nano the constructors are private and instances come from
     * newInstance.
     */
    public CodedInputByteBufferNano(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public CodedInputByteBufferNano(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        if (position >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        checkAvailable(size);
        String result = new String(buffer, position, size, StandardCharsets.UTF_8);
        position += size;
        return result;
    }

    /**
     * Unlike protobuf-nano, this sets no nesting limit and does not check that the message ended
     * on tag 0; bytes the message left unread are skipped.
     */
    public void readMessage(MessageNano message) throws IOException {
        int length = readRawVarint32();
        checkAvailable(length);
        int oldLimit = limit;
        limit = position + length;
        message.mergeFrom(this);
        position = limit;
        limit = oldLimit;
    }

    /** Skips the value of a field with [tag]; false when the tag ends a group. */
    public boolean skipField(int tag) throws IOException {
        switch (WireFormatNano.getTagWireType(tag)) {
            case WireFormatNano.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WireFormatNano.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WireFormatNano.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WireFormatNano.WIRETYPE_START_GROUP:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                int endTag = WireFormatNano.makeTag(tag >>> 3, WireFormatNano.WIRETYPE_END_GROUP);
                if (lastTag != endTag) {
                    throw new IOException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case WireFormatNano.WIRETYPE_END_GROUP:
                return false;
            case WireFormatNano.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    /**
     * Counts from the array start, not from the given offset; protobuf-nano counts from the
     * offset, and its rewindToPosition rejects positions beyond those already read.
     */
    public int getPosition() {
        return position;
    }

    public void rewindToPosition(int position) {
        this.position = position;
    }

    private int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            checkAvailable(1);
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("CodedInputStream encountered a malformed varint.");
    }

    private void skipRawBytes(int size) throws IOException {
        checkAvailable(size);
        position += size;
    }

    private void checkAvailable(int size) throws IOException {
        if (size < 0 || size > limit - position) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }
}
