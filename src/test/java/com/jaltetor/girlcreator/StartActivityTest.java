/*
 * Clicks each of the start screen's three buttons in turn and checks the intent each one started:
 * the two play buttons open MainActivity with their category, and More App opens a market search.
 */
package com.jaltetor.girlcreator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void eachButtonLeadsWhereTheCodeSendsIt() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);

		((Button) activity.findViewById(R.id.ibLadyPlay)).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// before the next click.
		Intent lady = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), lady.getComponent().getClassName());
		assertEquals(Variable.CATEGORY_LADY, lady.getIntExtra("category", -1));

		((Button) activity.findViewById(R.id.ibBoyPlay)).performClick();
		Intent boy = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), boy.getComponent().getClassName());
		assertEquals(Variable.CATEGORY_BOY, boy.getIntExtra("category", -1));

		((Button) activity.findViewById(R.id.ibMoreApp)).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market", more.getData().getScheme());
	}
}
