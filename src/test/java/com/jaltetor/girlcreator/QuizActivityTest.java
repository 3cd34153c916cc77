/*
 * Checks the quiz picture that a round opens. It gets the quiz intent from a real round through
 * MainActivityTest's play and quiz, builds QuizActivity from it, and asserts that each layer shows
 * the part the extras index in that category's tables. The picture closes on a tap or after five
 * seconds.
 */
package com.jaltetor.girlcreator;

import static com.jaltetor.girlcreator.MainActivityTest.assertShows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	/** The quiz picture that a round opens as it starts. */
	private static QuizActivity quizOf(int playButtonId) {
		// Using the round's own quiz intent keeps the extras consistent with the category that was
		// played.
		Intent quiz = MainActivityTest.quiz(MainActivityTest.play(playButtonId));
		return Robolectric.buildActivity(QuizActivity.class, quiz).setup().get();
	}

	private static void assertLayers(QuizActivity quiz, int background, int[] dress, int[] eye, int[] hair,
			int[] shoesOrLips) {
		Intent extras = quiz.getIntent();
		// The quiz picture decodes its layers in ALPHA_8, so the expected bitmaps must match that
		// config.
		Bitmap.Config config = Bitmap.Config.ALPHA_8;
		assertShows(quiz, R.id.iv_background, background, config);
		assertShows(quiz, R.id.iv_dress, dress[extras.getIntExtra("DRESS", -1)], config);
		assertShows(quiz, R.id.iv_eye, eye[extras.getIntExtra("EYE", -1)], config);
		assertShows(quiz, R.id.iv_hair, hair[extras.getIntExtra("HAIR", -1)], config);
		// iv_shoes holds the SHOES index. For boys that index selects from the lips table.
		assertShows(quiz, R.id.iv_shoes, shoesOrLips[extras.getIntExtra("SHOES", -1)], config);
	}

	@Test
	public void thePictureDrawsTheQuizPartsOfItsCategory() {
		assertLayers(quizOf(R.id.ibLadyPlay), Variable.backLadyID, Variable.imageDressIDs,
				Variable.imageEyeIDs, Variable.imageHairIDs, Variable.imageShoesIDs);
		assertLayers(quizOf(R.id.ibBoyPlay), Variable.backBoyID, Variable.imageBoyDressIDs,
				Variable.imageBoyEyeIDs, Variable.imageBoyHairIDs, Variable.imageBoyLipsIDs);
	}

	@Test
	public void aTapClosesThePicture() {
		QuizActivity quiz = quizOf(R.id.ibLadyPlay);
		quiz.findViewById(R.id.ll_bg).performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void thePictureClosesAfterFiveSeconds() {
		QuizActivity quiz = quizOf(R.id.ibLadyPlay);
		// Robolectric's paused main looper runs posted delays only when idled. At 4900 ms the
		// picture is still open, and after 100 more, at exactly 5000 ms, it has closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertFalse(quiz.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(quiz.isFinishing());
	}
}
