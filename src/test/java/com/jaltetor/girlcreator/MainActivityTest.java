/*
 * Drives whole rounds of the game under Robolectric. play clicks a play button on StartActivity
 * and builds MainActivity from the intent that click started. quiz reads back the quiz picture the
 * round opened. Pickers opened from the toolbar run as their own activities, and their results are
 * fed back into the round, so picks, scores, sharing and saving are checked end to end. Each
 * started-activity query removes the intent it returns, so tests drain the quiz intent with quiz
 * before they look for later launches.
 */
package com.jaltetor.girlcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetor.girlcreator.ToolbarController.EToolbarAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

/**
 * The static helpers play, quiz and assertShows are shared with QuizActivityTest and
 * ToolbarControllerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The quiz extras in the order of the picker kinds: dress, eye, shoes or lips, hair. */
	private static final String[] PARTS = {"DRESS", "EYE", "SHOES", "HAIR"};

	/** Starts a round with a play button of the start screen, as the player does. */
	static MainActivity play(int playButtonId) {
		// setupActivity runs the start screen up to resumed, so its play buttons are laid out and
		// clickable.
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		start.findViewById(playButtonId).performClick();
		// Building from the exact intent the click started carries its category extra into
		// MainActivity, as a real launch would.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
	}

	/** The quiz picture that the round opened as it started. */
	static Intent quiz(MainActivity main) {
		// This takes the first intent MainActivity started, which is the quiz picture opened in
		// its setup; later queries see only launches after it.
		Intent quiz = shadowOf(main).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		return quiz;
	}

	/** Asserts that the view shows the resource decoded as the app decodes it in that config. */
	static void assertShows(Activity activity, int viewId, int resId, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		// Without inScaled=false the decoder scales by screen density, and sameAs would compare
		// bitmaps of different sizes.
		options.inScaled = false;
		Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), resId, options);
		ImageView view = (ImageView) activity.findViewById(viewId);
		// sameAs compares size, config and pixels, so the expected bitmap must be decoded in the
		// same config the app used.
		assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected));
	}

	/**
	 * Picks the part at a position through the picker that the toolbar button opens, and asserts
	 * that the pick is drawn on its layer.
	 */
	private static void pick(MainActivity main, int buttonId, int kind, int position, int layerId, int[] images) {
		main.findViewById(buttonId).performClick();
		// The picker is started for a result, so it sits in the for-result queue, not the plain
		// started-activity one.
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(kind, request.intent.getIntExtra("KIND", 0));
		ImageChoiceActivity picker = Robolectric.buildActivity(ImageChoiceActivity.class, request.intent)
				.setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gridViewImages);
		assertEquals(images.length, grid.getAdapter().getCount());
		// Clicking the adapter's cell view at that position triggers the picker's own click
		// handling.
		grid.getAdapter().getView(position, null, grid).performClick();
		assertTrue(picker.isFinishing());
		// Handing back the picker's result code and intent runs MainActivity's result handling,
		// which draws the pick.
		shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		// MainActivity's layers are checked in ARGB_4444, while the quiz picture uses ALPHA_8 in
		// QuizActivityTest.
		assertShows(main, layerId, images[position], Bitmap.Config.ARGB_4444);
	}

	private static Intent complete(MainActivity main) {
		main.findViewById(R.id.ibCompleted).performClick();
		assertTrue(main.isFinishing());
		// Completing finishes the round and starts the result screen, whose intent carries the
		// score extras.
		return shadowOf(main).getNextStartedActivity();
	}

	private static void assertToolbar(MainActivity main, int visibility, int... ids) {
		for (int id : ids) {
			assertEquals(visibility, main.findViewById(id).getVisibility());
		}
	}

	/** Plays a round and checks its background, its toolbar and the bounds of its quiz parts. */
	private static void assertRound(int playButtonId, int category, int background, int[] shown, int[] gone,
			int... partCounts) {
		MainActivity main = play(playButtonId);

		assertShows(main, R.id.imageview1, background, Bitmap.Config.ARGB_4444);
		assertToolbar(main, View.VISIBLE, shown);
		// These four buttons are expected in both categories; only the part buttons and their
		// dividers differ.
		assertToolbar(main, View.VISIBLE, R.id.ibCompleted, R.id.ibInformation, R.id.ibShare, R.id.ibMoreApp);
		assertToolbar(main, View.GONE, gone);
		Intent quiz = quiz(main);
		assertEquals(category, quiz.getIntExtra("category", -1));
		for (int i = 0; i < PARTS.length; i++) {
			int value = quiz.getIntExtra(PARTS[i], -1);
			// Each quiz extra must be a valid index into its part table: 0 up to but not including
			// that part's count.
			assertTrue(PARTS[i] + " " + value, value >= 0 && value < partCounts[i]);
		}
	}

	@Test
	public void ladyPlayShowsTheLadyToolbarAndOpensALadyQuiz() {
		assertRound(R.id.ibLadyPlay, Variable.CATEGORY_LADY, R.drawable.person01,
				new int[] {R.id.ibHair, R.id.ibEye, R.id.ibDress, R.id.ibShoes},
				new int[] {R.id.ibBoyHair, R.id.ibBoyEye, R.id.ibBoyLips, R.id.ibBoyDress, R.id.ibBoyHairDivider,
						R.id.ibBoyEyeDivider, R.id.ibBoyLipsDivider, R.id.ibBoyDressDivider},
				Variable.TOTAL_DRESS_IMAGE_COUNT, Variable.TOTAL_EYE_IMAGE_COUNT, Variable.TOTAL_SHOES_IMAGE_COUNT,
				Variable.TOTAL_HAIR_IMAGE_COUNT);
	}

	@Test
	public void boyPlayShowsTheBoyToolbarAndOpensABoyQuiz() {
		assertRound(R.id.ibBoyPlay, Variable.CATEGORY_BOY, R.drawable.boy_01,
				new int[] {R.id.ibBoyHair, R.id.ibBoyEye, R.id.ibBoyLips, R.id.ibBoyDress},
				new int[] {R.id.ibHair, R.id.ibEye, R.id.ibDress, R.id.ibShoes, R.id.ibHairDivider,
						R.id.ibEyeDivider, R.id.ibDressDivider, R.id.ibShoesDivider},
				Variable.TOTAL_BOY_DRESS_IMAGE_COUNT, Variable.TOTAL_BOY_EYE_IMAGE_COUNT,
				Variable.TOTAL_BOY_LIPS_IMAGE_COUNT, Variable.TOTAL_BOY_HAIR_IMAGE_COUNT);
	}

	/**
	 * Plays a round, picks each part as the quiz shows it with the part buttons in PARTS order,
	 * whose kinds count up from firstKind, and completes the round.
	 */
	private static Intent pickTheQuizAndComplete(int playButtonId, int firstKind, int[] buttons, int[] layers,
			int[][] images) {
		MainActivity main = play(playButtonId);
		Intent quiz = quiz(main);
		for (int i = 0; i < PARTS.length; i++) {
			// Passing the quiz's own index as the position makes every pick match the quiz. The
			// kind for the button at index i is firstKind + i, so the lady kinds run 1 to 4 and
			// the boy kinds 5 to 8.
			pick(main, buttons[i], firstKind + i, quiz.getIntExtra(PARTS[i], 0), layers[i], images[i]);
		}
		return complete(main);
	}

	@Test
	public void boyPicksAreDrawnOnTheirLayersAndRecorded() {
		Intent result = pickTheQuizAndComplete(R.id.ibBoyPlay, 5,
				new int[] {R.id.ibBoyDress, R.id.ibBoyEye, R.id.ibBoyLips, R.id.ibBoyHair},
				new int[] {R.id.imageview2, R.id.imageview4, R.id.imageview3, R.id.imageview5},
				new int[][] {Variable.imageBoyDressIDs, Variable.imageBoyEyeIDs, Variable.imageBoyLipsIDs,
						Variable.imageBoyHairIDs});

		// Four matching picks out of four parts give four correct answers.
		assertEquals(4, result.getIntExtra("NUMBER_OF_CORRECT", -1));
	}

	@Test
	public void thePickerClosesAtOnceForAKindOutsideOneToEight() {
		// 0 and 9 lie just outside the accepted kinds 1 to 8. create alone is enough, because the
		// picker finishes while it is being created.
		for (int kind : new int[] {0, 9}) {
			Intent intent = new Intent().putExtra("KIND", kind);
			assertTrue(Robolectric.buildActivity(ImageChoiceActivity.class, intent).create().get().isFinishing());
		}
	}

	@Test
	public void theQuizCanBeShownAgainThreeTimes() {
		MainActivity main = play(R.id.ibLadyPlay);
		Intent first = quiz(main);
		ImageView information = (ImageView) main.findViewById(R.id.ibInformation);

		// Each click reopens the same quiz, with the same category and the same part indexes as
		// the first one.
		for (int time = 1; time <= 3; time++) {
			assertTrue(information.isEnabled());
			information.performClick();
			Intent again = quiz(main);
			assertEquals(first.getIntExtra("category", -1), again.getIntExtra("category", -2));
			for (String part : PARTS) {
				assertEquals(first.getIntExtra(part, -1), again.getIntExtra(part, -2));
			}
		}
		// After the third replay the button is disabled and shows the uninformation image.
		assertFalse(information.isEnabled());
		Bitmap uninformation = ((BitmapDrawable) main.getResources().getDrawable(R.drawable.uninformation)).getBitmap();
		assertTrue(((BitmapDrawable) information.getDrawable()).getBitmap().sameAs(uninformation));

		// Calling the toolbar handler directly, past the disabled view, still opens nothing, so
		// the limit lives in the handler as well as on the button.
		main.onClickToolbarItem(EToolbarAction.eTYPE_INFORMATION);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void fourMatchingPartsScorePerfect() {
		Intent completed = pickTheQuizAndComplete(R.id.ibLadyPlay, 1,
				new int[] {R.id.ibDress, R.id.ibEye, R.id.ibShoes, R.id.ibHair},
				new int[] {R.id.imageview3, R.id.imageview4, R.id.imageview2, R.id.imageview5},
				new int[][] {Variable.imageDressIDs, Variable.imageEyeIDs, Variable.imageShoesIDs,
						Variable.imageHairIDs});
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, completed).setup().get();

		assertEquals("Perfect", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
		assertEquals("Result 100", ((TextView) result.findViewById(R.id.tvIsCorrect)).getText().toString());
	}

	@Test
	public void aWrongPickScoresNothingAndOkStartsANewRoundInTheSameCategory() {
		MainActivity main = play(R.id.ibBoyPlay);
		int eye = quiz(main).getIntExtra("EYE", 0);

		// Adding one wraps at the end of the table. An eye at the last index becomes 0, so the
		// pick always differs from the quiz when there are two or more eye images.
		int wrongEye = (eye + 1) % Variable.TOTAL_BOY_EYE_IMAGE_COUNT;
		// Kind 6 is the boy eye picker, the second of the boy kinds 5 to 8.
		pick(main, R.id.ibBoyEye, 6, wrongEye, R.id.imageview4, Variable.imageBoyEyeIDs);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, complete(main)).setup().get();

		assertEquals("Failed", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
		// Only one part was picked, and it was wrong; the other three were left as they were. The
		// result screen reports Failed with 60.
		assertEquals("Result 60", ((TextView) result.findViewById(R.id.tvIsCorrect)).getText().toString());
		// OK starts a new round in the category of the one just played and closes the result
		// screen.
		result.findViewById(R.id.ibOk).performClick();
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Variable.CATEGORY_BOY, next.getIntExtra("category", -1));
		assertTrue(result.isFinishing());
	}

	private static void assertMarketSearch(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
	}

	@Test
	public void moreAppsOpensAMarketSearchFromTheToolbarAndThePicker() {
		MainActivity main = play(R.id.ibLadyPlay);
		// This drains the quiz intent, so the next started activity is the one the More App button
		// opens.
		quiz(main);
		main.findViewById(R.id.ibMoreApp).performClick();
		assertMarketSearch(shadowOf(main).getNextStartedActivity());

		Intent intent = new Intent().putExtra("KIND", 1);
		ImageChoiceActivity picker = Robolectric.buildActivity(ImageChoiceActivity.class, intent).setup().get();
		// The picker offers the same market search from its options menu.
		shadowOf(picker).clickMenuItem(R.id.action_moreapp);
		assertMarketSearch(shadowOf(picker).getNextStartedActivity());
	}

	/** Asserts that the file is a PNG of the composed screen in external storage. */
	private static void assertScreenPng(MainActivity main, File file) throws IOException {
		// Both share and save write into the root of external storage.
		assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile());
		Bitmap png;
		try (FileInputStream in = new FileInputStream(file)) {
			png = BitmapFactory.decodeStream(in);
		}
		View screen = main.findViewById(R.id.rlMain);
		// The image is the rlMain view rendered at its laid-out size, not the whole window.
		assertEquals(screen.getWidth(), png.getWidth());
		assertEquals(screen.getHeight(), png.getHeight());
	}

	@Test
	public void shareWritesThePictureAndOffersItToOtherApps() throws Exception {
		MainActivity main = play(R.id.ibLadyPlay);
		quiz(main);
		main.findViewById(R.id.ibShare).performClick();

		// The picture is drawn on the UI thread, so the chooser is open once the click returns.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, and that intent carries the file
		// URI as EXTRA_STREAM.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertScreenPng(main, new File(stream.getPath()));
	}

	@Test
	public void saveWritesThePictureUnderTheTimeOfDayAndToastsItsPath() throws Exception {
		MainActivity main = play(R.id.ibLadyPlay);
		// A zone where it is now afternoon: a 12-hour clock would name the file with a smaller hour.
		TimeZone zone = TimeZone.getDefault();
		// Milliseconds since the epoch divided by 3600000 give whole hours; the remainder mod 24
		// is the current UTC hour.
		int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
		// The offset always gives a local hour of 15. For example, UTC hour 10 gives (27 - 10) %
		// 24 - 12 = 5, so GMT+5 shows 15; UTC hour 20 gives GMT-5, which also shows 15. All
		// offsets fall within GMT-12 to GMT+11.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (27 - utcHour) % 24 - 12)));
		try {
			// Names taken just before and just after the save bound the name the app chose.
			String before = DateFormat.format("yyyyMMdd_HHmmss", new Date()) + ".png";
			main.onClickToolbarItem(EToolbarAction.eTYPE_SAVE);
			String after = DateFormat.format("yyyyMMdd_HHmmss", new Date()) + ".png";

			String toast = ShadowToast.getTextOfLatestToast().toString();
			assertTrue(toast, toast.startsWith("saved in"));
			// The toast text is "saved in" followed directly by the file path.
			File file = new File(toast.substring("saved in".length()));
			// yyyyMMdd_HHmmss has fixed width, so plain string order matches time order. A name in
			// the hh style would read 03, sort below both bounds, and fail here.
			assertTrue(file.getName().compareTo(before) >= 0 && file.getName().compareTo(after) <= 0);
			assertScreenPng(main, file);
		} finally {
			// The default zone is restored even if an assertion fails, so later tests see the
			// usual clock.
			TimeZone.setDefault(zone);
		}
	}
}
