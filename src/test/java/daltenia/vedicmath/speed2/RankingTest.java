/*
 * Robolectric tests of Ranking: the best record is shown only when one is saved. Signing in or out
 * flips the button label. The leaderboard opens only while signed in, with the saved record as its
 * score. saveRecord writes through MCDBAdapter before a Ranking is set up, and openedLeaderboard
 * takes the next started intent and checks its request code and leaderboard id.
 */
package daltenia.vedicmath.speed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	static void saveRecord(String time) {
		// Writing through the application context puts the record where a Ranking set up
		// afterwards reads it.
		new MCDBAdapter(RuntimeEnvironment.getApplication()).open().insertSetRow(time);
	}

	static IntentForResult openedLeaderboard(Ranking ranking) {
		IntentForResult started = shadowOf(ranking).getNextStartedActivityForResult();
		assertEquals(ranking.RC_UNUSED, started.requestCode);
		assertEquals(Ranking.LB_ID, started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		return started;
	}

	@Test
	public void recordShowsOnlyWhenSaved() {
		Ranking ranking = Robolectric.setupActivity(Ranking.class);
		assertEquals(View.INVISIBLE, ranking.findViewById(R.id.txtBestRecord).getVisibility());
		// Signing in opens the leaderboard at once; with no saved record the intent carries no
		// score.
		ranking.findViewById(R.id.btnSignIn).performClick();
		assertFalse(openedLeaderboard(ranking).intent.hasExtra(Games.Leaderboards.EXTRA_SCORE));

		saveRecord("02:13");
		// A new activity is set up so the saved record is read again during setup.
		ranking = Robolectric.setupActivity(Ranking.class);
		TextView record = (TextView) ranking.findViewById(R.id.txtBestRecord);
		assertEquals(View.VISIBLE, record.getVisibility());
		assertEquals("02:13", record.getText().toString());
	}

	@Test
	public void signInOutAndLeaderboard() {
		saveRecord("02:13");
		Ranking ranking = Robolectric.setupActivity(Ranking.class);
		Button signIn = (Button) ranking.findViewById(R.id.btnSignIn);
		View leaderboard = ranking.findViewById(R.id.btnLeaderBoard);
		assertEquals(ranking.getString(R.string.txtSignIn), signIn.getText().toString());

		// Before sign-in the leaderboard button only shows the not-available alert and starts
		// nothing.
		leaderboard.performClick();
		assertEquals(ranking.getString(R.string.leaderboards_not_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(ranking).getNextStartedActivityForResult());

		signIn.performClick();
		assertEquals(ranking.getString(R.string.txtSignOut), signIn.getText().toString());
		// The saved "02:13" is expected as score 213, its digits read as one number rather than
		// 133 seconds.
		assertEquals(213L, openedLeaderboard(ranking).intent.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));

		leaderboard.performClick();
		assertEquals(213L, openedLeaderboard(ranking).intent.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));

		// Signing out restores the label, after which the leaderboard button starts nothing.
		signIn.performClick();
		assertEquals(ranking.getString(R.string.txtSignIn), signIn.getText().toString());
		leaderboard.performClick();
		assertNull(shadowOf(ranking).getNextStartedActivityForResult());
	}
}
