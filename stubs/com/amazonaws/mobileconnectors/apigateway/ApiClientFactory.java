package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the API Gateway runtime's factory: builds a client interface as a proxy that turns
 * each annotated call into one HTTP request, with JSON bodies and replies through Gson.
 */
public class ApiClientFactory {
    private static final Gson GSON = new Gson();
    private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    private String endpoint;

    public ApiClientFactory endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public <T> T build(Class<T> type) {
        String base = endpoint != null ? endpoint : type.getAnnotation(Service.class).endpoint();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getName().equals("execute")
                        ? send(base, (ApiRequest) args[0]) : invoke(base, method, args)));
    }

    private static Object invoke(String base, Method method, Object[] args) throws IOException, InterruptedException {
        Operation operation = method.getAnnotation(Operation.class);
        String path = operation.path();
        ApiRequest request = new ApiRequest().withHttpMethod(operation.method());
        for (int i = 0; args != null && i < args.length; i++) {
            if (method.getParameterAnnotations()[i].length == 0) {
                request.withContent(GSON.toJson(args[i]));
                continue;
            }
            Parameter parameter = (Parameter) method.getParameterAnnotations()[i][0];
            String value = (String) args[i];
            if (parameter.location().equals("path")) {
                path = path.replace("{" + parameter.name() + "}", encode(value).replace("+", "%20"));
            } else if (value != null && parameter.location().equals("query")) {
                request.withParameter(parameter.name(), value);
            } else if (value != null) {
                request.withHeader(parameter.name(), value);
            }
        }
        ApiResponse response = send(base, request.withPath(path));
        String body;
        try (InputStream content = response.getContent()) {
            body = new String(content.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (response.getStatusCode() >= 300) {
            throw new ApiClientException(response.getStatusCode(), body);
        }
        return GSON.fromJson(body, method.getGenericReturnType());
    }

    private static ApiResponse send(String base, ApiRequest request) throws IOException, InterruptedException {
        StringBuilder url = new StringBuilder(base).append(request.getPath());
        for (Map.Entry<String, String> parameter : request.getParameters().entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(parameter.getKey()))
                    .append('=').append(encode(parameter.getValue()));
        }
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url.toString())).method(request.getHttpMethod(),
                request.getContent() == null ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(request.getContent()));
        request.getHeaders().forEach(builder::header);
        HttpResponse<InputStream> response = HTTP.send(builder.build(), HttpResponse.BodyHandlers.ofInputStream());
        return new ApiResponse(response.statusCode(), response.body());
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
