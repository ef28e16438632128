/*
 * Wraps a single message string in Body; the constructor sets the inherited type and a new Body
 * whose message starts as null.
 */
package model;

/**
 * <pre>
 * 消息
 * </pre>
 */
public class MessageData extends protocol.BaseMessage<MessageData.Body> {

    public MessageData() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String message;
    }
}
