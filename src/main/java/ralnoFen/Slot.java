package ralnoFen;

public class Slot extends Uub8qmk_quarilia.NormeRia_2<Slot.Entry> {

    public class Entry{

    }
}
