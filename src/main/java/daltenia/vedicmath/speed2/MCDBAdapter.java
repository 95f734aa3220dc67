/*
 * Wraps a SQLite database whose single table holds best times as "MM:SS" text. open must be called
 * before selRow, insertSetRow or updateSetRow, since all three use mDb, and close releases the
 * helper afterwards. DatabaseHelper creates the table on first use and, when the version changes,
 * drops and recreates it, losing stored times.
 */
package daltenia.vedicmath.speed2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MCDBAdapter {

	public static final String BESTRECORD = "best_record";

	private static final String TAG = "MCDBAdapter";

	private DatabaseHelper mDBHelper;
	private SQLiteDatabase mDb;

	private static final int DB_VERSION = 1;

	private static final String DB = "vedicmathspeedmul2.db";

	private static final String SET_TABLE = "vmspeedmul2";

	private static final String CREATE_SET_TABLE = "create table "+SET_TABLE+" ("+
			BESTRECORD+" varchar(10) not null)";
	//"MM:SS" 분초로 기록

	private final Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DB, null, DB_VERSION);
		}

		@Override 
		public void onCreate(SQLiteDatabase db) { 
			db.execSQL(CREATE_SET_TABLE); 
		} 

		private static final String DROP_SET_TABLE = "drop table "+SET_TABLE+";";

		@Override 
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data"); 

			db.execSQL(DROP_SET_TABLE); 

			onCreate(db); 
		} 
	}

	public MCDBAdapter (Context ctx) { 
		this.mCtx = ctx;
	} 

	public MCDBAdapter open() throws SQLException { 
		mDBHelper = new DatabaseHelper(mCtx); 
		try { 
			// If a writable handle cannot be had, a read-only one is used instead, so later
			// inserts and updates go to a read-only database.
			mDb = mDBHelper.getWritableDatabase(); 
		} catch(SQLiteException sqle) { 
			Log.e("Message Convert", sqle.toString()); 
			mDb = mDBHelper.getReadableDatabase(); 
		} 
		return this; 
	} 

	public void close(){ 
		mDBHelper.close(); 
	}

	public String selRow() {
		String strTime;

		// An aggregate over an empty table still yields one row with a null value, so callers get
		// null when no time is stored. With zero-padded "MM:SS" text, the string maximum matches
		// the largest time.
		Cursor rs = mDb.rawQuery("select max("+BESTRECORD+") from "+SET_TABLE, null);
		rs.moveToFirst();
		strTime = rs.getString(0);
		rs.close();

		return strTime;
	}

	public String insertSetRow(String bestRecord) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(BESTRECORD, bestRecord);

		long rowId = mDb.insert(SET_TABLE, null, initialValues);

		// insert returns -1 on failure, which becomes an empty string; otherwise the new row id as
		// text.
		return rowId < 0 ? "" : Long.toString(rowId);
	}

	public int updateSetRow(String bestRecord) {
		ContentValues updateValues = new ContentValues();

		updateValues.put(BESTRECORD, bestRecord);

		// A null where clause updates every row; the return value is the number of rows changed.
		return mDb.update(SET_TABLE, updateValues, null, null);
	}


}
