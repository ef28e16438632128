/*
 * Response type whose payload, Member, declares no fields.
 */
package ralnoFen;

public class Group extends api.ApiResponse<Group.Member> {

    public class Member {
    }
}
