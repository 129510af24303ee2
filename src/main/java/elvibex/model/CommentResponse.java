/*
 * Returns the id of the written comment under commentid, beside the inherited error and message.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a written comment
 */
public class CommentResponse extends BaseResponse {
    @SerializedName("commentid") private String commentid = null;

    public String getCommentid() { return commentid; }
    public void setCommentid(String commentid) { this.commentid = commentid; }
}
