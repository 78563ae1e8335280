// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Has no TIME or TIMESPAN type, unlike SBDF, which defines both.
 */
public enum ValueType {
    BOOL(new Object()), INT(new Object()), LONG(new Object()), FLOAT(new Object()), DOUBLE(new Object()),
    DECIMAL(new Object()), DATE(new Date(0)), DATETIME(new Date(0)), STRING(new String("")),
    BINARY(new byte[0]);

    /** Told apart by identity, so a real value equal to it stays valid. */
    private final Object invalidValue;

    ValueType(Object invalidValue) {
        this.invalidValue = invalidValue;
    }

    public Object getInvalidValue() {
        return invalidValue;
    }

    public boolean isInvalidValue(Object value) {
        return value == invalidValue;
    }

    /** Fails with a ClassCastException on a value of another class than this type's. */
    void write(BinaryWriter writer, Object value) throws IOException {
        switch (this) {
        case BOOL -> writer.writeBoolean((Boolean) value);
        case INT -> writer.writeInt((Integer) value);
        case LONG -> writer.writeLong((Long) value);
        case FLOAT -> writer.writeFloat((Float) value);
        case DOUBLE -> writer.writeDouble((Double) value);
        case DECIMAL -> writer.writeUTF(((BigDecimal) value).toString());
        case DATE, DATETIME -> writer.writeLong(((Date) value).getTime());
        case STRING -> writeBytes(writer, ((String) value).getBytes(StandardCharsets.UTF_8));
        case BINARY -> writeBytes(writer, (byte[]) value);
        }
    }

    Object read(BinaryReader reader) throws IOException {
        return switch (this) {
        case BOOL -> reader.readBoolean();
        case INT -> reader.readInt();
        case LONG -> reader.readLong();
        case FLOAT -> reader.readFloat();
        case DOUBLE -> reader.readDouble();
        case DECIMAL -> new BigDecimal(reader.readUTF());
        case DATE, DATETIME -> new Date(reader.readLong());
        case STRING -> new String(readBytes(reader), StandardCharsets.UTF_8);
        case BINARY -> readBytes(reader);
        };
    }

    private static void writeBytes(BinaryWriter writer, byte[] bytes) throws IOException {
        writer.writeInt(bytes.length);
        writer.write(bytes);
    }

    private static byte[] readBytes(BinaryReader reader) throws IOException {
        byte[] bytes = new byte[reader.readInt()];
        reader.readFully(bytes);
        return bytes;
    }
}
