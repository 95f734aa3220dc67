/*
 * Launcher screen that wires three buttons to open Game, Training and Ranking, each started for a
 * result under the same request code VIEW_MAIN.
 */
package daltenia.vedicmath.speed2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: opens Game, Training and Ranking, which hand an "ok" result back on Back.
 */
public class Main extends Activity {

	/**
	 * Request code passed with every screen launch; MainTest checks that each started intent
	 * carries it.
	 */
	static final int  VIEW_MAIN = 99;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		setOpenButton(R.id.btnGame, Game.class);
		setOpenButton(R.id.btnTraining, Training.class);
		setOpenButton(R.id.btnRanking, Ranking.class);
	}

	private void setOpenButton(int id, final Class<? extends Activity> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Main.this is needed because a bare this here would be the click listener, not
				// the activity.
				startActivityForResult(new Intent(Main.this, screen), VIEW_MAIN);
			}
		});
	}
}
