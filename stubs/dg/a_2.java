// Stand-in for the chat SDK's consumer profile (renamed vendor SDK, no registry serves it).
package dg;

public class a_2 {
    private final String firstName;
    private final String lastName;
    private final String nickname;
    private final String phone;
    private final String avatarUrl;

    public a_2(String firstName, String lastName, String nickname, String phone, String avatarUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.phone = phone;
        this.avatarUrl = avatarUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }
}
