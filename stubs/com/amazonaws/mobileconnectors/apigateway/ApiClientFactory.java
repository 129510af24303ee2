/*
 * The build method returns a dynamic proxy. A method named execute sends its ApiRequest as given
 * and returns the ApiResponse unread. Every other method goes through invoke, which builds the
 * request from its annotations, sends it, and throws ApiClientException at status 300 or above, or
 * else parses the body with Gson.
 */
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.mobileconnectors.apigateway.annotation.*;
import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.*;
import java.net.http.*;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the API Gateway runtime's factory: builds a client interface as a proxy that sends
 * each annotated call as one HTTP request, with JSON bodies and replies through Gson.
 */
public class ApiClientFactory {
    private static final Gson GSON = new Gson();
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private String endpoint;

    public ApiClientFactory endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public <T> T build(Class<T> type) {
        String base = endpoint != null ? endpoint : type.getAnnotation(Service.class).endpoint();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.getName().equals("execute") ? send(base, (ApiRequest) args[0]) : invoke(base, method, args)));
    }

    private static Object invoke(String base, Method method, Object[] args) throws Exception {
        Operation operation = method.getAnnotation(Operation.class);
        ApiRequest request = new ApiRequest().withPath(operation.path()).withHttpMethod(operation.method());
        for (int i = 0; args != null && i < args.length; i++) {
            Parameter parameter = method.getParameters()[i].getAnnotation(Parameter.class);
            if (parameter == null) {
                request.withContent(GSON.toJson(args[i]));
            } else if (parameter.location().equals("path")) {
                request.path = request.path.replace("{" + parameter.name() + "}", encode((String) args[i]));
            } else if (args[i] != null) {
                (parameter.location().equals("query") ? request.parameters : request.headers).put(parameter.name(), (String) args[i]);
            }
        }
        ApiResponse response = send(base, request);
        String body = new String(response.getContent().readAllBytes(), StandardCharsets.UTF_8);
        if (response.getStatusCode() >= 300) {
            throw new ApiClientException(response.getStatusCode(), body);
        }
        return GSON.fromJson(body, method.getGenericReturnType());
    }

    private static ApiResponse send(String base, ApiRequest request) throws Exception {
        StringBuilder url = new StringBuilder(base).append(request.path);
        request.parameters.forEach((name, value) -> url.append(url.indexOf("?") < 0 ? '?' : '&')
                .append(encode(name)).append('=').append(encode(value)));
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url.toString())).method(request.httpMethod,
                request.content == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(request.content));
        request.headers.forEach(builder::header);
        HttpResponse<InputStream> response = HTTP.send(builder.build(), HttpResponse.BodyHandlers.ofInputStream());
        return new ApiResponse(response.statusCode(), response.body());
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
