package ralnoFen;

public class Lookup extends Uub8qmk_quarilia.NormeRia_2<Lookup.Key> {

    public class Key {
        public Key() {

        }
    }
}
