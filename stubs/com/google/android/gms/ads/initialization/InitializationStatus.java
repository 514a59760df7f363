// Stand-in for the AdMob SDK's InitializationStatus (the program reads none of its members).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
