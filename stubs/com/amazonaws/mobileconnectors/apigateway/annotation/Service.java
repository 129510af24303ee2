package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.*;

/**
 * Stand-in for the API Gateway runtime's annotation: the endpoint of a client interface.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Service {
    String endpoint();
}
