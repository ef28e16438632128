package protocol;

public class BaseMessage<T> {
    @annotation.FieldName("")
    public String id;
    @annotation.FieldName("")
    public T data;
    @annotation.FieldName("")
    public String type;
}
