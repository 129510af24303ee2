package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error message carried by a response
 */
public class Error {
    @SerializedName("message")
    private String message = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
