// Error reply of the stand-in for the app's REST API (network/FansRepublicService).
package stubserver;

/**
 * Ends a request with the given status; the body object is written as JSON, or nothing when null.
 */
public class HttpError extends Exception {
    final int status;
    final Object body;

    public HttpError(int status, Object body) {
        super("HTTP " + status);
        this.status = status;
        this.body = body;
    }
}
