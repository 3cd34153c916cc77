/*
 * Shows the result of a finished round, using the correct-answer count that the launching intent
 * carries. It turns that count into a message and a score out of 100. The OK button returns to
 * MainActivity with the category this screen received, so that value is carried through. It also
 * sets up a banner ad.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;

public class ResultActivity extends Activity {
	private TextView mtvResult;
	private int mCorrectNumber;
	private Button mbOk;
	private TextView mtvScore;
	private int mnScore;

	private int mCategoryID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		mbOk = (Button) findViewById(R.id.ibOk);
		mtvResult = (TextView) findViewById(R.id.tvResult);
		mtvScore = (TextView) findViewById(R.id.tvIsCorrect);

		Intent intent = getIntent();
		// A missing extra defaults to 0, which the switch below treats as a failed round with
		// score 60.
		mCorrectNumber = intent.getIntExtra("NUMBER_OF_CORRECT", 0);
		mCategoryID = intent.getIntExtra("category", 0);
		String temp = getResources().getString(R.string.result);

		// Each correct answer adds 10 to a base of 60, so 3 correct gives 90. A count outside 0 to
		// 4 matches no case, which leaves mnScore at 0 and the result text as the layout set it.
		switch (mCorrectNumber) {
		case 0:
			mtvResult.setText(R.string.failed);
			mnScore = 60;
			break;
		case 1:
			mtvResult.setText(R.string.congraturation);
			mnScore = 70;
			break;
		case 2:
			mtvResult.setText(R.string.good);
			mnScore = 80;
			break;
		case 3:
			mtvResult.setText(R.string.well);
			mnScore = 90;
			break;
		case 4:
			mtvResult.setText(R.string.perfact);
			mnScore = 100;
			break;
		}

		// The score follows the localized label after a space, for example the label then " 90".
		temp += " " + String.valueOf(mnScore);
		mtvScore.setText(temp);

		mbOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentC = new Intent(getApplicationContext(),
						MainActivity.class);
				// Sends back the category this screen received, so MainActivity starts again with
				// it.
				intentC.putExtra("category", mCategoryID);
				startActivity(intentC);
				// Finishing removes this result screen, so Back from the new MainActivity does not
				// return to it.
				finish();
			}
		});

		// Registers the AdMob adapter code with the shared AdMixerManager, then gives the layout's
		// ad view its AdInfo.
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
		// No items are inflated, so the menu holds nothing.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		// All item handling is left to the Activity default.
		return super.onOptionsItemSelected(item);
	}
}
