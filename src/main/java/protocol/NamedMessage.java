/*
 * Envelope with an untyped payload plus a name field, which unlike the inherited fields has no
 * JsonKey annotation.
 */
package protocol;

public class NamedMessage extends BaseMessage<Object> {
    public String name;
}
