package com.amazonaws.mobileconnectors.apigateway;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the API Gateway runtime's request: path, HTTP method (GET unless set), content,
 * headers and query parameters.
 */
public class ApiRequest {
    private String path;
    private String httpMethod = "GET";
    private String content;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public ApiRequest withPath(String path) {
        this.path = path;
        return this;
    }

    public ApiRequest withHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public ApiRequest withContent(String content) {
        this.content = content;
        return this;
    }

    public ApiRequest withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public ApiRequest withParameter(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public String getPath() {
        return path;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
