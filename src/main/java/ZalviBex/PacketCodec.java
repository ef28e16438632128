/*
 * Encodes and decodes binary packets made of a one-byte header, an optional variable-length
 * message id, an optional route and a raw body. The header holds the type in bits 1 to 3 and a
 * route-code flag in bit 0. Through hasId and hasRoute, the type decides which of the id and route
 * sections are present. encode first sums the section sizes to allocate one exact array, then
 * fills it through writeHeader, writeVarint, writeRoute and writeBody, each of which returns the
 * next free index. decode walks the same layout with a moving index and checks the bounds before
 * each read.
 */
package ZalviBex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONObject;

public class PacketCodec {

    // 消息格式定义的常量
    public static final int TYPE_REQUEST = 0;  // 类型0：有id，有字符串
    public static final int TYPE_NOTIFY = 1;  // 类型1：无id，有字符串
    public static final int FLAG_ONE = 1;
    public static final int ROUTE_CODE_FLAG = 1;
    public static final int LENGTH_ONE = 1;
    public static final int TYPE_RESPONSE = 2;  // 类型2：有id，无字符串
    public static final int ROUTE_CODE_LENGTH = 2;
    public static final int TYPE_PUSH = 3;  // 类型3：无id，有字符串
    public static final int VALUE_FIVE = 5;
    public static final int TYPE_MASK = 7;  // 3位类型掩码
    public static final int MAX_UNSIGNED_SHORT = 65535;
    public static final String DEFAULT_STRING = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * 解码数据包
     */
    public static Packet decode(byte[] originBytes) {

        byte[] packetBytes = Arrays.copyOf(originBytes, originBytes.length);

        // packet总长度
        int totalLength = packetBytes.length;
        int packetIndex = 0;

        // 开始解析消息头
        requireAvailable(totalLength, packetIndex, 1);
        // For example, header 0x01 gives flag 1 and type 0 (request), and 0x06 gives flag 0 and
        // type 3 (push).
        int header = packetBytes[packetIndex] & 0xff;
        int flag = header & ROUTE_CODE_FLAG;
        // Types 4 to 7 are accepted here without error. hasId and hasRoute are both false for
        // them, so all remaining bytes become the body.
        int type = (header >> 1) & TYPE_MASK;

        packetIndex++;
        int id = 0;
        // The id is read as 7-bit groups, least significant first, for as long as each byte has
        // its high bit set. For example, bytes 0xAC 0x02 give 44 + 2*128 = 300. Types without an
        // id keep id 0.
        if (hasId(type)) {
            int index = 0;
            int readByte;
            do {
                requireAvailable(totalLength, packetIndex, 1);
                readByte = packetBytes[packetIndex] & 0xff;
                int chunk = readByte & 0x7f;
                id += chunk * Math.pow(2, 7 * index);
                index += 1;
                packetIndex++;
            } while (readByte >= 0x80);
        }

        // 读取字符串
        String route = null;
        // route stays null for types without a route, and becomes a string, possibly empty, for
        // the others.
        if (hasRoute(type)) {
            route = "";
            if (flag != 0) {
                requireAvailable(totalLength, packetIndex, ROUTE_CODE_LENGTH);
                // A set flag means a two-byte big-endian route code, which is returned as its
                // decimal text. For example, bytes 0x02 0x01 give "513".
                route += ((packetBytes[packetIndex] & 0xff) << 8) | (packetBytes[packetIndex + 1] & 0xff);
                packetIndex += ROUTE_CODE_LENGTH;
            } else {
                requireAvailable(totalLength, packetIndex, 1);
                // The length is one unsigned byte, so a route takes at most 255 bytes. A length of
                // 0 leaves route as the empty string.
                int length = packetBytes[packetIndex] & 0xff;
                packetIndex++;
                requireAvailable(totalLength, packetIndex, length);
                if (length > 0) {
                    byte[] routeBytes = new byte[length];
                    copyBytes(routeBytes, 0, packetBytes, packetIndex, length);
                    route = new String(routeBytes, StandardCharsets.UTF_8);
                }
                packetIndex += length;
            }
        }

        // Everything after the header, id and route is the body, which may be empty. json is not
        // filled in here.
        byte[] body = new byte[totalLength - packetIndex];
        copyBytes(body, 0, packetBytes, packetIndex, body.length);
        return new Packet(id, type, flag, route, body);
    }

