/*
 * Robolectric tests of Game: answer handling, the round-end popup and its buttons, and the best
 * time kept across rounds. The helpers read the problem text, type an answer and press Done, and
 * move the chronometer back so a round ends with a chosen time. finishRound drives a round to its
 * end, and its popup is the starting point for the assertions about records and buttons.
 */
package daltenia.vedicmath.speed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** The factors of the problem on screen, checked to be both teens or both near 100. */
	static int[] shownFactors(Activity screen) {
		String problem = text(screen, R.id.txtProblem);
		// matches() needs the whole text to be "a * b = ", so any extra text on the problem line
		// fails here.
		Matcher m = Pattern.compile("(\\d+) \\* (\\d+) = ").matcher(problem);
		assertTrue(problem, m.matches());
		int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(2));
		// The first factor picks the band, for example 13 gives base 10 and needs both factors in
		// 11..19, while 104 gives base 100 and needs 101..109.
		int base = a < 100 ? 10 : 100;
		assertTrue(problem, a > base && a < base + 10 && b > base && b < base + 10);
		return new int[] {a, b};
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void done(Activity screen, String answer) {
		EditText field = (EditText) screen.findViewById(R.id.txtSolution);
		field.setText(answer);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	static int rightAnswer(Activity screen) {
		int[] f = shownFactors(screen);
		return f[0] * f[1];
	}

	/** Answers every problem left, with the clock set to the given seconds, and returns the popup. */
	static AlertDialog finishRound(Game game, int seconds) {
		// Setting the base back by the given seconds makes the chronometer read that much elapsed
		// time, so 65 is expected to show as 01:05.
		game.chron.setBase(SystemClock.elapsedRealtime() - seconds * 1000L);
		// The counter "k/10" names the current problem, so 11 - k problems remain including it; at
		// "1/10" that is 10 answers.
		int left = 11 - Integer.parseInt(text(game, R.id.txtCount).split("/")[0]);
		for (int k = 0; k < left; k++)
			done(game, Integer.toString(rightAnswer(game)));
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(popup.isShowing());
		return popup;
	}

	static void click(View button) {
		button.performClick();
		// Idling the main looper runs the work the click posts, such as a dialog dismissal or an
		// activity start, before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void answerRulesAndPopupRankingButton() {
		Game game = Robolectric.setupActivity(Game.class);
		View retry = game.findViewById(R.id.txtReTry);
		assertEquals("1/10", text(game, R.id.txtCount));
		String problem = text(game, R.id.txtProblem);

		// An empty answer is ignored: the counter does not move and the retry hint stays hidden.
		done(game, "");
		assertEquals("1/10", text(game, R.id.txtCount));
		assertEquals(View.INVISIBLE, retry.getVisibility());

		// A wrong answer clears the field and shows the retry hint, but keeps the same problem and
		// count.
		done(game, Integer.toString(rightAnswer(game) + 1));
		assertEquals("", text(game, R.id.txtSolution));
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals("1/10", text(game, R.id.txtCount));
		assertEquals(problem, text(game, R.id.txtProblem));

		// A right answer advances the count, hides the hint again, and puts up a new problem in
		// range.
		done(game, Integer.toString(rightAnswer(game)));
		assertEquals("2/10", text(game, R.id.txtCount));
		assertEquals(View.INVISIBLE, retry.getVisibility());
		shownFactors(game);

		// After the tenth answer the count stays at 10/10, and the popup's ranking button opens
		// Ranking and finishes Game.
		AlertDialog popup = finishRound(game, 65);
		assertEquals("10/10", text(game, R.id.txtCount));
		click(popup.findViewById(R.id.btnGoRanking));
		assertEquals(Ranking.class.getName(),
				shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void roundsKeepTheBestRecord() {
		Game game = Robolectric.setupActivity(Game.class);
		MCDBAdapter db = new MCDBAdapter(game).open();

		// The first round's 65 seconds becomes the best record and is stored as "01:05".
		AlertDialog popup = finishRound(game, 65);
		assertEquals("Time 01:05", ((TextView) popup.findViewById(R.id.txtTime)).getText().toString());
		assertEquals("Best Record 01:05", ((TextView) popup.findViewById(R.id.txtBestRecord)).getText().toString());
		assertEquals("01:05", db.selRow());

		// The negative button starts a new round at 1/10 in the same activity.
		click(popup.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("1/10", text(game, R.id.txtCount));
		// A slower 120-second round shows its own time but leaves the stored best at 01:05.
		popup = finishRound(game, 120);
		assertEquals("Time 02:00", ((TextView) popup.findViewById(R.id.txtTime)).getText().toString());
		assertEquals("Best Record 01:05", ((TextView) popup.findViewById(R.id.txtBestRecord)).getText().toString());
		assertEquals("01:05", db.selRow());

		click(popup.getButton(AlertDialog.BUTTON_NEGATIVE));
		popup = finishRound(game, 30);
		assertEquals("Best Record 00:30", ((TextView) popup.findViewById(R.id.txtBestRecord)).getText().toString());
		assertEquals("00:30", db.selRow());

		// The positive button ends Game with the same OK result and "ok" extra as Back.
		click(popup.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		assertEquals("ok", shadowOf(game).getResultIntent().getStringExtra(Game.ACTION_TYPE));
	}
}
