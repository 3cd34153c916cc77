/*
 * Serves as the entry screen. Two play buttons open MainActivity, and each passes a different
 * category constant from Variable under the "category" key. A third button opens a market search.
 * A banner ad is set up in the same way as on the result screen. The play buttons do not finish
 * this activity.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;

public class StartActivity extends Activity {

	private Button mbLadyPlay;
	private Button mbBoyPlay;
	private Button mbMoreapps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		mbLadyPlay = (Button) findViewById(R.id.ibLadyPlay);
		mbBoyPlay = (Button) findViewById(R.id.ibBoyPlay);
		mbMoreapps = (Button) findViewById(R.id.ibMoreApp);

		mbLadyPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentC = new Intent(getApplicationContext(),
						MainActivity.class);
				// This is the same "category" key that ResultActivity reads and passes back to
				// MainActivity.
				intentC.putExtra("category", Variable.CATEGORY_LADY);
				// This activity is not finished, so it stays beneath MainActivity on the back
				// stack and Back can reach it.
				startActivity(intentC);
			}
		});

		mbBoyPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentC = new Intent(getApplicationContext(),
						MainActivity.class);
				intentC.putExtra("category", Variable.CATEGORY_BOY);
				startActivity(intentC);
			}
		});

		mbMoreapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A market: URI is resolved by whichever installed app handles that scheme.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pub:Sample Apps"));
				startActivity(intent);
			}
		});

		// Registers the AdMob adapter code on the shared manager before the ad view gets its
		// AdInfo, as ResultActivity does.
		AdMixerManager.getInstance().setAdapterDefaultAppCode("admob",
				"ADMOB_AD_UNIT_ID");

		// AdInfo를 생성해준다.
		AdInfo adInfo = new AdInfo("ADMIXER_APP_KEY");
		// 광고를 정상적으로 동작하게하려면 테스트모드를 반드시 false로 설정해줘야한다.
		adInfo.setTestMode(false);

		// 광고를 붙일 레이아웃을 지정해준다.
		AdView adView = (AdView) findViewById(R.id.ad_view);
		// 인자값을 설정한다.
		adView.setAdInfo(adInfo, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true while adding no items, so the options menu stays empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		// Item selection is left to the Activity default.
		return super.onOptionsItemSelected(item);
	}
}
