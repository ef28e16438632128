/*
 * Generic message envelope with an id, a typed payload and a type, each field mapped to a JSON key
 * by json.JsonKey.
 */
package protocol;

public class BaseMessage<T> {
    @json.JsonKey("")
    public String id;
    @json.JsonKey("")
    public T data;
    @json.JsonKey("")
    public String type;
}
