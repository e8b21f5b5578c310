// S3 can't be had here. The AWS SDK loads the request handlers that a classpath file names
// (src/test/resources/com/amazonaws/services/s3/request.handler2s): this one, on the test classpath only, sends every
// S3 request to the address in the system property teltetia.s3.endpoint, which the test driver sets to the backend
// stand-in's (see Media).
package com.teltetia.stub;

import com.amazonaws.Request;
import com.amazonaws.Response;
import com.amazonaws.handlers.RequestHandler2;

import java.net.URI;

public final class S3Endpoint extends RequestHandler2 {
    @Override
    public void beforeRequest(Request<?> request) {
        String endpoint = System.getProperty("teltetia.s3.endpoint");
        // RequestHandler2's own beforeRequest changes nothing; here the endpoint moves only when
        // the property is set.
        if (endpoint != null) request.setEndpoint(URI.create(endpoint));
    }

    @Override
    public void afterResponse(Request<?> request, Response<?> response) {}

    @Override
    public void afterError(Request<?> request, Response<?> response, Exception e) {}
}
