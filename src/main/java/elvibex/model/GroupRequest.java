package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a request to approve a user into a group
 */
public class GroupRequest extends BaseRequest {
    /**
     * Together with the inherited userid, names who goes into which group.
     */
    @SerializedName("groupid") private String groupid = null;

    public String getGroupid() { return groupid; }
    public void setGroupid(String groupid) { this.groupid = groupid; }
}
