package app.request;

/**
 * A request passed through an Interceptor.
 */
public class Request {
}
