package app.request;

/**
 * A request passed through an Interceptor2.
 */
public class Request {
}
