package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure common to responses: an error, or what the call did
 */
public class BaseResponse {
    /**
     * Null when the reply carries no error object; callers test this to tell failure.
     */
    @SerializedName("error") private Error error = null;
    @SerializedName("message") private String message = null;

    public Error getError() { return error; }
    public void setError(Error error) { this.error = error; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
