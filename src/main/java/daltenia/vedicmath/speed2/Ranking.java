/*
 * Shows the stored best time and links to Google Play Games: one button toggles sign-in and
 * another submits the best time and opens the leaderboard. Each onResume reloads the time from the
 * database and turns it into lBestRecord, the digits of "MM:SS" read as a number, which
 * conLeaderBoard submits. conLeaderBoard runs from the leaderboard button when signed in, or on
 * its own after a sign-in succeeds.
 */
package daltenia.vedicmath.speed2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Ranking extends BaseGameActivity {

	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	static final int  VIEW_MAIN = 99;
	static final String LB_ID = "YOUR_LEADERBOARD_ID";
	static final String ACTION_TYPE = "RANKING";
	
	/**
	 * Numeric form of the best time, e.g. "01:23" becomes 123; left unchanged when no time is
	 * stored.
	 */
	long lBestRecord;
	String strBestRecord;

	Button btnSignIn, btnLeaderBoard;

	MyVars mv;
	private MCDBAdapter mDbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ranking);

		mv = (MyVars)getApplicationContext();

		mDbHelper = new MCDBAdapter(this);
		mDbHelper.open();

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {   
				Intent i = new Intent();   
				i.putExtra(ACTION_TYPE, "ok");
				setResult(RESULT_OK, i);   
				finish();
			}
		});
		
		btnSignIn = (Button) findViewById(R.id.btnSignIn);
		// The label reflects the sign-in state at creation; onSignInSucceeded and the sign-out
		// branch relabel it later.
		if (isSignedIn())
			btnSignIn.setText(getString(R.string.txtSignOut));		
		else
			btnSignIn.setText(getString(R.string.txtSignIn));

		btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSignedIn()) {
					signOut();
					btnSignIn.setText(getString(R.string.txtSignIn));
				}
				else
					beginUserInitiatedSignIn();
			}
		});

		btnLeaderBoard = (Button) findViewById(R.id.btnLeaderBoard);
		btnLeaderBoard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSignedIn()) {
					conLeaderBoard();
				}
				else
					showAlert(getString(R.string.leaderboards_not_available));
			}
		});

		TextView txtGP = (TextView) findViewById(R.id.txtGooglePlus);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "NanumPen.ttf");
		txtGP.setTypeface(typeFace);
	}

	@Override
	protected void onResume() {
		super.onResume();

		strBestRecord = mDbHelper.selRow();
		if (strBestRecord == null)
			strBestRecord = "99:99";
		mv.setBestRecord(strBestRecord);
	
		final TextView txtBRecord = (TextView) findViewById(R.id.txtBestRecord);
		// "99:99" marks that no time is stored, so the label is hidden and lBestRecord is not
		// parsed.
		if ("99:99".equals(strBestRecord)) {
			txtBRecord.setVisibility(View.INVISIBLE);
		} else {
			txtBRecord.setText(strBestRecord);
			lBestRecord = Long.parseLong(strBestRecord.replaceAll(":", ""));
		}
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		btnSignIn.setText(getString(R.string.txtSignOut));
		conLeaderBoard();
	}

	public void conLeaderBoard() {
		// No score is submitted without a stored time, but the leaderboard is still opened.
		if (!"99:99".equals(strBestRecord))
			Games.Leaderboards.submitScore(getApiClient(),
					LB_ID,
					lBestRecord);
		startActivityForResult(Games.Leaderboards.
				getLeaderboardIntent(getApiClient(), LB_ID), RC_UNUSED);
	}

	/**
	 * The back key is ignored; btnBack returns RESULT_OK with ACTION_TYPE set to "ok".
	 */
	@Override
	public void onBackPressed() {}

	@Override
	protected void onDestroy() {
		mDbHelper.close();
		super.onDestroy();
	}
}
