// Stand-in for the AdMixer ad SDK's AdMixerManager: no ad network is reached. It keeps only the
// members the app calls.
package com.admixer;

import java.util.HashMap;
import java.util.Map;

public class AdMixerManager {

	private static final AdMixerManager sInstance = new AdMixerManager();

	private final Map<String, String> mAdapterAppCodes = new HashMap<String, String>();

	public static AdMixerManager getInstance() {
		return sInstance;
	}

	public void setAdapterDefaultAppCode(String adapterName, String appCode) {
		mAdapterAppCodes.put(adapterName, appCode);
	}
}
