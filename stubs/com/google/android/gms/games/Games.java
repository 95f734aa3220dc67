/*
 * Stand-in for the Play Games leaderboard service, which no registry here serves. A submitted
 * score is kept in the client's memory, and the leaderboard intent carries the leaderboard id and
 * the score last submitted to it.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {
		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		public static final String EXTRA_SCORE = "score";

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			client.scores.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent(ACTION_SHOW).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			if (client.scores.containsKey(leaderboardId))
				intent.putExtra(EXTRA_SCORE, client.scores.get(leaderboardId).longValue());
			return intent;
		}
	}
}
