/*
 * Runs the app the way a launcher would. It reads the launcher activity from the package manager,
 * builds and shows that activity with its launch intent, and prints its title and then the text of
 * every visible TextView, found by a depth-first walk of the decor view.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, under Robolectric as the host, and prints the words
 * its start screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenLauncher {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent names the manifest's launcher activity, so the class is found by
		// lookup rather than named here.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcherActivity =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window, without which isShown would be false for every view.
		Activity activity = Robolectric.buildActivity(launcherActivity, launch).setup().visible().get();
		System.out.println("Started " + launcherActivity.getSimpleName() + ": "
				+ activity.getTitle());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown also requires every ancestor to be visible, so text inside gone or invisible
		// groups is left out.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Children are visited in index order, so the text prints in layout order.
				print(group.getChildAt(i));
			}
		}
	}
}
