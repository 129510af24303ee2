/*
 * Holds only a message, nested under BaseResponse's error key, which stays null when a reply has
 * no error key.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of an error
 */
public class Error {
    @SerializedName("message") private String message = null;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
