/*
 * Samples Variable's random helpers many times and asserts that each one covers exactly its stated
 * range, every value included and nothing outside it. This includes the quiz part picks, which
 * must index their image tables.
 */
package com.jaltetor.girlcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class VariableTest {

	private final Variable variable = new Variable();

	/**
	 * A single-method interface lets each helper call be passed as a lambda.
	 */
	private interface Draw {
		int next();
	}

	/** Draws often enough to see every value of a small range and asserts it is exactly lo..hi. */
	private static void assertRange(int lo, int hi, Draw draw) {
		Set<Integer> seen = new HashSet<Integer>();
		// With 2000 draws from 9 values, the chance of missing one is about 9 × (8/9)^2000, far
		// below 10^-100, so a full set is effectively certain.
		for (int i = 0; i < 2000; i++) {
			int value = draw.next();
			assertTrue(value + " outside " + lo + ".." + hi, value >= lo && value <= hi);
			seen.add(value);
		}
		// The seen set must hold every value from lo to hi, which together with the bounds check
		// means exactly that range.
		assertEquals(hi - lo + 1, seen.size());
	}

	@Test
	public void randomHelpersStayWithinTheirBounds() {
		assertRange(1, 4, () -> variable.getLevel1AnswerNumber());
		assertRange(1, 9, () -> variable.getLevel2AnswerNumber());
		assertRange(0, 6, () -> variable.getRandamValue(7));
		// getRandom(3, 5) is expected to return 5, 6 or 7.
		assertRange(5, 7, () -> variable.getRandom(3, 5));
	}

	@Test
	public void quizPicksAreValidIndexesOfTheirImageTables() {
		assertRange(0, Variable.imageDressIDs.length - 1, () -> variable.getDress());
		assertRange(0, Variable.imageEyeIDs.length - 1, () -> variable.getEye());
		assertRange(0, Variable.imageHairIDs.length - 1, () -> variable.getHair());
		assertRange(0, Variable.imageShoesIDs.length - 1, () -> variable.getShoes());
	}
}
