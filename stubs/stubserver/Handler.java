// Stands in for one endpoint of the app's REST API (network/FansRepublicService).
package stubserver;

/**
 * Computes the answer to one request. The result is written as JSON with status 200, a null result
 * as an empty 200 body; throw {@link HttpError} for any other status.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
