package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest: an empty request for AdView.loadAd.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
