// Stand-in for the AppLovin MAX SDK's MaxAdFormat: the one format the program names.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
