/*
 * Adds the post's fields to the inherited userid, and the same type serves as a full post body, as
 * a partial body carrying only status, and as each item of a post list.
 */
package elvibex.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON Structure of a post
 */
public class PostRequest extends BaseRequest {
    @SerializedName("postid") private String postid = null;
    @SerializedName("text") private String text = null;
    /**
     * Boxed Double rather than double, so a post without coordinates keeps them null instead of
     * reading as 0.0, which would place it at latitude 0, longitude 0.
     */
    @SerializedName("latitude") private Double latitude = null;
    @SerializedName("longitude") private Double longitude = null;
    @SerializedName("catchType") private String catchType = null;
    @SerializedName("locationTag") private String locationTag = null;
    @SerializedName("eventTag") private String eventTag = null;
    /**
     * A free string, and the test sends only this field to mark an existing post archived or
     * deleted.
     */
    @SerializedName("status") private String status = null;

    public String getPostid() { return postid; }
    public void setPostid(String postid) { this.postid = postid; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public String getCatchType() { return catchType; }
    public void setCatchType(String catchType) { this.catchType = catchType; }
    public String getLocationTag() { return locationTag; }
    public void setLocationTag(String locationTag) { this.locationTag = locationTag; }
    public String getEventTag() { return eventTag; }
    public void setEventTag(String eventTag) { this.eventTag = eventTag; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
