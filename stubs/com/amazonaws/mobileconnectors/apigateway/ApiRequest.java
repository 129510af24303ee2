package com.amazonaws.mobileconnectors.apigateway;

import java.util.*;

/**
 * Stand-in for the API Gateway runtime's request: path, HTTP method (GET unless set), content,
 * headers and query parameters, which ApiClientFactory sends.
 */
public class ApiRequest {
    String path;
    String httpMethod = "GET";
    String content;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> parameters = new LinkedHashMap<>();

    public ApiRequest withPath(String path) { this.path = path; return this; }
    public ApiRequest withHttpMethod(String httpMethod) { this.httpMethod = httpMethod; return this; }
    public ApiRequest withContent(String content) { this.content = content; return this; }
    public ApiRequest withHeader(String name, String value) { headers.put(name, value); return this; }
    public ApiRequest withParameter(String name, String value) { parameters.put(name, value); return this; }
}
