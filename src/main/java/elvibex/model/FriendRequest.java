/*
 * Adds friendid and status to the inherited userid. Status is a free string, which the test sets
 * to approved when the recipient answers with the two ids swapped.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a friend request from userid to friendid
 */
public class FriendRequest extends BaseRequest {
    @SerializedName("friendid") private String friendid = null;
    @SerializedName("status") private String status = null;

    public String getFriendid() { return friendid; }
    public void setFriendid(String friendid) { this.friendid = friendid; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
