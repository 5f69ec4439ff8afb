// Stand-in for the ad service's request, which no package registry here serves: it carries
// nothing. Not a defect; the README names it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
