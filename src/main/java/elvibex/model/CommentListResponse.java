/*
 * Reuses CommentRequest for each listed comment, so every item under resultArray has userid,
 * commentid and text, beside the inherited error and message.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON Structure of a list of comments
 */
public class CommentListResponse extends BaseResponse {
    @SerializedName("resultArray") private List<CommentRequest> resultArray = null;

    public List<CommentRequest> getResultArray() { return resultArray; }
    public void setResultArray(List<CommentRequest> resultArray) { this.resultArray = resultArray; }
}
