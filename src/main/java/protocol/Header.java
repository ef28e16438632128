/*
 * Plain name and type pair, with no JSON key annotations.
 */
package protocol;

public class Header {
    public String name;

    public String type;
}
