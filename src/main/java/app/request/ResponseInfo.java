package app.request;

/**
 * A response passed through an Interceptor2.
 */
public class ResponseInfo {
}
