// One request as seen by the stand-in for the app's REST API (network/FansRepublicService).
package stubserver;

import java.util.Map;

/**
 * Method, path parameters, query, form body and the caller's identity of one request. Absent
 * values are null.
 */
public class Req {
    private final String method;
    private final Map<String, String> params;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final String token;
    private final Store.User user;

    Req(String method, Map<String, String> params, Map<String, String> query, Map<String, String> form,
        String token, Store.User user) {
        this.method = method;
        this.params = params;
        this.query = query;
        this.form = form;
        this.token = token;
        this.user = user;
    }

    public String method() {
        return method;
    }

    /** A path parameter, e.g. "id" of the pattern "competitions/{id}". */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A field of the application/x-www-form-urlencoded body (also sent on PUT and DELETE). */
    public String form(String name) {
        return form.get(name);
    }

    /** The Token header, or null when it is absent. */
    public String token() {
        return token;
    }

    /** The signed-in user, or null for a guest (empty or missing Token). */
    public Store.User user() {
        return user;
    }

    /** The signed-in user; a guest gets 401. */
    public Store.User requireUser() throws HttpError {
        if (user == null) {
            throw new HttpError(401, StubServer.obj("message", "Sign in first"));
        }
        return user;
    }
}
