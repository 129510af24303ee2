/*
 * Holds the same fields as UserProfile, profiles under resultArray beside the inherited error and
 * message, so JSON for one parses into the other.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON Structure of a list of users
 */
public class UserListResponse extends BaseResponse {
    @SerializedName("resultArray") private List<UserProfileProperties> resultArray = null;

    public List<UserProfileProperties> getResultArray() { return resultArray; }
    public void setResultArray(List<UserProfileProperties> resultArray) { this.resultArray = resultArray; }
}
