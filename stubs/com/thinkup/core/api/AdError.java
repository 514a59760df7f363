// Stand-in for the ThinkUp SDK's AdError: only the description is read (the stand-ins never fail).
package com.thinkup.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
