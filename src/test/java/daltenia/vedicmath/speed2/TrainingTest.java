/*
 * Robolectric test of Training: after any nonempty answer the screen shows a three-line breakdown
 * of the product, and the next Done clears it and shows a new problem. The test does not choose
 * the problem kind, so it loops over up to 200 problems until both a teen pair and a near-100 pair
 * have been checked.
 */
package daltenia.vedicmath.speed2;

import static daltenia.vedicmath.speed2.GameTest.done;
import static daltenia.vedicmath.speed2.GameTest.shownFactors;
import static daltenia.vedicmath.speed2.GameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	@Test
	public void doneShowsTheBreakdownThenTheNextDoneClearsIt() {
		Training training = Robolectric.setupActivity(Training.class);
		boolean teens = false, near100 = false;
		for (int k = 0; k < 200 && !(teens && near100); k++) {
			int[] f = shownFactors(training);
			int a = f[0], b = f[1];
			// Any nonempty answer shows the breakdown; "1" is never a product here, since the
			// smallest is 11 * 11.
			done(training, "1");
			if (a < 100) {
				teens = true;
				// For 13 and 14: tens (13 + 4) * 10 = 170, units 3 * 4 = 12, and 170 + 12 = 182.
				int tens = (a + b % 10) * 10, units = (a % 10) * (b % 10);
				assertEquals("(" + a + " + " + b % 10 + ") * 10 = " + tens, text(training, R.id.txtSolView1));
				assertEquals(a % 10 + " * " + b % 10 + " = " + units, text(training, R.id.txtSolView2));
				assertEquals(tens + " + " + units + " = " + a * b, text(training, R.id.txtSolView3));
			} else {
				near100 = true;
				// For 103 and 104: 103 + 4 = 107, 3 * 4 = 12, and the third line reads "10700 + 12
				// = 10712".
				int hundreds = a + b % 100, rest = (a % 100) * (b % 100);
				assertEquals("(" + a + " + " + b % 100 + ") = " + hundreds, text(training, R.id.txtSolView1));
				assertEquals(a % 100 + " * " + b % 100 + " = " + rest, text(training, R.id.txtSolView2));
				assertEquals(hundreds + "00 + " + rest + " = " + a * b, text(training, R.id.txtSolView3));
			}

			// An empty Done here moves on: a new problem in range appears and the field and
			// breakdown are blank.
			done(training, "");
			shownFactors(training);
			assertEquals("", text(training, R.id.txtSolution));
			assertEquals("", text(training, R.id.txtSolView1));
			assertEquals("", text(training, R.id.txtSolView2));
			assertEquals("", text(training, R.id.txtSolView3));
		}
		assertTrue(teens && near100);
	}
}
