package app.request;

/**
 * A response passed through an Interceptor.
 */
public class ResponseInfo {
}
