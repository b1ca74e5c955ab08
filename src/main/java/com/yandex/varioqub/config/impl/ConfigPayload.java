/*
 * Holds a config payload as a nano protobuf message, with string fields 1, 2 and 4 and a repeated
 * ConfigEntry message field 3, and converts it to and from the wire format. The constructor runs
 * resetDefaults, which sets every field to its empty value. computeSerializedSize and writeTo both
 * leave out empty strings and null entries, so the computed size matches what is written.
 * mergeFrom overwrites the string fields it reads but appends incoming entries to the existing
 * array.
 */
package com.yandex.varioqub.config.impl;

import com.yandex.varioqub.protobuf.nano.CodedInputByteBufferNano;
import com.yandex.varioqub.protobuf.nano.CodedOutputByteBufferNano;
import com.yandex.varioqub.protobuf.nano.InternalNano;
import com.yandex.varioqub.protobuf.nano.MessageNano;
import com.yandex.varioqub.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConfigPayload extends MessageNano {
    public String description;
    public ConfigEntry[] entries;
    public String name;
    public String value;

    public ConfigPayload() {
        resetDefaults();
    }

    /**
     * cachedSize is set to -1, which nano messages use to mark the size as not yet computed, so a
     * reset message recomputes it.
     */
    public final void resetDefaults() {
        name = "";
        value = "";
        // Shared empty array, created once under the nano lazy-init lock.
        if (ConfigEntry.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ConfigEntry.emptyArray == null) {
                    ConfigEntry.emptyArray = new ConfigEntry[0];
                }
            }
        }
        entries = ConfigEntry.emptyArray;
        description = "";
        cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                ConfigEntry configEntry = entries[i];
                if (configEntry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, configEntry);
                }
            }
        }
        return !description.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, description) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs the field number and wire type as number × 8 + type, so 10, 18, 26 and
            // 34 are fields 1 to 4, all length-delimited. A tag of 0 means the end of input.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                name = input.readString();
            } else if (tag == 18) {
                value = input.readString();
            } else if (tag == 26) {
                // Counts how many field-3 records follow back to back and sizes a new array to
                // hold them after the existing entries. Example: 2 existing entries and 3 incoming
                // ones give an array of 5. The loop reads indices 2 and 3, each followed by
                // readTag consuming the next field-3 tag. Index 4 is read after the loop, which
                // leaves the following tag for the outer loop.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                tag = entries == null ? 0 : entries.length;
                ConfigEntry[] configEntryArr = new ConfigEntry[(tag + arrayLength)];
                if (tag != 0) {
                    System.arraycopy(entries, 0, configEntryArr, 0, tag);
                }
                while (tag < configEntryArr.length - 1) {
                    configEntryArr[tag] = new ConfigEntry();
                    input.readMessage(configEntryArr[tag]);
                    input.readTag();
                    tag++;
                }
                configEntryArr[tag] = new ConfigEntry();
                input.readMessage(configEntryArr[tag]);
                entries = configEntryArr;
            } else if (tag == 34) {
                description = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                ConfigEntry configEntry = entries[i];
                if (configEntry != null) {
                    output.writeMessage(3, configEntry);
                }
            }
        }
        if (!description.equals("")) {
            output.writeString(4, description);
        }
        // The base class writes its part after the four known fields.
        super.writeTo(output);
    }
}
