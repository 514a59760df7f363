// Stand-in for the ThinkUp SDK's TUAdInfo: only the network name is read.
package com.thinkup.core.api;

public class TUAdInfo {
    public String getNetworkName() {
        return "placeholder";
    }
}
