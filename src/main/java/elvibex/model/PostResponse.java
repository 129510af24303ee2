/*
 * Returns the id of the written post under postid, beside the inherited error and message.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a written post
 */
public class PostResponse extends BaseResponse {
    @SerializedName("postid") private String postid = null;

    public String getPostid() { return postid; }
    public void setPostid(String postid) { this.postid = postid; }
}
