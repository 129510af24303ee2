package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of the answer to creating or editing a post
 */
public class PostResponse extends BaseResponse {
    @SerializedName("postid")
    private String postid = null;

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }
}
