// Stand-in for the AdMixer ad SDK's AdInfo: no ad is requested, so the app key and the test mode
// flag are not used.
package com.admixer;

public class AdInfo {

	public AdInfo(String appKey) {
	}

	public void setTestMode(boolean testMode) {
	}
}
