package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.*;

/**
 * Stand-in for the API Gateway runtime's annotation: where an argument goes, "path", "query" or "header".
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
    String name();

    String location();
}
