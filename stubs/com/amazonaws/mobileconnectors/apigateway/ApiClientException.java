package com.amazonaws.mobileconnectors.apigateway;

/**
 * Stand-in for the API Gateway runtime's exception: a reply with a status of 300 or more, and its body.
 */
public class ApiClientException extends RuntimeException {
    private final int statusCode;

    public ApiClientException(int statusCode, String body) {
        super("HTTP " + statusCode + ": " + body);
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }
}
