// Stand-in for the AdMixer ad SDK's AdInfo: it only holds the app key and the test mode flag.
package com.admixer;

public class AdInfo {

	private final String mAppKey;
	private boolean mTestMode;

	public AdInfo(String appKey) {
		mAppKey = appKey;
	}

	public void setTestMode(boolean testMode) {
		mTestMode = testMode;
	}
}
