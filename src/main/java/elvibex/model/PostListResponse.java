/*
 * Reuses PostRequest for every listed post, so each item under resultArray carries id, text,
 * coordinates, tags and status.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON Structure of a list of posts
 */
public class PostListResponse extends BaseResponse {
    @SerializedName("resultArray") private List<PostRequest> resultArray = null;

    public List<PostRequest> getResultArray() { return resultArray; }
    public void setResultArray(List<PostRequest> resultArray) { this.resultArray = resultArray; }
}
