// Stand-in for the AdMixer ad SDK's AdView: an empty view that layouts can hold. It shows no ad
// and reaches no ad network.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdInfo mAdInfo;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
		mAdInfo = adInfo;
	}
}
