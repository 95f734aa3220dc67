/*
 * Application-wide holder for the best time as text, set and read by Game and Ranking.
 */
package daltenia.vedicmath.speed2;

import android.app.Application;

public class MyVars extends Application {
	private String strBestRecord;
	
	public void setBestRecord(String rec){
		strBestRecord = rec;
	}
	public String getBestRecord() {
		return strBestRecord;
	}
}