    private static void requireAvailable(int totalLength, int packetIndex, int count) {
        // Bounds are compared by subtraction, so a large count cannot overflow packetIndex +
        // count. A truncated packet fails with IllegalArgumentException rather than an index
        // error.
        if (count < 0 || packetIndex < 0 || packetIndex > totalLength || count > totalLength - packetIndex) {
            throw new IllegalArgumentException("Malformed packet");
        }
    }

    /**
     * 将各个字段编码为 byte[] 类型的数据包
     */
    public static byte[] encode(int id, int type, int flag, String route, byte[] body) throws aKXpKhJ_quarilia.CodecException {
        byte[] encodedRoute = null;
        // 消息总长度 = 消息头长度(消息头本身 + 消息编号部分) + str长度部分 + body长度部分
        int packetLength = (hasId(type) ? varintSize(id) : 0) + 1;
        if (hasRoute(type)) {
            if (flag != 0) {
                encodedRoute = new byte[ROUTE_CODE_LENGTH];
                try {
                    // In code mode the route must be the decimal text of a value from 0 to 65535.
                    // Anything else ends in CodecException.
                    int code = Integer.parseInt(route);
                    if (code < 0 || code > MAX_UNSIGNED_SHORT) {
                        throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    }
                    encodedRoute[0] = (byte) (code >> 8);
                    encodedRoute[1] = (byte) code;
                    packetLength += ROUTE_CODE_LENGTH;
                } catch (NumberFormatException e) {
                    throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), e);
                }

            } else {
                // The length byte is counted even when route is null, to match the zero byte that
                // writeRoute writes in that case.
                packetLength++;
                if (route != null) {
                    encodedRoute = route.getBytes(StandardCharsets.UTF_8);
                    // 255 is the largest length that the single length byte can hold.
                    if (encodedRoute.length > VALUE_FIVE * 51) {
                        throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                    }
                    packetLength += encodedRoute.length;
                }
            }
        }
        if (body != null) {
            packetLength += body.length;
        }

        int packetIndex = 0;
        byte[] packetBytes = new byte[packetLength];

        // 编码消息头
        packetIndex = writeHeader(type, flag, packetBytes, packetIndex);

        // 编码消息编号
        if (hasId(type)) {
            packetIndex = writeVarint(id, packetBytes, packetIndex);
        }

        // 编码字符串
        if (hasRoute(type)) {
            packetIndex = writeRoute(flag, encodedRoute, packetBytes, packetIndex);
        }

        // 编码 body 部分
        if (body != null) {
            packetIndex = writeBody(body, packetBytes, packetIndex);
        }

        return packetBytes;
    }

    /**
     * 编码消息头
     */
    public static int writeHeader(int type, int flag, byte[] packetArray, int packetIndex) throws aKXpKhJ_quarilia.CodecException {
        if (type != TYPE_REQUEST && type != TYPE_NOTIFY && type != TYPE_RESPONSE && type != TYPE_PUSH) {
            throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + type);
        }
        // Any non-zero flag becomes bit 1. For example, request type 0 with the flag set gives
        // 0x01, and push type 3 without it gives 0x06.
        packetArray[packetIndex] = (byte) (type << 1 | (flag != 0 ? 1 : 0));
        packetIndex++;
        return packetIndex;
    }

    /**
     * 编码消息编号
     */
    public static int writeVarint(int id, byte[] packetArray, int packetIndex) {
        int remain = id;
        int bytes;

        do {
            // For 300, the first byte is 300 % 128 = 44 plus the continuation bit 128, giving 172
            // (0xAC). Then 2 is written as 0x02 without the bit, which ends the loop. The do-while
            // writes a single 0x00 for id 0.
            bytes = remain % 128;
            remain = (int) Math.floor(remain / 128);

            if (remain != 0) {
                bytes += 128;
            }

            packetArray[packetIndex] = (byte) bytes;
            packetIndex++;
        } while (remain != 0);

        return packetIndex;
    }

    /**
     * 编码字符串
     */
    public static int writeRoute(int flag, byte[] encodedRoute, byte[] packetArray, int packetIndex) throws aKXpKhJ_quarilia.CodecException {
        if (flag != 0) {
            // encodedRoute must be the two bytes that encode built. The code is rebuilt from them
            // and written back in the same big-endian order.
            if (encodedRoute.length != ROUTE_CODE_LENGTH) {
                throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            }
            int code = ((encodedRoute[0] & 0xff) << 8) | (encodedRoute[1] & 0xff);
            if (code > MAX_UNSIGNED_SHORT) {
                throw new aKXpKhJ_quarilia.CodecException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            }
            packetArray[packetIndex] = (byte) (code >> 8);
            packetIndex++;
            packetArray[packetIndex] = (byte) code;
            packetIndex++;
        } else {
            if (encodedRoute != null) {
                // The length is stored as a single byte, which encode has already limited to 255.
                packetArray[packetIndex] = (byte) encodedRoute.length;
                packetIndex++;
                copyBytes(packetArray, packetIndex, encodedRoute, 0, encodedRoute.length);
                packetIndex += encodedRoute.length;
            } else {
                // A null route is written as length 0, which decode reads back as an empty route.
                packetArray[packetIndex] = 0;
                packetIndex++;
            }
        }
        return packetIndex;
    }

    /**
     * 编码body部分
     */
    public static int writeBody(byte[] body, byte[] packetArray, int packetIndex) {
        // The body is copied verbatim after the route, so packetArray needs room for body.length
        // bytes from packetIndex.
        copyBytes(packetArray, packetIndex, body, 0, body.length);
        packetIndex += body.length;
        return packetIndex;
    }

    /**
     * 复制int
     */
    public static void copyInts(int[] targetArray, int targetStart, int[] sourceArray, int sourceStart, int length) {
        int targetIndex = targetStart;
        int sourceIndex = sourceStart;

        for (int i = 0; i < length; i++) {
            targetArray[targetIndex] = sourceArray[sourceIndex];
            targetIndex++;
            sourceIndex++;
        }
    }

    /**
     * 复制byte
     */
    public static void copyBytes(byte[] targetArray, int targetStart, byte[] sourceArray, int sourceStart, int length) {
        // Copies length elements one by one in ascending order. An index outside either array
        // throws ArrayIndexOutOfBoundsException.
        int targetIndex = targetStart;
        int sourceIndex = sourceStart;

        for (int i = 0; i < length; i++) {
            targetArray[targetIndex] = sourceArray[sourceIndex];
            targetIndex++;
            sourceIndex++;
        }
    }

    public static boolean hasId(int type) {
        return type == TYPE_REQUEST || type == TYPE_RESPONSE;
    }

    public static boolean hasRoute(int type) {
        // Only responses carry no route. Together with hasId, this decides which sections encode
        // writes and decode reads.
        return type == TYPE_REQUEST || type == TYPE_NOTIFY || type == TYPE_PUSH;
    }

    /**
     * 计算变长整型所占的字节数
     */
    public static int varintSize(int num) {
        // Counts 7-bit groups the same way writeVarint splits them. For 300, 300 >> 7 is 2 and 2
        // >> 7 is 0, so the result is 2. The do-while returns 1 for 0.
        int i = 0;
        int n = num;
        do {
            i += 1;
            n >>= 7;
        } while (n > 0);
        return i;
    }

    /**
     * Holds the decoded message fields. decode does not set json, so it stays null until setJson
     * is called, and toString and summaryString then print it as an empty string.
     */
    public static class Packet {
        int id;
        int type;
        int flag;
        String route;
        byte[] body;
        JSONObject json;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public byte[] getBody() {
            return body;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public JSONObject getJson() {
            return json;
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }

        public Packet(int id, int type, int flag, String route, byte[] body) {
            this.id = id;
            this.type = type;
            this.flag = flag;
            this.route = route;
            this.body = body;
        }

        @Override
        public String toString() {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + id + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + type + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + flag + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + route
                    + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + Arrays.toString(body) + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + (json != null ? json.toString() : "") + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }

        public String signature() {
            // Combines only flag and route, so packets that differ in id, type or body share a
            // signature.
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + flag + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + route;
        }

        public String summaryString() {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + flag + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + route + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + (json != null ? json.toString() : "");
        }
    }
}
