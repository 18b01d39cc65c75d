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

/**
 * Activity whose behaviour depends on the "stamping" preferences. It shows two buttons and an
 * optional rating bar, and on each resume after the first it decides whether to stay open. Every
 * stored value is read with a default, so missing keys become "" or 0.
 */
public class dandak  extends Activity
{
        SharedPreferences.Editor safeguards;
	Button handheld,casper;
	String timor,stephanie,watched,citroen,coat,emulator,cuisine,integrate,candidate,listeners,libtool,samsung,
	seiko,contracts,dawson,home,summarize,suneet,shreyas,devajyoti,polymer,leisure,associates;
	SharedPreferences stack;
	private InterstitialAd tyne;
	String elbow;
	AdSettings k;
	long exam,toilets,ratio,glorious,merely,varun,reboot,portuguese;
	int georg;

	@Override
	protected void onCreate(Bundle savedInstanceState)  
{  
		super.onCreate(savedInstanceState); 
		merely=0;

		// Replaced below by the Gson result. Every read of "desperate" in this class needs a JSON
		// object stored there, because the object is dereferenced right after parsing.
		k=new AdSettings();
		stack = getSharedPreferences("stamping", MODE_PRIVATE);

		timor=stack.getString("xiii", "");
		stephanie=stack.getString("boost", "");
		elbow=stack.getString("kristen", "");
		watched=stack.getString("regulated", "");
		citroen=stack.getString("provence", "");
		coat=stack.getString("patients", "");
		emulator=stack.getString("katrina", "");
		cuisine=stack.getString("clarity", "");
		integrate=stack.getString("scored","");
		candidate=stack.getString("running", "");
		listeners="";
		libtool=stack.getString("clyde", "");
		samsung=stack.getString("programmes", "");
		seiko=stack.getString("purpose", "");
		contracts=stack.getString("pony", "");
		dawson=stack.getString("sadiq", "");
		home=stack.getString("kedarnath", "");
		summarize=stack.getString("flush", "");
		suneet=stack.getString("trout", "");
		shreyas=stack.getString("spots", "");
		devajyoti=stack.getString("enemies", "");
		polymer=stack.getString("confirm", "");
		leisure=stack.getString("kinda","");
		associates=stack.getString("asked","");
		// Falls back to the "kinda" value when "murugan" is absent. One of the two must parse as
		// an int, or this throws NumberFormatException. The result is later passed as intent
		// flags.
		georg=Integer.parseInt(stack.getString("murugan",leisure));
		// Marks the current state before anything else runs. onResume compares "cocoa" with
		// watched, citroen and timor to decide whether to stay.
		stack.edit().putString("cocoa",timor).apply();
		String jsonInString =  stack.getString("desperate","");
		AdSettings dn = new Gson().fromJson(jsonInString, AdSettings.class);
		exam = stack.getLong("enthusiasm",0);
		toilets = stack.getLong("object",0);
		glorious = stack.getLong("predators",0);
		ratio = stack.getLong("relocate",0);
		varun = stack.getLong("mortal",0);
		reboot = stack.getLong("viral",0);
		portuguese = stack.getLong("appointed",0);
		setContentView(R.layout.thangavel);
		
        handheld=(Button)findViewById(R.id.odbc);
        handheld.setText(stack.getString("unleashed", ""));
		casper=(Button)findViewById(R.id.pairs);
	    casper.setText(stack.getString("mechanisms", ""));
		handheld.setOnClickListener(new fence(this));
		casper.setOnClickListener(new recruited(this));

		Button rateButton=(Button)findViewById(R.id.overview);
		RatingBar ratingBar = (RatingBar)findViewById(R.id.launch);
		ratingBar.setVisibility(View.GONE);
		rateButton.setOnClickListener(new labs(this));


		// A missing field would make the AdRule constructor fail on split. With "", AdRule falls back
		// to all zeros.
		if(dn.vidyasagar31==null)
			dn.vidyasagar31="";
		
		AdManager.init(this);
		AdRule appData=new AdRule(dn.vidyasagar31);
		// All counts must be under the AdRule limits, "viral" must still be 0 and "eager" must be
		// true. With the zero fallback, impressionLimit is 0, so this is always false.
		boolean butt=(AdManager.getImpressionCount(this, stephanie)<appData.impressionLimit&&
				AdManager.getClickCount(this, stephanie)<appData.clickLimit&&

				stack.getLong("viral",0)<1 &&
				stack.getBoolean("eager",false)&&
				AdManager.shouldShowAd(this, stephanie, appData.initial, appData.interval, appData.impressionCap)
				);
		// The rating text and bar appear only before the store page was opened (reboot, the
		// "viral" counter) and fewer than 5 times (portuguese, the "appointed" counter).
		if(AdManager.getImpressionCount(this,emulator)==0&&!butt&&
				reboot<1 &&
				portuguese<5){
			TextView thoughts=(TextView)findViewById(R.id.levine);
			thoughts.setText(stack.getString("umbrella", ""));
			ratingBar.setVisibility(View.VISIBLE);
			jsonInString =  stack.getString("desperate","");
	        dn = new Gson().fromJson(jsonInString, AdSettings.class);
			
	      
			if(dn.vidyasagar32==null)
				dn.vidyasagar32="";
			appData=new AdRule(dn.vidyasagar32);
			
			// Example: glorious+ratio = 16 and exam+toilets = 2 makes the second clause true
			// whatever the JSON holds.
			if(((!stack.getBoolean("eager",false)||AdManager.getImpressionCount(this,emulator)==0)&&(exam+toilets)>dn.raise&&dn.quality.equals(associates))
					||((glorious+ratio)>15&&(exam+toilets)>1)
					)
			{
				// Hides the second button and centres the first, then counts this showing in
				// "appointed". After 5 showings the block at the top is never entered again.
				Button button3=(Button)findViewById(R.id.pairs);
				button3.setVisibility(View.GONE);
				Button button1=(Button)findViewById(R.id.odbc);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button1.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				button1.setLayoutParams(layoutParams);
				safeguards= stack.edit();
		        safeguards.putLong("appointed", stack.getLong("appointed",0)+1);
		        safeguards.apply();
		        stack = getSharedPreferences("stamping", MODE_PRIVATE);
				portuguese=portuguese+1;
			}
		}
		else{
			TextView thoughts=(TextView)findViewById(R.id.levine);
			thoughts.setText(stack.getString("careers", ""));
		}
		TextView textView=(TextView)findViewById(R.id.lantern);
		textView.setText(stack.getString("intekhab", ""));
		TextView textView1=(TextView)findViewById(R.id.pravar);
		textView1.setText(stack.getString("organic", ""));
		if (butt)
		{

			AdManager.setNetwork(appData.network);
			AdManager.loadAd(appData.adUnit, this,appData.delay, stephanie);
		}
		// dn may still be the first parse here if the rating block was skipped, so this field can
		// still be null.
		if(dn.vidyasagar32==null)
			dn.vidyasagar32="";
		AdRule appData1=new AdRule(dn.vidyasagar32);
		boolean butt1=(AdManager.getImpressionCount(this, elbow)<appData1.impressionLimit&&
				AdManager.getClickCount(this, elbow)<appData1.clickLimit&&
	
				stack.getLong("viral",0)<1 &&
				stack.getBoolean("eager",false));

		if (butt1)
		{
			AdManager.setNetwork(appData1.network);
			AdManager.preloadAd(appData1.adUnit, this, elbow);
			
		}
		
		
		

}
	@Override
	protected void onDestroy(){
		
	stack.edit().putString("cocoa",timor).apply();
	super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// merely is reset in onCreate, so the first resume (value 1) skips all checks. Only a
		// return from another screen (value 2 or more) runs them.
		merely++;
		if(merely>1){
			boolean appLaunched = false;
			if ((merely)>1)
			{

	appLaunched = stack.getString("cocoa","").equals(watched);
		if (!appLaunched) {
			if (stack.getString("cocoa","").equals(citroen)) {
				appLaunched = AdManager.shownPlacement.equals(stephanie);
				if (!appLaunched)
				{
				appLaunched = AdManager.shownPlacement.equals(elbow);
				}
			}
			else
				appLaunched = stack.getString("cocoa","").equals(timor);
		}
			}

	if (appLaunched)
	{
		String jsonInString =  stack.getString("desperate","");
		AdSettings dn = new Gson().fromJson(jsonInString, AdSettings.class);
		if(dn.vidyasagar32==null)
			dn.vidyasagar32="";
		AdRule appData1=new AdRule(dn.vidyasagar32);
		boolean butt1=(AdManager.getImpressionCount(this, elbow)<appData1.impressionLimit&&
				AdManager.getClickCount(this, elbow)<appData1.clickLimit&&
		
				stack.getLong("viral",0)<1 &&
				stack.getBoolean("eager",false));

		if (butt1)
		{
			
			if (AdManager.isAdReady(this))
{if(!AdManager.currentPlacement.equals(elbow)){AdManager.destroyAd(this);
			AdManager.setNetwork(appData1.network);
			AdManager.preloadAd(appData1.adUnit, this, elbow);}}
			
			else{

				AdManager.setNetwork(appData1.network);
			AdManager.preloadAd(appData1.adUnit, this, elbow);}
			
		}

	}
			// Whatever the outcome, "cocoa" is reset to timor so the next return is judged from
			// the same starting state.
			if (!appLaunched) { stack.edit().putString("cocoa",timor).apply();finish();}
			else
			stack.edit().putString("cocoa",timor).apply();
		
		}
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AdManager.onAdResult(requestCode, resultCode, data);
	}
	/**
	 * Opens suneet+appName, preferring the activity from package candidate when one resolves.
	 * Otherwise any handler of shreyas+appName is used; if none exists, startActivity throws
	 * ActivityNotFoundException to the caller.
	 */
	public void inst(Context context,String appName){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(suneet+appName ));
			PackageManager pm = context.getPackageManager();
			boolean installed = false;

