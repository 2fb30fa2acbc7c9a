/*
 * Shows the outcome of a code generation, meaning the card name, the amount and the generated
 * code, each copied from the starting intent's extras into its own TextView.
 */
package com.quaronor.freegiftcards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Code_Success extends AppCompatActivity {
	TextView tv_company,tv_promocode,tv_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_success);
		tv_company = (TextView) findViewById(R.id.tv_company);
		tv_promocode = (TextView) findViewById(R.id.tv_promocode);
		tv_code = (TextView) findViewById(R.id.tv_code);
		Intent ii = getIntent();
		// A missing extra gives null, which setText shows as empty text, so the screen still opens
		// without any of the three.
		tv_company.setText(ii.getStringExtra("selected_company"));
		tv_promocode.setText(ii.getStringExtra("selected_promocode"));
		tv_code.setText(ii.getStringExtra("code"));
	}
}
