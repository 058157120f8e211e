/*
 * Shows the info screen and fills its two heading labels from HTML, so Designed By and Developed
 * By appear bold and underlined.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);
		
		TextView tv1 = (TextView) findViewById(R.id.designed);
		// Html.fromHtml turns the u and b tags into underline and bold spans that the TextView
		// shows.
		tv1.setText(Html.fromHtml("<u><b>Designed By</b></u>"));
		
		TextView tv2 = (TextView) findViewById(R.id.dev);
		tv2.setText(Html.fromHtml("<u><b>Developed By</b></u>"));
	}

}
