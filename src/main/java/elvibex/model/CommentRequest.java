/*
 * Adds commentid and text to the inherited userid, and serves both as the body sent for a comment
 * and as each entry of a comment list.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a comment
 */
public class CommentRequest extends BaseRequest {
    @SerializedName("commentid") private String commentid = null;
    @SerializedName("text") private String text = null;

    public String getCommentid() { return commentid; }
    public void setCommentid(String commentid) { this.commentid = commentid; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
