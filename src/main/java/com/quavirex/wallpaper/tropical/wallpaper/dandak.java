/*
 * Builds a rating and ad screen from strings, counters and a Gson-parsed AdSettings JSON, all
 * stored in the "stamping" preferences. onCreate reads these values, decides whether to load a
 * screen ad, show the rating bar or hide the ad button, and preloads an ad for the button
 * placement. The rate, ad and close listeners share the activity's preferences, counters and
 * AdManager's static state. The "cocoa" preference holds the state a leaving action writes before
 * another screen opens. onResume reads it on return to decide whether to stay or finish, then
 * resets it to idleState.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class dandak  extends Activity
{
        SharedPreferences.Editor editor;
	Button rateButton,adButton;
	/**
	 * Each of these strings is loaded once in onCreate, apart from empty, which is set to "". They
	 * are then only compared or joined with other values.
	 */
	String idleState,screenPlacement,delayState,adState,productState,allPlacements,productEveryOther,productAlways,storePackage,empty,errorSuffix,samsung,
	seiko,contracts,separator,sharedSuffix,savedSuffix,storeAppUri,storeWebUri,productUri,polymer,leisure,associates;
	SharedPreferences prefs;
	private InterstitialAd interstitial;
	String buttonPlacement;
	AdSettings k;
	/**
	 * These counters are snapshots of preference longs taken in onCreate. storeVisits and
	 * ratingShows are also raised in memory next to their stored keys, so later checks see the new
	 * value without reading the preferences again.
	 */
	long setCount,saveCount,allSaves,allSets,resumeCount,launchCount,storeVisits,ratingShows;
	int productFlags;

	@Override
	protected void onCreate(Bundle savedInstanceState)  
{  
		super.onCreate(savedInstanceState); 
		resumeCount=0;

		k=new AdSettings();
		prefs = getSharedPreferences("stamping", MODE_PRIVATE);

		idleState=prefs.getString("xiii", "");
		screenPlacement=prefs.getString("boost", "");
		buttonPlacement=prefs.getString("kristen", "");
		delayState=prefs.getString("regulated", "");
		adState=prefs.getString("provence", "");
		productState=prefs.getString("patients", "");
		allPlacements=prefs.getString("katrina", "");
		productEveryOther=prefs.getString("clarity", "");
		productAlways=prefs.getString("scored","");
		storePackage=prefs.getString("running", "");
		empty="";
		errorSuffix=prefs.getString("clyde", "");
		samsung=prefs.getString("programmes", "");
		seiko=prefs.getString("purpose", "");
		contracts=prefs.getString("pony", "");
		separator=prefs.getString("sadiq", "");
		sharedSuffix=prefs.getString("kedarnath", "");
		savedSuffix=prefs.getString("flush", "");
		storeAppUri=prefs.getString("trout", "");
		storeWebUri=prefs.getString("spots", "");
		productUri=prefs.getString("enemies", "");
		polymer=prefs.getString("confirm", "");
		leisure=prefs.getString("kinda","");
		associates=prefs.getString("asked","");
		// The stored string, or leisure when "murugan" is absent, must be a decimal integer. The
		// result is the flag set later added to the product intent.
		productFlags=Integer.parseInt(prefs.getString("murugan",leisure));
		// Marks the current state before anything else runs. onResume compares "cocoa" with
		// delayState, adState and idleState to decide whether to stay.
		prefs.edit().putString("cocoa",idleState).apply();
		String jsonInString =  prefs.getString("desperate","");
		// Gson returns null for an empty string, so "desperate" must hold a JSON object for the
		// field accesses below to work.
		AdSettings settings = new Gson().fromJson(jsonInString, AdSettings.class);
		setCount = prefs.getLong("enthusiasm",0);
		saveCount = prefs.getLong("object",0);
		allSets = prefs.getLong("predators",0);
		allSaves = prefs.getLong("relocate",0);
		launchCount = prefs.getLong("mortal",0);
		storeVisits = prefs.getLong("viral",0);
		ratingShows = prefs.getLong("appointed",0);
		setContentView(R.layout.thangavel);
		
        rateButton=findViewById(R.id.odbc);
        rateButton.setText(prefs.getString("unleashed", ""));
		adButton=findViewById(R.id.pairs);
	    adButton.setText(prefs.getString("mechanisms", ""));
		rateButton.setOnClickListener(new RateButtonListener(this));
		adButton.setOnClickListener(new AdButtonListener(this));

		Button closeButton=findViewById(R.id.overview);
		RatingBar ratingBar = findViewById(R.id.launch);
		ratingBar.setVisibility(View.GONE);
		closeButton.setOnClickListener(new CloseButtonListener(this));


		// A missing field would make the AdRule constructor fail on split. With "", AdRule falls back
		// to all zeros.
		if(settings.vidyasagar31==null)
			settings.vidyasagar31="";
		
		AdManager.init(this);
		// AdManager is initialised before any AdRule or counter call in this method. rule first
		// holds the vidyasagar31 settings for screenPlacement.
		AdRule rule=new AdRule(settings.vidyasagar31);
		// All counts must be under the AdRule limits, "viral" must still be 0 and "eager" must be
		// true. With the zero fallback, impressionLimit is 0, so this is always false.
		boolean adAllowed=(AdManager.getImpressionCount(this, screenPlacement)<rule.impressionLimit&&
				AdManager.getClickCount(this, screenPlacement)<rule.clickLimit&&

				prefs.getLong("viral",0)<1 &&
				prefs.getBoolean("eager",false)&&
				AdManager.shouldShowAd(this, screenPlacement, rule.initial, rule.interval, rule.impressionCap)
				);
		// The rating text and bar appear only before the store page was opened (storeVisits, the
		// "viral" counter) and fewer than 5 times (ratingShows, the "appointed" counter).
		if(AdManager.getImpressionCount(this,allPlacements)==0&&!adAllowed&&
				storeVisits<1 &&
				ratingShows<5){
			TextView thoughts=findViewById(R.id.levine);
			thoughts.setText(prefs.getString("umbrella", ""));
			ratingBar.setVisibility(View.VISIBLE);
			// The JSON is parsed again into a fresh object, so the earlier null patch of
			// vidyasagar31 does not carry over. Only vidyasagar32 is patched here.
			jsonInString =  prefs.getString("desperate","");
	        settings = new Gson().fromJson(jsonInString, AdSettings.class);
			
	      
			if(settings.vidyasagar32==null)
				settings.vidyasagar32="";
			// rule is replaced only in this branch, which requires adAllowed to be false. The load
			// at the adAllowed check below therefore always uses the vidyasagar31 rule.
			rule=new AdRule(settings.vidyasagar32);
			
			// Example: allSets+allSaves = 16 and setCount+saveCount = 2 makes the second clause true
			// whatever the JSON holds.
			if(((!prefs.getBoolean("eager",false)||AdManager.getImpressionCount(this,allPlacements)==0)&&(setCount+saveCount)>settings.raise&&settings.quality.equals(associates))
					||((allSets+allSaves)>15&&(setCount+saveCount)>1)
					)
			{
				Button button3=findViewById(R.id.pairs);
				button3.setVisibility(View.GONE);
				Button button1=findViewById(R.id.odbc);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button1.getLayoutParams();
				// Passing 0 to addRule clears the right alignment, so the centre rule alone places
				// the rate button where the hidden ad button sat.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				button1.setLayoutParams(layoutParams);
				editor= prefs.edit();
		        // "appointed" and ratingShows are raised together so the stored count and the
		        // field agree. RateButtonListener's check against 5 then sees the new value.
		        editor.putLong("appointed", prefs.getLong("appointed",0)+1);
		        editor.apply();
		        prefs = getSharedPreferences("stamping", MODE_PRIVATE);
				ratingShows=ratingShows+1;
			}
		}
		else{
			// When the rating condition fails, the "careers" text replaces the "umbrella" prompt
			// and the rating bar stays hidden.
			TextView thoughts=findViewById(R.id.levine);
			thoughts.setText(prefs.getString("careers", ""));
		}
		TextView textView=findViewById(R.id.lantern);
		textView.setText(prefs.getString("intekhab", ""));
		TextView textView1=findViewById(R.id.pravar);
		textView1.setText(prefs.getString("organic", ""));
		if (adAllowed)
		{

			// The network is set right before the load because AdManager holds it as shared state.
			// The button preload below sets its own network.
			AdManager.setNetwork(rule.network);
			AdManager.loadAd(rule.adUnit, this,rule.delay, screenPlacement);
		}
		// settings may still be the first parse here if the rating block was skipped, so this field can
		// still be null.
		if(settings.vidyasagar32==null)
			settings.vidyasagar32="";
		AdRule buttonRule=new AdRule(settings.vidyasagar32);
		// Unlike adAllowed, this has no shouldShowAd frequency check. The preload only fills the
		// cache, and AdButtonListener applies the frequency check before showing.
		boolean preloadAllowed=(AdManager.getImpressionCount(this, buttonPlacement)<buttonRule.impressionLimit&&
				AdManager.getClickCount(this, buttonPlacement)<buttonRule.clickLimit&&
	
				prefs.getLong("viral",0)<1 &&
				prefs.getBoolean("eager",false));

		if (preloadAllowed)
		{
			AdManager.setNetwork(buttonRule.network);
			AdManager.preloadAd(buttonRule.adUnit, this, buttonPlacement);
			
		}
		
		
		

}
	@Override
	protected void onDestroy(){
		
	// Resetting "cocoa" here keeps a leftover leaving state from affecting the next instance,
	// which also starts by writing idleState.
	prefs.edit().putString("cocoa",idleState).apply();
	super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// resumeCount is reset in onCreate, so the first resume (value 1) skips all checks. Only a
		// return from another screen (value 2 or more) runs them.
		resumeCount++;
		if(resumeCount>1){
			boolean stay = false;
			if ((resumeCount)>1)
			{

	// For example, after sohan writes the "regulated" value, cocoa equals delayState and the
	// screen stays. An adState return stays only when the ad just shown belonged to one of this
	// screen's placements. Any other unmatched value finishes the activity.
	stay = prefs.getString("cocoa","").equals(delayState);
		if (!stay) {
			if (prefs.getString("cocoa","").equals(adState)) {
				stay = AdManager.shownPlacement.equals(screenPlacement);
				if (!stay)
				{
				stay = AdManager.shownPlacement.equals(buttonPlacement);
				}
			}
			else
				stay = prefs.getString("cocoa","").equals(idleState);
		}
			}

	if (stay)
	{
		String jsonInString =  prefs.getString("desperate","");
		AdSettings settings = new Gson().fromJson(jsonInString, AdSettings.class);
		if(settings.vidyasagar32==null)
			settings.vidyasagar32="";
		AdRule buttonRule=new AdRule(settings.vidyasagar32);
		boolean preloadAllowed=(AdManager.getImpressionCount(this, buttonPlacement)<buttonRule.impressionLimit&&
				AdManager.getClickCount(this, buttonPlacement)<buttonRule.clickLimit&&
		
				prefs.getLong("viral",0)<1 &&
				prefs.getBoolean("eager",false));

		if (preloadAllowed)
		{
			
			// A ready ad for another placement is destroyed and replaced. A ready ad already for
			// buttonPlacement is kept, so a return never discards a usable button ad.
			if (AdManager.isAdReady(this))
{if(!AdManager.currentPlacement.equals(buttonPlacement)){AdManager.destroyAd(this);
			AdManager.setNetwork(buttonRule.network);
			AdManager.preloadAd(buttonRule.adUnit, this, buttonPlacement);}}
			
			else{

				AdManager.setNetwork(buttonRule.network);
			AdManager.preloadAd(buttonRule.adUnit, this, buttonPlacement);}
			
		}

	}
			// Whatever the outcome, "cocoa" is reset to idleState so the next return is judged from
			// the same starting state.
			if (!stay) { prefs.edit().putString("cocoa",idleState).apply();finish();}
			else
			prefs.edit().putString("cocoa",idleState).apply();
		
		}
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to AdManager whatever the request code, and super is not called.
		AdManager.onAdResult(requestCode, resultCode, data);
	}
	/**
	 * Opens storeAppUri+appName, preferring the activity from package storePackage when one resolves.
	 * Otherwise any handler of storeWebUri+appName is used; if none exists, startActivity throws
	 * ActivityNotFoundException to the caller.
	 */
	public void inst(Context context,String appName){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeAppUri+appName ));
			PackageManager pm = context.getPackageManager();
			boolean installed = false;

			// The first resolved activity from storePackage wins, and the loop stops there. The
			// added flags let the start work from a non-Activity context and reuse an existing
			// store task.
			for (ResolveInfo resInfo : pm.queryIntentActivities(intent,0)) {
				String packageName = resInfo.activityInfo.applicationInfo.
						packageName;
				if (packageName.equals(storePackage)) {
					installed = true;

					ActivityInfo activity = resInfo.activityInfo;
					ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
					intent.setComponent(name);
					context.startActivity(intent);
					break;
				}
			}
			if (!installed)
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeWebUri+appName)));
}
class RateButtonListener implements View.OnClickListener{
		/**
		 * Parsed once when the listener is built in onCreate, so later changes to "desperate" are
		 * not seen by this listener.
		 */
		AdSettings settings=new Gson().fromJson(prefs.getString("desperate",""), AdSettings.class);
	dandak host;
	RateButtonListener(dandak current){
		  host=current;
	  }
		@Override
		public void onClick(View v1) {
			

			// This is the rating condition from onCreate without the adAllowed part, so it uses
			// the ratingShows value already raised there.
			boolean check=(AdManager.getImpressionCount(host,allPlacements)==0&&
					host.storeVisits<1&&
					host.ratingShows<5);
			if(check){
                try {
                    inst(host,host.getPackageName());
                    editor= host.prefs.edit();
                    // Increments "viral" once per store visit. A nonzero value disables the rating
                    // block and every adAllowed/preloadAllowed condition on later launches.
                    editor.putLong("viral", host.prefs.getLong("viral", 0) + 1);
                    editor.apply();
                    // The preferences are fetched again after apply so later reads through
                    // host.prefs come from the same "stamping" file.
                    host.prefs = getSharedPreferences("stamping", MODE_PRIVATE);
                    host.storeVisits=host.storeVisits+1;
                }
                catch (ActivityNotFoundException e){
					// If neither the store app nor a web handler resolves, the screen simply
					// closes.
					host.finish();
                }
			}
			else if((
					((host.setCount+host.saveCount)%2==0)
							&settings.janak.toLowerCase().equals(productEveryOther))|settings.janak.toLowerCase().equals(productAlways)
					){
					try{
						Intent productIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(
								productUri+host.prefs.getString("manendra","")));
						productIntent.addFlags(productFlags);
						// Written before leaving. On return, onResume finishes this activity
						// unless productState equals delayState, adState or idleState.
						getSharedPreferences("stamping", MODE_PRIVATE).edit().putString("cocoa",productState).apply();
						host.startActivity(productIntent);
					}
					catch(ActivityNotFoundException anfe){	host.finish();	}
			}
			else
			{
			// When neither the store nor the product branch applies, bargain is opened instead. It
			// is started without writing "cocoa".
			Intent intent1=new Intent(host, bargain.class);
			host.startActivity(intent1);
			}

			}
		}
        
	class AdButtonListener implements View.OnClickListener{
		dandak host;
		AdButtonListener(dandak current){
			  host=current;
		  }
		@Override
		public void onClick(View v1) {
		
					// The settings are parsed on each click, unlike RateButtonListener, so the
					// current stored JSON is always used.
					AdSettings settings =  new Gson().fromJson(prefs.getString("desperate","") ,AdSettings.class);
					if(settings.vidyasagar32==null)
				         settings.vidyasagar32="";
					AdRule buttonRule=new AdRule(settings.vidyasagar32);

	                // Uses the same limits as onCreate but against buttonPlacement and the vidyasagar32
	                // settings. Any failed condition simply closes the screen.
	                boolean adAllowed=(AdManager.getImpressionCount(host, buttonPlacement)<buttonRule.impressionLimit&&
	            			AdManager.getClickCount(host, buttonPlacement)<buttonRule.clickLimit&&
	         	
	        				prefs.getLong("viral",0)<1 &&
	        				prefs.getBoolean("eager",false)&&
	        				AdManager.shouldShowAd(host, buttonPlacement, buttonRule.initial, buttonRule.interval, buttonRule.impressionCap)
	        				);

	        		
					if(!adAllowed)
					{
						host.finish();
					}
					else
					{
						
						// Showing needs an ad already cached, normally by the preload in onCreate
						// or onResume. Without one, the screen closes instead of waiting for a
						// load.
						boolean ready=AdManager.isAdReady(host);
						if (ready)
					{
						
						// buttonRule.delay and buttonPlacement are passed so AdManager can record
						// this placement, which onResume later checks through shownPlacement.
						AdManager.showAd(host,buttonRule.delay,buttonPlacement);
						
					}
						else
						{
							host.finish();
						}
					}
			}
		}
class CloseButtonListener implements Button.OnClickListener {
	dandak host;
	CloseButtonListener( dandak current){
		host=current;
	}
	public void onClick(View v) {
		// Closing goes straight to finish. onDestroy then resets "cocoa".
		host.finish();
	}
}
}
