/*
 * Runs a timed round of ten multiplication problems whose two operands are both 11–19 or both
 * 101–109, and keeps the fastest round time. onCreate opens the database adapter, sets up the
 * answer field and starts the chronometer. Each correct answer calls initProblem, which draws a
 * new pair and advances the counter, until the tenth answer leads to gameComplete. gameComplete
 * compares the chronometer text with the best time loaded in onResume, stores it if faster, then
 * shows a dialog for retry, the main screen or the ranking screen.
 */
package daltenia.vedicmath.speed2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class Game extends Activity {

	static final int  VIEW_MAIN = 99;
	static final String ACTION_TYPE = "GAME";
	/**
	 * Problems per round; also shown as the denominator of the counter, e.g. "3/10".
	 */
	static final int  iComplete = 10;

	/**
	 * 0 draws both operands from 11–19, 1 from 101–109.
	 */
	int iFlg = 0;
	int iVal1, iVal2, iVal3;
	/**
	 * Number of the problem now shown: 0 before the first initProblem, then 1 up to iComplete.
	 */
	int iCount = 0;
	Chronometer chron;
	EditText etView;
	TextView txtView, txtCount, txtReTry;


	boolean bNext = false;

	/**
	 * strBestRecord is reloaded in onResume and holds "99:99" when nothing is stored;
	 * checkBestRecord parses it.
	 */
	String strTime, strBestRecord;
	MyVars mv;
	private MCDBAdapter mDbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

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

		txtView = (TextView) findViewById(R.id.txtProblem);
		etView = (EditText) findViewById(R.id.txtSolution);
		txtCount = (TextView) findViewById(R.id.txtCount);
		txtReTry = (TextView) findViewById(R.id.txtReTry);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "NanumPen.ttf");
		txtView.setTypeface(typeFace);
		txtReTry.setTypeface(typeFace);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(etView, 0);

		initProblem();

		etView.setOnEditorActionListener(new OnEditorActionListener(){
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				String strAnswer = etView.getText().toString().trim();
				// An empty entry is ignored, so the action key on a blank field does nothing.
				if (!"".equals(strAnswer)) {
					if (Integer.parseInt(strAnswer) == iVal3) {
						// iCount is the number of the problem just solved, so the tenth correct
						// answer ends the round instead of drawing an eleventh.
						if (iCount == iComplete)
							gameComplete();
						else
							initProblem();
					} else {
						// A wrong answer keeps the same problem and count; the retry hint stays
						// visible until the next initProblem hides it.
						etView.setText("");
						txtReTry.setVisibility(View.VISIBLE);
					}
				}
				return true;
			}
		});

		chron = (Chronometer)findViewById(R.id.chron);
		// Setting the base to the current elapsed realtime makes the display start at 00:00.
		chron.setBase(SystemClock.elapsedRealtime());
		chron.start();
	}

	public void initProblem() {
		setProblem();
		etView.setText("");
		bNext = false;
		// Incremented after the new pair is drawn, so the counter shows the position of the
		// problem now on screen.
		iCount ++;
		txtCount.setText(iCount + "/" + iComplete);
		txtReTry.setVisibility(View.INVISIBLE);
	}

	public void setProblem() {
		iFlg = (int) (Math.random() * 2);
		if (iFlg == 0) {
			iVal1 = ((int) (Math.random() * 9) + 11);
			iVal2 = ((int) (Math.random() * 9) + 11);
		} else {
			iVal1 = ((int) (Math.random() * 9) + 101);
			iVal2 = ((int) (Math.random() * 9) + 101);
		}
		iVal3 = iVal1 * iVal2;

		txtView.setText(iVal1 + " * " + iVal2 + " = ");
	}

	public void gameComplete() {
		// Reads the time as shown, e.g. "01:23", before stopping; checkBestRecord parses this same
		// text.
		strTime = chron.getText().toString().trim();

		chron.stop();

		checkBestRecord();

		viewResult();
	}

	public void viewResult() {
		LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.game_complete_popup, (ViewGroup) findViewById(R.id.popup));

		TextView txtTime = (TextView) layout.findViewById(R.id.txtTime);
		TextView txtBR = (TextView) layout.findViewById(R.id.txtBestRecord);
		txtTime.setText("Time " + strTime);
		txtBR.setText("Best Record " + mv.getBestRecord());

		Button btnRanking = (Button) layout.findViewById(R.id.btnGoRanking);
		btnRanking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {   
				Intent intent = new Intent(getApplicationContext(), Ranking.class);
				startActivityForResult(intent, VIEW_MAIN);
				finish();
			}
		});

		AlertDialog.Builder aDialog = new AlertDialog.Builder(this);

		aDialog.setView(layout);

		aDialog.setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Retry restarts the clock from zero and resets the count to 0, which initProblem
				// raises back to 1.
				chron.setBase(SystemClock.elapsedRealtime());
				chron.start();
				iCount = 0;
				initProblem();
			}
		});
		aDialog.setPositiveButton("MAIN", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent();   
				i.putExtra(ACTION_TYPE, "ok");
				setResult(RESULT_OK, i);   
				finish();
			}
		});

		AlertDialog ad = aDialog.create();
		ad.show();
	}



	private void checkBestRecord() {
		// Times compare as their digits with the colons removed: "01:23" gives 123 and the "99:99"
		// placeholder gives 9999. Two-digit fields keep minutes ahead of seconds, e.g. "02:05" =
		// 205 beats nothing against "01:59" = 159.
		int iTime = Integer.parseInt(strTime.replaceAll(":", ""));
		int iBestRecord = Integer.parseInt(strBestRecord.replaceAll(":", ""));

		if (iTime < iBestRecord) {
			// The placeholder means no row exists yet, so one is inserted; otherwise every row is
			// updated.
			if ("99:99".equals(strBestRecord))
				mDbHelper.insertSetRow(strTime);
			else
				mDbHelper.updateSetRow(strTime);
			
			mv.setBestRecord(strTime);
			// Keeps the field current so a retry in the same visit is compared with the new best.
			strBestRecord = strTime;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Chronometer 시작
		chron.start();

		// Runs after onCreate and before any answer can be entered, so strBestRecord is set before
		// gameComplete needs it; null means no stored time.
		strBestRecord = mDbHelper.selRow();
		if (strBestRecord == null)
			strBestRecord = "99:99";

		mv.setBestRecord(strBestRecord);
	}

	@Override
	protected void onPause() {
		// Chronometer 멈춤
		chron.stop();
		super.onPause();
	}

	@Override
	public void onBackPressed() {}


	@Override
	protected void onDestroy() {
		mDbHelper.close();
		super.onDestroy();
	}  


}
