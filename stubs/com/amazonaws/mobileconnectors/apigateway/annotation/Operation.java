package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.*;

/**
 * Stand-in for the API Gateway runtime's annotation: the path and HTTP method of an operation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Operation {
    String path();

    String method();
}
