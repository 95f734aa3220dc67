/*
 * Stand-in for the Play services API client, which no registry here serves. It only keeps the
 * leaderboard scores submitted through it, in memory, by leaderboard id.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
	public final Map<String, Long> scores = new HashMap<>();
}
