// Stand-in for the AdMixer ad SDK's AdView: an empty banner container that layouts can hold. It
// shows no ad and reaches no ad network, so wrap_content leaves it without height.
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
	}
}
