// Stand-in for the AdMixer ad SDK's AdMixerManager: no ad network is reached, so the adapter codes
// it is given are not used. It keeps only the members the app calls.
package com.admixer;

public class AdMixerManager {

	private static final AdMixerManager sInstance = new AdMixerManager();

	public static AdMixerManager getInstance() {
		return sInstance;
	}

	public void setAdapterDefaultAppCode(String adapterName, String appCode) {
	}
}
