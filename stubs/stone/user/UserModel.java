// Stand-in for the Stone payment SDK's stone.user.UserModel (vendor SDK, not served): one activated merchant.
package stone.user;

public class UserModel {

    private final String stoneCode;

    public UserModel(String stoneCode) {
        this.stoneCode = stoneCode;
    }

    public String getStoneCode() {
        return stoneCode;
    }
}
