/*
 * Practice screen that poses the same kind of problems as the timed game but, instead of checking
 * an answer, shows the worked base-method steps for the product. The editor action alternates on
 * bNext: the first press calls setSolution, which fills three step lines and sets bNext; the next
 * press calls initProblem, which draws a new pair and clears the steps. Nothing typed into the
 * field is read, and no timer, count or record is kept.
 */
package daltenia.vedicmath.speed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class Training extends Activity {
	static final String ACTION_TYPE = "TRAINING";
	/**
	 * 0 means operands 11–19 worked against base 10, 1 means 101–109 against base 100; setSolution
	 * picks its method from it.
	 */
	int iFlg = 0;
	int iVal1, iVal2, iVal3;
	EditText etView;
	TextView txtView, txtSol1, txtSol2, txtSol3;

	boolean bNext = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.training);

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
		txtSol1 = (TextView) findViewById(R.id.txtSolView1);
		txtSol2 = (TextView) findViewById(R.id.txtSolView2);
		txtSol3 = (TextView) findViewById(R.id.txtSolView3);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "NanumPen.ttf");
		txtView.setTypeface(typeFace);
		txtSol1.setTypeface(typeFace);
		txtSol2.setTypeface(typeFace);
		txtSol3.setTypeface(typeFace);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(etView, 0);

		initProblem();


		etView.setOnEditorActionListener(new OnEditorActionListener(){
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// One press reveals the steps, the following press moves on.
				if (bNext)
					initProblem();
				else
					setSolution();

				return true;
			}
		});
	}

	public void initProblem() {
		setProblem();
		etView.setText("");
		txtSol1.setText("");
		txtSol2.setText("");
		txtSol3.setText("");
		bNext = false;
	}

	public void setProblem() {
		// Each range is chosen with equal chance; Math.random() * 9 truncates to 0..8, giving
		// 11–19 or 101–109.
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



	public void setSolution() {
		int iExcess1, iExcess2, iBase, iExcessProduct;
		if (iFlg == 0) {
			// Working from (10 + a)(10 + b) = 10(10 + a + b) + ab. For 13 * 17: excesses 3 and 7,
			// base (13 + 7) * 10 = 200, product 21, 200 + 21 = 221.
			iExcess1 = iVal1 % 10;
			iExcess2 = iVal2 % 10;
			iBase = (iVal1 + iExcess2) * 10;
			iExcessProduct = iExcess1 * iExcess2;

			txtSol1.setText("(" + iVal1 + " + " + iExcess2 + ") * 10 = " + iBase);
			txtSol2.setText(iExcess1 + " * " + iExcess2 + " = " + iExcessProduct);
			txtSol3.setText(iBase + " + " + iExcessProduct + " = " + iVal3);
		} else {
			// Same method at base 100. For 104 * 107: excesses 4 and 7, iBase = 111, product 28,
			// 11100 + 28 = 11128.
			iExcess1 = iVal1 % 100;
			iExcess2 = iVal2 % 100;
			// Not multiplied by 100 here; the third step adds the zeros in text.
			iBase = (iVal1 + iExcess2);
			iExcessProduct = iExcess1 * iExcess2;
			txtSol1.setText("(" + iVal1 + " + " + iExcess2 + ") = " + iBase);
			txtSol2.setText(iExcess1 + " * " + iExcess2 + " = " + iExcessProduct);
			// The "00" suffix shows iBase as hundreds. iExcessProduct is at most 9 * 9 = 81, so it
			// never spills into them.
			txtSol3.setText(iBase + "00 + " + iExcessProduct + " = " + iVal3);
		}
		// Set only after the steps are shown, so the next action press draws a new problem.
		bNext = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
