// Local stand-in for the Twitter Kit consumer key pair; no Twitter service is reached.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
