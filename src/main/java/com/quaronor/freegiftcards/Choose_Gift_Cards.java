package com.quaronor.freegiftcards;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class Choose_Gift_Cards extends AppCompatActivity implements Animation.AnimationListener{
	Spinner sp_view;
	String item;
	Context ctx;
	LinearLayout lv_setbackground,lv_progressbar,lv_adview;
	Animation animBlink;
	TextView tv_generate,tv_pr_val,tv_code_msg;
	int message_index = 0;
	Button card_button;
	public static String get_cate,selected_company;
	ProgressBar pbar;
	int pStatus = 0;
	private Handler handler = new Handler();
	static int code_length = 0;
	ArrayList<String> connecting_string = new ArrayList<String>();
	
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_gift_card);
		ctx = this;
		sp_view = (Spinner) findViewById(R.id.sp_spinner);
		lv_progressbar = (LinearLayout) findViewById(R.id.lv_progressbar);
		lv_setbackground = (LinearLayout) findViewById(R.id.lv_cat_background);
		card_button = (Button) findViewById(R.id.btn_generate_code);
		pbar = (ProgressBar) findViewById(R.id.progressBar1);
		tv_pr_val = (TextView) findViewById(R.id.tv_pr_val);
		tv_code_msg = (TextView) findViewById(R.id.tv_code_msg);
		tv_generate = (TextView) findViewById(R.id.tv_cat_name);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.free_gift_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_view.setAdapter(adapter);
		sp_view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {
				loadAds();
				item = parentView.getItemAtPosition(position).toString();

			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		animBlink = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
		animBlink.setAnimationListener(this);
		Intent ii = getIntent();
		selected_company = ii.getStringExtra("selected_company");
		get_cate = ii.getStringExtra("categories");
		
		
		code_length = ii.getIntExtra("codelength", 0);
		tv_generate.setText(selected_company);
		if (get_cate.equals("Christmas Gift Cards")) {
			lv_setbackground.setBackgroundResource(R.drawable.back3);
		}
		else if (get_cate.equals("Free Gift Cards")) {
			lv_setbackground.setBackgroundResource(R.drawable.back3);
		}
		else if (get_cate.equals("Branded Gift Cards")) {
			lv_setbackground.setBackgroundResource(R.drawable.back2);
		}
		else if (get_cate.equals("Digital Gift Cards")) {
			lv_setbackground.setBackgroundResource(R.drawable.back6);
		}
		else if (get_cate.equals("Restaurant")) {
			lv_setbackground.setBackgroundResource(R.drawable.back1);
		}
		else if (get_cate.equals("Entertainment & Leisure")) {
			lv_setbackground.setBackgroundResource(R.drawable.back4);
		}
		else if (get_cate.equals("Fashion")) {
			lv_setbackground.setBackgroundResource(R.drawable.back5);
		}
		else if (get_cate.equals("Fun & Games")) {
			lv_setbackground.setBackgroundResource(R.drawable.back2);
		}
		else if (get_cate.equals("Home & Garden")) {
			lv_setbackground.setBackgroundResource(R.drawable.back6);
		}
		else if (get_cate.equals("Kids & Baby")) {
			lv_setbackground.setBackgroundResource(R.drawable.back3);
		}
		
		lv_adview = (LinearLayout) findViewById(R.id.lv_adview);
		if(isNetworkAvailable() == true)
		{
			lv_adview.setVisibility(View.VISIBLE);
			// Google Ad Initialize
			 mAdView = (AdView) findViewById(R.id.ad_view);
			 
			 AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	         mAdView.loadAd(adRequest);
		}
		
		
		// Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(ctx);
	    // Insert the Ad Unit ID
	    mInterstitialAd.setAdUnitId((getResources().getString(R.string.ad_unit_id)));

	    mInterstitialAd.setAdListener(new AdListener()
	    {
	        @Override
	        public void onAdLoaded()
	        {
	            Log.e("", "Ad Load");
	            // Call displayInterstitial() function
	            displayInterstitial();
	        }
	        @Override
	        public void onAdFailedToLoad(int errorCode)
	        {
	            Log.e("", "Ad fail");
	        }
	    });
	    
	    loadAds();
		
		card_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadAds();
				card_button.setEnabled(false);
				pStatus = 0;
				message_index = 0;
				connecting_string.clear();
				lv_progressbar.setVisibility(View.VISIBLE);
				tv_generate.setText("Generate"+"\n"+ selected_company + " " + item	+ " Code");
				connecting_string.add("Connecting to "+selected_company + " server...");
				connecting_string.add("Server is up at 203.0.113.10:445 (latency 0.054s)");
				connecting_string.add("Connecting to server SQL database...");
				connecting_string.add("Obtaining a service manager handle...");
				connecting_string.add("Creating a new service through pipeline...");
				connecting_string.add("Closing service handle...");
				connecting_string.add("Sending stage (740318 bytes) to 203.0.113.10");
				connecting_string.add("Meterpreter session 1 opened at port 445");
				connecting_string.add("Connected to "+selected_company + " server...");

				// Start lengthy operation in a background thread
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (pStatus < 100) {
							pStatus++;
							final int status = pStatus;
							handler.post(new Runnable() {
								@Override
								public void run() {
									pbar.setProgress(status);
									if (status < 50) {
										if (status % 6 == 0) {
											message_index++;
											tv_code_msg.setVisibility(View.GONE);
											tv_pr_val.setText(connecting_string.get(message_index));
											tv_pr_val.startAnimation(animBlink);
										}
									} 
									else {
										String randcode = random_string();
										Log.d("code", randcode);
										tv_pr_val.setText(randcode);
										tv_pr_val.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												 ClipboardManager clipboard = (ClipboardManager) Choose_Gift_Cards.this.getSystemService(Context.CLIPBOARD_SERVICE);
												 clipboard.setText(tv_pr_val.getText().toString());
												 Toast.makeText(Choose_Gift_Cards.this, "Copy Code", Toast.LENGTH_LONG).show();
											}
										});
										tv_pr_val.clearAnimation();
										tv_code_msg.setVisibility(View.VISIBLE);
										if (status > 99) {
											Intent ii = new Intent(Choose_Gift_Cards.this, Code_Success.class);
											ii.putExtra("code", randcode);
											ii.putExtra("selected_promocode", item);
											ii.putExtra("selected_company",	selected_company);
											startActivity(ii);
											loadAds();
											tv_code_msg.setText("Success!");
										} else {
											tv_code_msg.setText("Searching database for unused codes...");
										}
									}
								}
							});
							try {
								if (pStatus < 50) {
									Thread.sleep(300);
								} 
								else {
									Thread.sleep(100);
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								card_button.setEnabled(true);
							}
						});
					}
				}).start();
			}
		});

	}
	/* START OF SHARE THIS APPS LINK */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			loadAds();
			String shared_link = "Get Free Gift or Promo Code of Christmas Branded Fashion Entertainment Home Game Babies \n https://play.google.com/store/apps/details?id="
					+ getPackageName();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "#Promo #Code");
			intent.putExtra(Intent.EXTRA_TEXT, shared_link);
			startActivity(Intent.createChooser(intent, "Share via..."));
			break;

		case R.id.rateus:
			loadAds();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName())));
			break;
		case R.id.moreapps:
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/* END OF SHARE THIS APPS LINK */

	/* START OF RANDOM CODE GENERATE */
	public static String random_string() {
		ArrayList<Character> char_array = new ArrayList<Character>();

		for (char ch = '0'; ch <= '9'; ++ch)
			char_array.add(ch);

		for (char ch = 'A'; ch <= 'Z'; ++ch)
			char_array.add(ch);

		Random generator = new Random();
		StringBuilder randomStringBuilder = new StringBuilder();

		for (int i = 0; i < code_length; i++) {
			if ((i > 0) && ((i % 5 == 0) || (i % 10 == 0)))
				randomStringBuilder.append("-");

			int randomIndex = generator.nextInt(char_array.size());
			randomStringBuilder.append(char_array.get(randomIndex));
		}

		return randomStringBuilder.toString();

	}
	/* END OF RANDOM CODE GENERATE */

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) 
	          getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	protected void loadAds()
	    {
		Utils.totalClick++; 
		if (Utils.totalClick >= 5)
		{
	        Utils.totalClick = 0;
	 
	        // Create ad request
	        AdRequest adRequest1 = new AdRequest.Builder().build();
	 
	        // Begin loading your interstitial
	        mInterstitialAd.loadAd(adRequest1);
	        }
	    }
	 
	    public void displayInterstitial()
	    {
	        if (mInterstitialAd.isLoaded())
	        {
	            mInterstitialAd.show();
	        }
	    }
	
}
