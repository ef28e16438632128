package ralnoFen;

public class Ticket extends Uub8qmk_quarilia.NormeRia_2<Ticket.Stamp> {

    public class Stamp {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public long timestamp;
    }
}
