/*
 * Response type whose payload, Cursor, declares no fields.
 */
package ralnoFen;

public class Page extends api.ApiResponse<Page.Cursor> {

    public class Cursor {

    }
}
