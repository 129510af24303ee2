/*
 * Serves both ways: as a request, userid and followid name who follows whom, and as a reply,
 * resultArray lists the userids that userid now follows.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON Structure of a follow, and of the userids that userid follows
 */
public class FollowInfo extends BaseResponse {
    @SerializedName("userid") private String userid = null;
    @SerializedName("followid") private String followid = null;
    /**
     * This is a Boolean rather than a boolean, so an absent follow stays null and can be told
     * apart from an explicit false, which the test sends to unfollow.
     */
    @SerializedName("follow") private Boolean follow = null;
    @SerializedName("resultArray") private List<String> resultArray = null;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getFollowid() { return followid; }
    public void setFollowid(String followid) { this.followid = followid; }
    public Boolean getFollow() { return follow; }
    public void setFollow(Boolean follow) { this.follow = follow; }
    public List<String> getResultArray() { return resultArray; }
    public void setResultArray(List<String> resultArray) { this.resultArray = resultArray; }
}
