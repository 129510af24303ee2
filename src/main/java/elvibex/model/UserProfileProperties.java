/*
 * Does not extend BaseRequest or BaseResponse, so userid, name and provider are its only fields.
 * Any of them may be null, and the test registers ann with only a provider and bob with only a
 * name.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a user's profile
 */
public class UserProfileProperties {
    @SerializedName("userid") private String userid = null;
    @SerializedName("name") private String name = null;
    @SerializedName("provider") private String provider = null;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
}
