package com.quavirex.wallpaper.tropical.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class bargain  extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String devak, listeners,ilancheliyan,atkinson,tanvir, discipline, directs,essence,pumpkin,naishadh,fireplace, burger, dawson,locate,samsung, seiko, home, keyboard, libtool, elbow, crystals, stephanie, shatrunjay, vibe, henri;
    String bedroom,todays;
    String towards;
    String leisure;
    String contracts;
    String corrupt, palanivel;
    String mazes;
    String bolo;
    long viditesh, gyanada;
    long derogatory;
    String zark;
    SharedPreferences stack;
    SharedPreferences.Editor safeguards;
    long deyarchand, widnes;
    AdSettings catalytic;
    AdSettings amitiyoti;
    SettingsRecord rusty;
    Long credence;
    Long arcadia;
    boolean gaurav;
    int cracked;
    int simpleton = 0;
    SettingsRecord eddie;
    boolean massive;
    int insult;
    int raiders;
    DatabaseReference incumbent;
    private ArrayList<Integer> isnt;
    private Gallery resets;
    private Bitmap pradosh;
    private landmark pocketpc;
    private ImageView extern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widnes = 0;   deyarchand =0;

        stack = getSharedPreferences("stamping", 0);
        safeguards = stack.edit();

        // Must run before the reads below, since those keys come from the decoded raw config; a
        // key it did not supply falls back to the empty string.
        polaroid();
        listeners = "";
        discipline=  stack.getString("toby",listeners);
        leisure =  stack.getString("kinda",listeners);
        directs=  stack.getString("obscene",listeners);
        essence=  stack.getString("anomaly",listeners);
        pumpkin=  stack.getString("jugnu",listeners);
        devak=  stack.getString("upside",listeners);
        fireplace=  stack.getString("lynx",listeners);
        bolo=  stack.getString("inward",listeners);
        bedroom =  stack.getString("xiii",listeners);
        stephanie=  stack.getString("boost",listeners);
        elbow =  stack.getString("kristen",listeners);
        palanivel =  stack.getString("rigorous",listeners);
        locate =  stack.getString("cheerful",listeners);
        shatrunjay=  stack.getString("possible",listeners);
        crystals =  stack.getString("youth",listeners);
        christened=  stack.getString("provence",listeners);
        corrupt=  stack.getString("regulated",listeners);
        vibe =  stack.getString("educating",listeners);
        keyboard =  stack.getString("prudent",listeners);
        libtool =  stack.getString("clyde",listeners);
        samsung =  stack.getString("programmes",listeners);
        todays =  stack.getString("japesh",listeners);
        seiko=  stack.getString("purpose",listeners);
        towards=  stack.getString("idiots",listeners);
        contracts=  stack.getString("pony",listeners);
        dawson =  stack.getString("sadiq",listeners);
        home=  stack.getString("kedarnath",listeners);
        zark=  stack.getString("flush",listeners);
        tanvir =  stack.getString("somdev",listeners);
        ilancheliyan=  stack.getString("regularly",listeners);
        atkinson=  stack.getString("enemy",listeners);
        leisure =  stack.getString("kinda",listeners);
        mazes=  stack.getString("asked",listeners);
        henri =  stack.getString("filemaker",listeners);
        burger =  stack.getString("vijayanatha",listeners);
        // "foregoing" and "novo" fall back to "toby". If both are missing or not numeric,
        // parseLong throws and creation fails.
        derogatory =  Long.parseLong(stack.getString("foregoing",discipline));
        viditesh =  Long.parseLong(stack.getString("novo",discipline));
        cracked =  Integer.parseInt(stack.getString("foregoing",discipline));
        cracked =  Integer.parseInt(stack.getString("foregoing",discipline));
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        simpleton = 0;

        AdManager.init(this);

        Random rand = new Random();
        // cracked is the bound for every nextInt here and must be positive, or nextInt throws.
        // gyanada lands in 1..cracked.
        gyanada = rand.nextInt(cracked) + 1;
        safeguards = stack.edit();
        safeguards.putString("cocoa", devak);
        // Counts how many times this activity has been created.
        safeguards.putLong("mortal", 1 + stack.getLong("mortal", 0));
        safeguards.putLong("enthusiasm", 0);
        safeguards.putLong("object", 0);
        safeguards.putLong("appointed", 0);
        int wright = new Random().nextInt(cracked) + 1;
        // Each "narrator" key gets its own random value in 1..cracked on every creation.
        safeguards.putLong("narrator" + essence, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + pumpkin, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + fireplace, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + bolo, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + stephanie, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + elbow, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + locate, wright);
        wright = new Random().nextInt(cracked) + 1;
        safeguards.putLong("narrator" + shatrunjay, wright);
        // "eager" starts true and "proposing" false on every creation; today() may clear or set
        // them later.
        safeguards.putBoolean("eager", true);
        safeguards.putBoolean("proposing", false);
        String skype =  stack.getString("auditorium",listeners);
        safeguards.putString("residing", skype);
        safeguards.apply();
        stack = getSharedPreferences("stamping", 0);

        // Runs after the config is loaded because survey() resolves resources with the type name
        // in henri.
        judith();

        Gson gson = new Gson();
        // "desperate" holds the cached AdSettings JSON and "binds" its version. When nothing is
        // cached, glazed() seeds both, using derogatory as the version.
        String json = stack.getString("desperate", listeners);
        eddie = new SettingsRecord();

        credence = 0L;
        if (! json.equals(listeners)) {
            eddie.creed = gson.fromJson(json, AdSettings.class);
            credence = stack.getLong("binds", 0);
            eddie.cemetery = credence;
        }
        if(credence == 0)
        {
            glazed();
            credence = derogatory;
        }

        if (amlankusum())
        {

            try {


                if (radiohead(this)) {

                    arcadia = null;
                    database = FirebaseDatabase.getInstance();
                    // The remote version lives under crystals + "vyomakesh" / "cemetery"; the full
                    // record sits one level up, at the node that whoever() reads.
                    incumbent= database.getReference(crystals + stack.getString("vyomakesh",listeners)).child( "cemetery");

                    gaurav = false;
                    database.getReference(crystals + stack.getString("vyomakesh",listeners)).child( "cemetery").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            gaurav= true;


                            arcadia = dataSnapshot.getValue( Long.class);
                            // When the remote node is empty, the defaults are written there, and
                            // the remote version is taken as derogatory.
                            if(arcadia == null)
                            {
                                jaidev();
                                arcadia = derogatory;

                            }

                            // Same version remotely and locally, so the cached JSON is used as is.
                            if ( arcadia.equals(credence)){
                                today();
                            }
                            else if (arcadia == 999L && credence >= derogatory){
                                today();
                            }

                            else {

                                // Any other remote version replaces the cache with the remote
                                // record before today() runs.
                                whoever();
                            }
                        }

                        @Override
                        public void onCancelled( DatabaseError databaseError) {

                            gaurav= true;

                            if (bargain.this.getSharedPreferences("stamping", 0).getBoolean("proposing", false) ){
                                // Error toasts appear only while "proposing" is true.
                                Toast.makeText(bargain.this, databaseError.getMessage() , 1).show();
                            }

                            // Without a remote answer, the cache is used only if its version is at
                            // least derogatory; otherwise nothing further runs for this launch.
                            if (credence >= derogatory){
                                today();
                            }

                        }
                    });

                }
                else
                {

                    if (bargain.this.getSharedPreferences("stamping", 0).getBoolean("proposing", false) ){
                        Toast.makeText(bargain.this, "carried" , 1).show();
                    }

                    if ( credence >= derogatory){
                        today();
                    }

                }

            }

            catch (Exception ex){
                if (bargain.this.getSharedPreferences("stamping", 0).getBoolean("proposing", false) ){
                    Toast.makeText(bargain.this, ex.getMessage() , 1).show();
                }

                if (credence >= derogatory){
                    today();
                }
            }

        }
        else if (credence >= derogatory){
            today();
        }

    }

    private void haiti() {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                raiders);
    }

    private void jaidev()
    {

        amitiyoti = new AdSettings();

        amitiyoti.admin = Long.parseLong(stack.getString("turquoise",listeners));
        amitiyoti.spread= 0;
        amitiyoti.blades= Long.parseLong(stack.getString("amusing",listeners));
        amitiyoti.analogy=Long.parseLong(stack.getString("pathin",listeners));
        amitiyoti.raise = Long.parseLong(stack.getString("biol",listeners));

        amitiyoti.quality = stack.getString("iris",listeners);
        amitiyoti.janak = stack.getString("valves",listeners);
        amitiyoti.jayendra = stack.getString("manendra",listeners);

        amitiyoti.wilde  = keyboard;

        amitiyoti.vidyasagar11= listeners;

        amitiyoti.vidyasagar12= listeners;

        amitiyoti.vidyasagar21= listeners;

        amitiyoti.vidyasagar22= listeners;

        amitiyoti.vidyasagar31= listeners;

        amitiyoti.vidyasagar32= listeners;

        amitiyoti.vidyasagar41= listeners;

        amitiyoti.vidyasagar42= listeners;

        SettingsRecord record = new SettingsRecord();
        record.cemetery  = derogatory;
        record.creed = amitiyoti;
        // Overwrites the whole remote node with the default record at version derogatory.
        database.getReference(crystals + stack.getString("vyomakesh",listeners)).setValue(record);

    }


    private void glazed()
    {

        amitiyoti = new AdSettings();


        amitiyoti.admin =  Long.parseLong(stack.getString("turquoise",listeners));
        amitiyoti.spread = 0;
        amitiyoti.blades = Long.parseLong(stack.getString("amusing",listeners));
        amitiyoti.analogy = Long.parseLong(stack.getString("pathin",listeners));
        amitiyoti.raise = Long.parseLong(stack.getString("biol",listeners));
        amitiyoti.quality = stack.getString("iris",listeners);
        amitiyoti.janak = stack.getString("valves",listeners);
        amitiyoti.jayendra = stack.getString("manendra",listeners);
        amitiyoti.wilde  = keyboard;
        amitiyoti.vidyasagar11= listeners;
        amitiyoti.vidyasagar12= listeners;
        amitiyoti.vidyasagar21= listeners;
        amitiyoti.vidyasagar22= listeners;
        amitiyoti.vidyasagar31= listeners;
        amitiyoti.vidyasagar32= listeners;
        amitiyoti.vidyasagar41= listeners;
        amitiyoti.vidyasagar42= listeners;

        Gson gson = new Gson();
        String json = gson.toJson(amitiyoti);
        // Stores the default record locally at version derogatory, so later checks against
        // derogatory pass.
        safeguards.putLong( "binds", derogatory);
        safeguards.putString("desperate", json);
        safeguards.apply();
        stack = getSharedPreferences("stamping", 0);


    }




    FirebaseDatabase database;




    private void whoever() {



        database.getReference(crystals + stack.getString("vyomakesh",listeners)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                rusty = null;
                rusty = dataSnapshot.getValue(SettingsRecord.class);

                // A missing remote record leaves the cache untouched, and today() is not called.
                if(rusty != null)
                {
                    safeguards = stack.edit();

                    Gson gson = new Gson();
                    String aravind = gson.toJson((rusty.creed));
                    safeguards.putString("desperate", aravind);
                    safeguards.putLong( "binds", rusty.cemetery);
                    safeguards.apply();
                    stack = bargain.this.getSharedPreferences("stamping", 0);

                    today();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(bargain.this, "goats" , 1).show();

            }

        });


    }


    /**
     * Needs "desperate" to hold valid JSON; onCreate seeds it through glazed() before any call
     * here, so catalytic is not null.
     */
    private void today() {

        stack.getString("desperate",listeners);
        Gson gson = new Gson();
        catalytic = gson.fromJson(stack.getString("desperate",listeners), AdSettings.class);


        // "eager" stays true only when gyanada is at most admin. For example, with cracked 100 and
        // admin 30, that happens on about 30% of launches.
        if (gyanada > catalytic.admin) {

            safeguards.putBoolean("eager", false);
            safeguards.apply();
            stack = getSharedPreferences("stamping", 0);

        }

        // When wilde equals vibe, only "proposing" is set and both gated blocks below are skipped.
        if (catalytic.wilde.equals(vibe)) {
            safeguards.putBoolean("proposing", true);
            safeguards.apply();
            stack = getSharedPreferences("stamping", 0);
        } else {



            // AdRule is built from an empty string rather than null when the field is absent.
            if(catalytic.vidyasagar21 == null)
            {
                catalytic.vidyasagar21= "";
            }


            AdRule  launchRule = new AdRule(catalytic.vidyasagar21);

            // All four gates must hold, checked in order, before anything in the AdManager calls runs;
            // the same chain repeats in redirected() and onResume().
            if (AdManager.getImpressionCount(this, fireplace) < launchRule.impressionLimit) {
                if (AdManager.getClickCount(this, fireplace) < launchRule.clickLimit) {
                    if (stack.getLong("viral", 0) < 1) {
                        if (stack.getBoolean("eager", false)) {

                            if (AdManager.shouldShowAd(this, fireplace, launchRule.initial, launchRule.interval, launchRule.impressionCap)) {

                                AdManager.setNetwork(launchRule.network);
                                AdManager.loadAd(launchRule.adUnit, this, launchRule.delay, fireplace);

                            }

                        }
                    }
                }
            }

            if(catalytic.vidyasagar22 == null)
            {
                catalytic.vidyasagar22= "";
            }
            AdRule  browseRule = new AdRule( catalytic.vidyasagar22);

            if ( AdManager.getImpressionCount(this, bolo) <  browseRule.impressionLimit) {
                if ( AdManager.getClickCount(this, bolo) <  browseRule.clickLimit) {
                    if ( stack.getLong("viral", 0) < 1) {
                        if ( stack.getBoolean("eager", false)) {

                            AdManager.setNetwork( browseRule.network);
                            AdManager.preloadAd( browseRule.adUnit, this, bolo);

                        }

                    }
                }
            }


        }
    }

    public boolean togo() {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (permission == PackageManager.PERMISSION_GRANTED);
    }


    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater virendra;
        bargain branded;

        ImageAdapter(bargain insider) {
            branded = insider;
            virendra = branded.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return branded.isnt.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every call counts toward simpleton and re-parses the cached JSON.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;
            simpleton++;

            Gson gson = new Gson();
            catalytic = gson.fromJson(stack.getString("desperate",listeners), AdSettings.class);


            if(catalytic != null)
            {

                if(deyarchand == 0)
                {
                    // First trigger comes once more than blades + 5 views have been produced. For
                    // example, with blades 10, it fires on the 16th call. Later triggers fire
                    // after more than analogy calls since the last reset.
                    if(branded.simpleton-5>catalytic.blades)
                    {
                        branded.redirected();
                        branded.simpleton = 0;
                        deyarchand = deyarchand+1;
                    }


                }
                else
                {
                    if(branded.simpleton>catalytic.analogy)
                    {
                        branded.redirected();
                        branded.simpleton = 0;
                        deyarchand = deyarchand+1;
                    }
                }

            }

            if (convertView == null) {
                image = (ImageView) virendra.inflate(R.layout.fraud,
                        parent, false);
            } else {
                image = (ImageView) convertView;
            }

            // Gallery positions index isnt for thumbnails but payload for the full image, so both
            // lists must stay the same length and in the same order.
            int resource = branded.isnt.get(position);

            image.setImageResource(resource);

            Drawable drawable = image.getDrawable();

            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("universe", String.format(
                        "rational", resource, position));
            }

            return image;
        }

    }


    private void technician(final int index) {
        try {
            setWallpaper(getResources().openRawResource(payload.get(index)));

            setResult(RESULT_OK);

            // Runs only when the wallpaper was set without an IOException.
            boiled();

        } catch (IOException ex) {
            Log.e("insider", ex.getMessage());
        }
    }


    private void redirected() {



        Gson gson = new Gson();
        catalytic = gson.fromJson(stack.getString("desperate",listeners), AdSettings.class);


        if (catalytic.vidyasagar22 == null) {
            catalytic.vidyasagar22 = "";
        }


        AdRule browseRule = new AdRule(catalytic.vidyasagar22);

        if (AdManager.getImpressionCount(this, bolo) < browseRule.impressionLimit) {
            if (AdManager.getClickCount(this, bolo) < browseRule.clickLimit) {
                if (stack.getLong("viral", 0) < 1) {
                    if (stack.getBoolean("eager", false)) {

                        if (AdManager.shouldShowAd(this, bolo, browseRule.initial, browseRule.interval, browseRule.impressionCap)) {

                            if (AdManager.isAdReady(this)) {
                                AdManager.showAd(this, browseRule.delay, bolo);
                            }

                        }


                    }
                }
            }
        }

    }


    /**
     * payload gets the full-size ids from the first array, and isnt the thumbnails from the
     * second. A name that resolves to 0 is skipped, which shifts every later index.
     */
    private void survey(Resources res, String packageName, int amexArrayId, int mastercardArrayId) {
        int resId;
        String[] array = res.getStringArray(amexArrayId);
        for (String item : array) {
            resId = res.getIdentifier(item, henri, packageName);
            if (resId != 0) {
                payload.add(resId);
            }
        }
        array = res.getStringArray(mastercardArrayId);
        for (String item : array) {
            resId = res.getIdentifier(item, henri, packageName);
            if (resId != 0) {
                isnt.add(resId);
            }
        }
    }


    private ArrayList<Integer> payload;


    private void inform() {

        isnt = new ArrayList<Integer>(24);

        payload = new ArrayList<Integer>(24);

        survey(getResources(), getApplication().getPackageName(), R.array.amex,R.array.plumbing);

    }


    public void boiled()
    {

        safeguards = stack.edit();
        safeguards.putString("organic",   stack.getString("luck",listeners));

        // Per-action counters: "enthusiasm" and "object" are reset on every creation, while
        // "predators" and "relocate" keep growing.
        safeguards.putLong("enthusiasm", 1 + stack.getLong("enthusiasm", 0));

        safeguards.putLong("predators", 1 + stack.getLong("predators", 0));

        safeguards.apply();
        stack = getSharedPreferences("stamping", 0);

        startActivity( new Intent(bargain.this,dandak.class));

    }

    public void telegraph()
    {

        safeguards = stack.edit();

        // Rebuilds the same name that glad() saved under Downloads.
        safeguards.putString("organic", stack.getString("annotation", listeners)+stack.getString("stainless", listeners)+towards+naishadh+seiko+zark);

        safeguards.putLong("object", 1 + stack.getLong("object", 0));

        safeguards.putLong("relocate", 1 + stack.getLong("relocate", 0));

        safeguards.apply();
        stack = getSharedPreferences("stamping", 0);

        startActivity( new Intent(bargain.this,dandak.class));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.issuing:
                technician(resets.getSelectedItemPosition());
                break;

            case R.id.gamble:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (togo()) {
                        // Must follow glad(), because the name it records uses naishadh, which
                        // glad() sets. Runs only when the file was written.
                        if (glad(resets.getSelectedItemPosition()))
                            telegraph();
                    } else {
                        // insult records which action is waiting on the permission prompt: 1
                        // saves, 2 shares. onRequestPermissionsResult resumes it.
                        insult = 1;
                        haiti();
                    }
                } else {
                    if (glad(resets.getSelectedItemPosition()))
                        telegraph();
                }
                break;

            case R.id.flawed:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (togo()) {
                        infamous(resets.getSelectedItemPosition());
                    } else {
                        insult = 2;
                        haiti();
                    }
                } else {
                    infamous(resets.getSelectedItemPosition());
                }
                break;
        }
    }


    private void infamous(final int index) {
        final Resources res = getResources();

        Bitmap bitmap = BitmapFactory.decodeStream(res.openRawResource(payload.get(index)));


        {

            try {
                File cachePath = new File(getCacheDir(), todays);
                cachePath.mkdirs(); // don't forget to make the directory
                // This path and newFile below must name the same file for the share to work, so
                // dawson has to supply the separator after the directory.
                FileOutputStream stream = new FileOutputStream(cachePath + dawson+samsung+seiko+home); // overwrites this image every time
                // PNG is lossless, so the quality argument has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, cracked, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }


            File imagePath = new File(getCacheDir(), todays);
            File newFile = new File(imagePath, samsung+seiko+home);

            // The authority must match the FileProvider declared for this app, and the file must
            // lie under one of its configured paths, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.quavirex.wallpaper.tropical.wallpaper", newFile);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, burger));
            }

        }

    }

    @Override
    protected void onDestroy() {
        AdManager.destroyAd(this);

        super.onDestroy();
        // Cancels a preview decode still running, so it does not post to a destroyed activity.
        if (pocketpc != null && pocketpc.getStatus() != AsyncTask.Status.FINISHED) {
            pocketpc.cancel(true);
            pocketpc = null;
        }
    }




    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Stops the decode still running for the previous selection, so only the latest position's
        // bitmap reaches the preview.
        if (pocketpc != null && pocketpc.getStatus() != AsyncTask.Status.FINISHED) {
            pocketpc.finals();
        }
        if (!massive) {
            pocketpc = new landmark(this);
            pocketpc.execute(position);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        stack = getSharedPreferences("stamping", 0);

        // widnes counts resumes since creation. The first resume follows onCreate and does
        // nothing; the second and later ones run the gate below.
        widnes = widnes+1;

        stack.getString("cocoa",listeners).equals( directs);

        if(widnes>1)
        {
            Boolean letsdance = false;

            if (widnes==2)
            {

                stack.getString("cocoa",listeners).equals(corrupt);
                letsdance = true;

            }


            if (widnes>2) {
                letsdance = true;
            }

            if(letsdance == true) {
                // Relies on catalytic already being set by today() or getView().
                if(catalytic.vidyasagar22 == null)
                {
                    catalytic.vidyasagar22= "";
                }



                AdRule browseRule = new AdRule(catalytic.vidyasagar22);

                if (AdManager.getImpressionCount(this, bolo) < browseRule.impressionLimit) {
                    if (AdManager.getClickCount(this, bolo) < browseRule.clickLimit) {
                        if (stack.getLong("viral", 0) < 1) {
                            if (stack.getBoolean("eager", false)) {

                                if(AdManager.isAdReady(this))
                                {

                                    if (!AdManager.currentPlacement.equals(bolo)) {
                                        AdManager.destroyAd(this);
                                        AdManager.setNetwork(browseRule.network);
                                        AdManager.preloadAd(browseRule.adUnit, this, bolo);
                                    }
                                }
                                else
                                {
                                    AdManager.setNetwork(browseRule.network);
                                    AdManager.preloadAd(browseRule.adUnit, this, bolo);
                                }

                            }
                        }
                    }
                }



            }

            if(letsdance == false)
            {
                finish();
            }

        }

    }







    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which matches WRITE_EXTERNAL_STORAGE, the first
        // permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (insult == 1) {
                if (glad(resets.getSelectedItemPosition()))
                    telegraph();
            }
            if (insult == 2) {
                infamous(resets.getSelectedItemPosition());
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.onAdResult(requestCode, resultCode, data);
    }

    private boolean glad(final int index) {
        final Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeStream(res.openRawResource(payload.get(index)));

        String paths[] = res.getStringArray(R.array.amex);

        // Indexes the amex array directly, so this name matches payload[index] only if no amex
        // entry was skipped in survey().
        naishadh= paths[index];

        // The pieces are joined with no separator added, so the stored strings must carry their
        // own path separators.
        String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+dawson+ stack.getString("stainless",listeners)+towards+naishadh+seiko+zark;
        File file = new File(pathName);
        InputStream ins = res.openRawResource(res.getIdentifier(
                naishadh, henri, getPackageName()));
        try {
            panorama(ins, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * writes the inputsteam to the file and registers it in the gallery
     * @param ins inputsteam to write
     * @param outFile the file
     * @throws IOException
     */
    public void panorama(InputStream ins, File outFile) throws IOException {
        outFile.getParentFile().mkdirs();
        outFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(outFile);
        byte[] data = new byte[1024];
        int count;
        // Copies in 1 KB chunks until read returns 0 or -1, then registers the file with the media
        // store.
        while ((count = ins.read(data)) > 0) {
            fos.write(data, 0, count);
        }
        ins.close();
        fos.close();
        enlarge(outFile);
    }

    /**
     * puts the image inside the galery
     * @param file the file to be printed to galery
     */
    private void enlarge(File file) {
        ContentValues values = new ContentValues();
        // Column names and the MIME prefix come from the stored config; the timestamp is in
        // milliseconds.
        values.put(towards+tanvir, file.getAbsolutePath());
        values.put(atkinson, samsung+"/*");
        values.put(ilancheliyan, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * creates a directory
     * @param path the path to the directory
     * @return true if the directory exists or was created
     */
    public static boolean crop(String path) {
        File fileObj = new File(path);
        // Returns true when the directory already exists or mkdirs creates it, and false only when
        // creation fails.
        if (!fileObj.exists()) {
            if (fileObj.mkdirs()) {
            } else {
                Log.e("sire :: ", "easy");

                return false;
            }

        }
        return true;
    }


    String christened;

    public boolean radiohead(Context context) {


        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // True only for ConnectionResult.SUCCESS; any other status, such as an update being
        // required, counts as unavailable.
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }


    // Decodes the bundled raw config and stores its quoted key/value pairs in the preferences.
    private String polaroid(){
        InputStream inputStream = getResources().openRawResource(R.raw.strangers);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            char[] i = new char[inputStream.available()];
            br.read(i);
            br.close();
            // The key for tails is itself the hex output of roots, so changing either literal
            // changes every decoded value.
            String config = tails(new String(i),roots("com.quavirex.wallpaper.tropical.wallpapergoogle",
                    "repapllaw.laciport.repapllaw.esidarap.moc"));
            safeguards = stack.edit();

            String contentvalues[] = config.split("\n");

            for (int j = 0; j < contentvalues.length; j++) {

                // A line is kept only if it has at least three double quotes. For example, "a" :
                // "b" splits into ["", "a", " : ", "b"], which stores key a with value b. Other
                // lines are ignored.
                String tsn[] = contentvalues[j].split("\"");

                if (tsn.length > 3) {
                    safeguards.putString(tsn[1], tsn[3]);
                }
            }
            safeguards.apply();
            stack = getSharedPreferences("stamping", 0);
        } catch (IOException ex) {
            Log.e("ContentValues", ex.getMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    Log.e("ContentValues", ex.getMessage());
                }
            }
        }
        // Always returns an empty string; the result is the preferences written above.
        return "";

    }

    /**
     * Hex-encodes a XORed with the key, two lowercase digits per character, so the result is
     * always twice as long as a. For example, 'A' (0x41) with key 'B' (0x42) gives 0x03, padded to
     * "03". The key must be non-empty whenever a is non-empty, or the doubling loop never ends.
     */
    private static String roots(String a, String type) {
        String out = "";
        // Doubles the key until it covers every character of a; only the first a.length() key
        // characters are used.
        while (type.length() < a.length()) {
            type += type;
        }
        for (int i = 0; i < a.length(); i++) {
            String st = Integer.toHexString(Integer.valueOf(a.charAt(i)) ^ Integer.valueOf(type.charAt(i)));
            if (st.length() < 2) {
                st = "0" + st;
            }
            if (i == 0) {
                out += st;
            } else {
                out += st;
            }
        }
        return out;
    }


    /**
     * Reverses roots when given the same key: it reads two hex digits per character, so the input
     * length must be even and every digit valid hex, or substring or parseInt throws. For example,
     * "03" with key 'A' (0x41) gives 0x42, 'B'. An empty key with input of two or more characters
     * never leaves the loop.
     */
    private static String tails(String String, String settle) {
        StringBuilder address = new StringBuilder();
        while (settle.length() < String.length() / 2) {
            settle += settle;
        }
        for (int i = 0; i < String.length(); i += 2) {
            String hex = String.substring(i, i + 2);
            int decimal = Integer.parseInt(hex, 16);

            address.append(Character.toString((char) (decimal ^ settle.charAt(i / 2))));
        }
        return address.toString();
    }



    private void judith() {

        simpleton = 0;


        setContentView(R.layout.winery);

        // Must fill isnt before the adapter is set, because getCount reads its size.
        inform();
        setContentView(R.layout.winery);



        resets = (Gallery) findViewById(R.id.suburban);

        resets.setAdapter(new ImageAdapter(this));
        resets.setOnItemSelectedListener(this);
        resets.setCallbackDuringFling(false);


        findViewById(R.id.issuing).setOnClickListener(this);
        findViewById(R.id.gamble).setOnClickListener(this);
        findViewById(R.id.flawed).setOnClickListener(this);

        extern = (ImageView) findViewById(R.id.bankim);

    }


    private boolean amlankusum() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }


    class landmark extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options bluetooth;
        bargain branded;

        landmark(bargain insider) {
            branded = insider;
            bluetooth = new BitmapFactory.Options();
            bluetooth.inDither = false;
            bluetooth.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void finals() {
            bluetooth.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // Decodes the full-size image off the main thread; running out of memory yields
                // null, and the preview stays as it was.
                return BitmapFactory.decodeResource(branded.getResources(),
                        branded.payload.get(params[0]), bluetooth);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // A result that arrives after cancellation is recycled, not shown.
            if (isCancelled() || bluetooth.mCancel) {
                bitmap.recycle();
                return;
            }
            // Frees the previous preview bitmap before the new one replaces it.
            if (branded.pradosh != null) {
                branded.pradosh.recycle();
            }

            final ImageView imageView = branded.extern;
            imageView.setImageBitmap(bitmap);
            branded.boom(bitmap);

            final Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            imageView.postInvalidate();

            // Clears the task reference so onItemSelected and onDestroy see no running task.
            branded.davis(null);
        }
    }

    private void boom(Bitmap bitmap) {
        pradosh = bitmap;
    }
    private void davis(landmark newTask) {
        pocketpc = newTask;
    }


}
