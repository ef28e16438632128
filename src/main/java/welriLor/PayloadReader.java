/*
 * Decodes a compact binary payload into a JSON object by following a JSON schema. decode picks the
 * schema for a key. readObject then reads a one-byte field header, maps its number through the
 * schema's descriptor table to a field name, rule and value type, and reads the value. readValue
 * and readArrayValue read single-byte integers, floats, doubles, length-prefixed strings and
 * nested structs, recursing into readObject for structs. All readers share one cursor: the offset
 * field and the ByteBuffer position move forward together as bytes are consumed in payload order.
 */
package welriLor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadReader {
    /**
     * Schema whose entries are looked up by key in decode; hasNullField also reads its descriptor
     * table.
     */
    private JSONObject json;
    private ByteBuffer buffer;
    /**
     * Read cursor, kept equal to the buffer position. Single-byte and string reads use relative
     * gets, while float, double and int reads use absolute gets at this offset.
     */
    private int offset;

    public PayloadReader() {
    }

    public PayloadReader(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    /**
     * Resets the shared buffer and cursor, so one instance must not decode two payloads at once.
     * An empty key or a null payload throws, with the key appended to the message. A null schema
     * yields null after the reset. Otherwise the root object is read until the cursor reaches the
     * payload length.
     */
    public String decode(String key, byte[] payload) throws aKXpKhJ_quarilia.CodecException, JSONException {
        if (RalroLio.StringUtils.isEmpty(key) || payload == null) {
            throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + key);
        }

        buffer = ByteBuffer.wrap(payload);
        offset = 0;
        if (json != null) {
            JSONObject root = json.getJSONObject(key);
            JSONObject result = readObject(new JSONObject(), root, payload.length);
            return result.toString();
        }
        return null;
    }

    /**
     * Reads fields until the cursor reaches size, which is an absolute end offset and not a field
     * count. The header number, turned into a string, keys the descriptor table. The resulting
     * name selects the field's descriptor, and its rule name must match a FieldRule constant or
     * valueOf throws.
     */
    private JSONObject readObject(JSONObject output, JSONObject json, int size) throws JSONException {
        while (offset < size) {
            //基础字段解析
            JSONObject header = readHeader();
            JSONObject desc = json.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            int sequence = header.getInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            // The second header value is only fetched, which fails if it is absent; its value is
            // discarded.
            header.getInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            String fieldName = desc.getString(sequence + "");
            JSONObject fieldDesc = json.getJSONObject(fieldName);
            String fieldType = fieldDesc.getString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            String fieldInfo = fieldDesc.getString(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            FieldRule fieldRule = FieldRule.valueOf(fieldType);
            switch (fieldRule) {
                case WLpq6aQ_quarilia:
                    //处理 struct
                    Object field = readValue(fieldInfo, json);
                    output.put(fieldName, field);
                    break;
                case mpMAyLf_quarilia://单值
                    //处理 System type
                    Object value = readValue(fieldInfo, json);
                    output.put(fieldName, value);
                    break;
                case quH1s2H_quarilia://数组
                    //处理 array
                    if (output.isNull(fieldName)) {
                        output.put(fieldName, new JSONArray());
                    }
                    JSONArray array = output.getJSONArray(fieldName);
                    readArrayValue(array, fieldInfo, json);
                    break;
            }
        }
        return output;
    }

    /**
     * Peeks four bytes without moving the cursor and reports whether the descriptor table has no
     * non-null entry for the header number.
     */
    private boolean hasNullField() throws JSONException {
        JSONObject desc = json.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        JSONObject header = readPeekHeader();
        int sequence = header.getInt(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        String fieldName = sequence + "";
        return desc.isNull(fieldName);
    }

    /**
     * 读取 header:
     * 1个字节（1 byte = 8 bits）
     * 3个bit的数据类型字段（include 8种数据类型）&& 5个bit的字段序号（≤ 32个）
     *
     * @return header（fieldRule、sequence）
     * @throws JSONException
     */
    private JSONObject readHeader() throws JSONException {
        // Masked to 0..255 so the shift sees no sign bits; byte 0x2B (43) gives 3 in the low three
        // bits and 5 above them.
        int header = readByte() & 0xFF;
        JSONObject output = new JSONObject();
        output.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), header & 0x7); // 1 ~ 3 bits
        output.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), header >> 3); // 4 ~ 8 bits
        return output;
    }

    /**
     * 读取 header:
     * 4个字节（4 byte = 32 bits）
     * 3个bit的数据类型字段（include 8种数据类型）&& 29个bit的字段序号
     *
     * @return header（fieldRule、sequence）
     * @throws JSONException
     */
    private JSONObject readHeaderInt() throws JSONException {
        // ByteBuffer reads big-endian, and the shift is signed, so a set top bit gives a negative
        // upper value.
        int header = ByteBuffer.wrap(readIntBytes(false)).getInt();
        JSONObject output = new JSONObject();
        output.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), header & 0x7); // 1 ~ 3 bits
        output.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), header >> 3); // 4 ~ 32 bits
        return output;
    }

    private JSONObject readPeekHeader() throws JSONException {
        // Same split as readHeaderInt, but through the peek path, so the cursor stays put.
        int header = ByteBuffer.wrap(peekIntBytes()).getInt();
        JSONObject output = new JSONObject();
        output.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), header & 0x7); // 1 ~ 3 bits
        output.put(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), header >> 3); // 4 ~ 32 bits
        return output;
    }

    /**
     * The integer-like cases read one unsigned byte and return it as an int from 0 to 255.
     */
    private Object readValue(String type, JSONObject json) throws JSONException {
        DataType dataType = DataType.fromName(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + type);
        Object output = null;
        int size = 0;
        switch (dataType) {
            case Wz3SxRC_quarilia:
            case O1lIU7X_quarilia:
                size = readByte() & 0xFF; //offset + 1
                return size;
            case yyx7jwZ_quarilia:
                size = readByte() & 0xff; //offset + 1
                return size;
            case gCvIGtE_quarilia://32
                // An absolute get does not move the buffer, so the position is set by hand to stay
                // in step with offset.
                output = buffer.getFloat(offset);
                offset += 4;
                ((Buffer) buffer).position(offset);
                return output;
            case ggdxXZ9_quarilia://64
                output = buffer.getDouble(offset);
                offset += 8;
                ((Buffer) buffer).position(offset);
                return output;
            case VXGK8eH_quarilia://string
                // Strings carry a one-byte length, so at most 255 UTF-8 bytes. The relative get
                // already moves the position, and offset is advanced to match.
                int length = readByte() & 0xFF; //offset + 1
                byte[] content = new byte[length];
                buffer.get(content, 0, length);
                output = new String(content, StandardCharsets.UTF_8);
                offset += length;
                return output;
            default: //struct
                JSONObject root;
                // Struct definitions come from a nested table in the given schema. A missing table
                // acts as empty, and an unknown type returns null without reading any bytes.
                if (json.isNull(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))) root = new JSONObject();
                else root = json.getJSONObject(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                if (!root.isNull(type)) {
                    JSONObject def = root.getJSONObject(type);
                    int len = readByte() & 0xFF;
                    // The end is computed after the length byte: a length byte at offset 10
                    // holding 6 makes the nested object read offsets 11 through 16 and stop at 17.
                    return readObject(new JSONObject(), def, offset + len);
                }
                return null;
        }
    }

    /**
     * Strings and one other type add a single element per header. Every other type reads an
     * unsigned count byte and then that many values, so a count of 0 adds nothing.
     */
    private void readArrayValue(JSONArray output, String type, JSONObject def) throws JSONException {
        int size = 1;
        DataType dataType = DataType.fromName(type);
        if (dataType == DataType.VXGK8eH_quarilia || dataType == DataType.vXn7gZf_quarilia) {
            //按单个值读取
            Object data = readValue(type, def);
            output.put(data);
        } else {
            //处理常规类型
            //数据长度
            size = readByte() & 0xFF; //offset + 1
            //数据内容
            for (int i = 0; i < size; i++) {
                Object data = readValue(type, def);
                output.put(data);
            }
        }
    }

    /**
     * The relative get advances the buffer position, and reading past the end throws
     * BufferUnderflowException.
     */
    private byte readByte() {
        byte b = buffer.get();
        offset += 1;
        return b;
    }

    /**
     * Reads four bytes at offset by absolute index and returns them in a fresh array. With peek
     * set, the cursor and position stay where they were. Fewer than four remaining bytes make
     * getInt throw IndexOutOfBoundsException.
     */
    private byte[] readIntBytes(boolean peek) {
        ByteBuffer intBuffer = ByteBuffer.allocate(4);
        int index = offset;
        intBuffer.putInt(buffer.getInt(index));
        index += 4;
        if (!peek) {
            offset = index;
            ((Buffer) buffer).position(offset);
        }
        ((Buffer) intBuffer).flip();
        return intBuffer.array();
    }

    private byte[] peekIntBytes() {
        return readIntBytes(true);
    }
}
