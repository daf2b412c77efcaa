package india.hxvup.rummybull.entity;

/**
 * A signed-in user as the page receives it in JSON.
 */
public class User {
    /**
     * The field names and their order match the keys the sign-in tests expect in the page's JSON:
     * id, name, email, avatar.
     */
    private String id;
    private String name;
    private String email;
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