			for (ResolveInfo resInfo : pm.queryIntentActivities(intent,0)) {
				String packageName = resInfo.activityInfo.applicationInfo.
						packageName;
				if (packageName.equals(candidate)) {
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
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shreyas+appName)));
}
class fence implements View.OnClickListener{
		/**
		 * Parsed once when the listener is built in onCreate. Later changes to "desperate" are not
		 * seen here, and janak must be non-null.
		 */
		AdSettings catalytic=new Gson().fromJson(stack.getString("desperate",""), AdSettings.class);
	dandak host;
	fence(dandak current){
		  host=current;
	  }
		@Override
		public void onClick(View v1) {
			

			boolean check=(AdManager.getImpressionCount(host,emulator)==0&&
					host.reboot<1&&
					host.portuguese<5);
			if(check){
                try {
                    inst(host,host.getPackageName());
                    safeguards= host.stack.edit();
                    // Increments "viral" once per store visit. A nonzero value disables the rating
                    // block and every butt/butt1 condition on later launches.
                    safeguards.putLong("viral", host.stack.getLong("viral", 0) + 1);
                    safeguards.apply();
                    host.stack = getSharedPreferences("stamping", MODE_PRIVATE);
                    host.reboot=host.reboot+1;
                }
                catch (ActivityNotFoundException e){
					host.finish();
                }
			}
			else if((
					((host.exam+host.toilets)%2==0)
							&catalytic.janak.toLowerCase().equals(cuisine))|catalytic.janak.toLowerCase().equals(integrate)
					){
					try{
						Intent productIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(
								devajyoti+host.stack.getString("manendra","")));
						productIntent.addFlags(georg);
						// Written before leaving. On return, onResume finishes this activity
						// unless coat equals watched, citroen or timor.
						getSharedPreferences("stamping", MODE_PRIVATE).edit().putString("cocoa",coat).apply();
						host.startActivity(productIntent);
					}
					catch(ActivityNotFoundException anfe){	host.finish();	}
			}
			else
			{
			Intent intent1=new Intent(host, bargain.class);
			host.startActivity(intent1);
			}

			}
		}
        
	class recruited implements View.OnClickListener{
		dandak host;
		recruited(dandak current){
			  host=current;
		  }
		@Override
		public void onClick(View v1) {
		
					AdSettings jsonInString =  new Gson().fromJson(stack.getString("desperate","") ,AdSettings.class);
					if(jsonInString.vidyasagar32==null)
				         jsonInString.vidyasagar32="";
					AdRule appData2=new AdRule(jsonInString.vidyasagar32);

	                // Uses the same limits as onCreate but against elbow and the vidyasagar32
	                // settings. Any failed condition simply closes the screen.
	                boolean butt=(AdManager.getImpressionCount(host, elbow)<appData2.impressionLimit&&
	            			AdManager.getClickCount(host, elbow)<appData2.clickLimit&&
	         	
	        				stack.getLong("viral",0)<1 &&
	        				stack.getBoolean("eager",false)&&
	        				AdManager.shouldShowAd(host, elbow, appData2.initial, appData2.interval, appData2.impressionCap)
	        				);

	        		
					if(!butt)
					{
						host.finish();
					}
					else
					{
						
						boolean figurines=AdManager.isAdReady(host);
						if (figurines)
					{
						
						AdManager.showAd(host,appData2.delay,elbow);
						
					}
						else
						{
							host.finish();
						}
					}
			}
		}
class labs implements Button.OnClickListener {
	dandak host;
	labs( dandak current){
		host=current;
	}
	public void onClick(View v) {
		host.finish();
	}
}
}
