/*
 * Wraps one login value, which Gson writes under the field's own name, client_secret, since the
 * field has no annotation.
 */
package com.am.fansrepublic.model;

public class LoginRequest {
    final String client_secret;

    public LoginRequest(String clientSecret) {
        this.client_secret = clientSecret;
    }
}
