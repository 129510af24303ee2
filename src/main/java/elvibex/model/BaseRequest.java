package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a request naming a user
 */
public class BaseRequest {
    /**
     * Left null, the userid key is left out of the JSON that Gson writes.
     */
    @SerializedName("userid") private String userid = null;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
