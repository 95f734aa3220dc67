/*
 * Robolectric test of the launcher. For each button it checks that Main starts the matching screen
 * for a result with VIEW_MAIN, then builds that screen from the started intent and checks onCreate
 * filled a view. It then presses Back and expects the screen to finish with RESULT_OK and "ok"
 * under that screen's ACTION_TYPE.
 */
package daltenia.vedicmath.speed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherOpensEachScreenAndBackReturnsOk() {
		Main main = Robolectric.setupActivity(Main.class);
		int[] buttons = {R.id.btnGame, R.id.btnTraining, R.id.btnRanking};
		Class<?>[] screens = {Game.class, Training.class, Ranking.class};
		String[] actionTypes = {Game.ACTION_TYPE, Training.ACTION_TYPE, Ranking.ACTION_TYPE};
		// Views each onCreate fills: the problem text for Game and Training, and the sign-in
		// button label for Ranking.
		int[] shownByOnCreate = {R.id.txtProblem, R.id.txtProblem, R.id.btnSignIn};

		for (int k = 0; k < screens.length; k++) {
			main.findViewById(buttons[k]).performClick();
			// Reading the next started intent consumes it, so each pass sees only the launch from
			// its own click.
			IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(screens[k].getName(), started.intent.getComponent().getClassName());
			assertEquals(Main.VIEW_MAIN, started.requestCode);

			// The screen is built from the intent Main sent, and setup() runs it through create,
			// start and resume.
			Activity screen = Robolectric.buildActivity(
					screens[k].asSubclass(Activity.class), started.intent).setup().get();
			assertFalse(((TextView) screen.findViewById(shownByOnCreate[k])).getText().toString().isEmpty());

			screen.findViewById(R.id.btnBack).performClick();
			assertTrue(screen.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			Intent result = shadowOf(screen).getResultIntent();
			assertEquals("ok", result.getStringExtra(actionTypes[k]));
		}
	}
}
