/*
 * Lists whole FriendRequest objects under resultArray, so each item keeps both ids and its status,
 * beside the inherited error and message.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON Structure of a list of friend requests
 */
public class FriendRequestList extends BaseResponse {
    @SerializedName("resultArray") private List<FriendRequest> resultArray = null;

    public List<FriendRequest> getResultArray() { return resultArray; }
    public void setResultArray(List<FriendRequest> resultArray) { this.resultArray = resultArray; }
}
