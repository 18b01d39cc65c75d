package com.quavirex.wallpaper.tropical.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen text screen that returns RESULT_OK after a delay given in the intent extras.
 */
public class sohan extends Activity {
	long delay;
	String resultKey,message;
	Bundle extras;
	 SharedPreferences prefs;
	 CountDownTimer timer;
	@Override
    public void onCreate(Bundle savedInstanceState){
          super.onCreate(savedInstanceState);
          extras=getIntent().getExtras();
          if(extras == null) {
              delay=0;
              message="";
          } else {
        	  // getLong gives 0 when "harmless" is absent, which disables the timer below.
        	  delay= extras.getLong("harmless");
        	  message=extras.getString("residing");
          }
          prefs = getSharedPreferences("stamping", MODE_PRIVATE);
          resultKey=prefs.getString("excludes", "");
          // Sets "cocoa" to the "regulated" value, the same key dandak reads as delayState. A dandak
          // resumed after this screen therefore treats the return as expected.
          prefs.edit().putString("cocoa", prefs.getString("regulated", "")).apply();
          // Must come before setContentView. Requesting a window feature after content is added
          // throws.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
          RelativeLayout appLayout=new RelativeLayout(this);
         
          TextView appText=new TextView(this);
          appLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          		ViewGroup.LayoutParams.MATCH_PARENT));
          appText.setText(message);
         
          appText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
          appText.setTextColor(Color.WHITE);
          RelativeLayout.LayoutParams textParams =
          		new RelativeLayout.LayoutParams(
          		ViewGroup.LayoutParams.WRAP_CONTENT,
          		ViewGroup.LayoutParams.WRAP_CONTENT);
       
          textParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
          appLayout.addView(appText,textParams);
           setContentView(appLayout);
          // With delay at 0 or below no timer runs, so the screen stays until closed and sets
          // no result.
          if(delay>0)
          timer = new CountDownTimer(delay, delay) {
        	  public void onFinish() {
        		  Intent data=new Intent();
        	       // The extra's key comes from the "excludes" preference and its value is always
        	       // empty.
        	       data.putExtra(resultKey, "");
        	       setResult(RESULT_OK,data);finish();}
           public void onTick(long length) {
           }
        }.start();
	}
    protected void onDestroy() {
        // A screen left before the delay ends neither sets a result nor finishes later.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
    protected void onResume() { 
        super.onResume();
   
    }
}
