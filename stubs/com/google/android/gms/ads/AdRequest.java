/*
 * Stand-in for the ad SDK, which no registry here serves: only the members AdManager calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The SDK's Builder can also add targeting such as keywords; this one builds an empty
         * request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
