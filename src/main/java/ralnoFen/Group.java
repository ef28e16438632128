package ralnoFen;

public class Group extends Uub8qmk_quarilia.NormeRia_2<Group.Member> {

    public class Member {
    }
}
