package ralnoFen;

public class Page extends Uub8qmk_quarilia.NormeRia_2<Page.Cursor> {

    public class Cursor {

    }
}
