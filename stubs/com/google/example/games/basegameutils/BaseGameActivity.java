/*
 * Stand-in for the Play Games sign-in helper's base activity. Sign-in is a service and is not
 * rebuilt: beginUserInitiatedSignIn signs in at once and calls onSignInSucceeded, signOut signs
 * out, and showAlert shows its message in a dialog.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private final GoogleApiClient mClient = new GoogleApiClient();
	private boolean mSignedIn = false;

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		mSignedIn = true;
		onSignInSucceeded();
	}

	public void signOut() {
		mSignedIn = false;
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
