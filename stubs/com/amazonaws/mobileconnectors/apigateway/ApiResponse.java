package com.amazonaws.mobileconnectors.apigateway;

import java.io.InputStream;

/**
 * Stand-in for the API Gateway runtime's response: status code and content stream, which the caller closes.
 */
public class ApiResponse {
    private final int statusCode;
    private final InputStream content;

    public ApiResponse(int statusCode, InputStream content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() { return statusCode; }
    public InputStream getContent() { return content; }
}
