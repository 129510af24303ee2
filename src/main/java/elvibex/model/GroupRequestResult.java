/*
 * Holds member userids as plain strings under resultArray, rather than profiles, beside the
 * inherited error and message.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON Structure of a group's member userids
 */
public class GroupRequestResult extends BaseResponse {
    @SerializedName("resultArray") private List<String> resultArray = null;

    public List<String> getResultArray() { return resultArray; }
    public void setResultArray(List<String> resultArray) { this.resultArray = resultArray; }
}
