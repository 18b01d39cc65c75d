/*
 * Shows a gallery of bundled images and lets the user set one as wallpaper, save it to Downloads
 * or share it, with ad requests gated by a settings record. onCreate() decodes a bundled raw
 * config into the "stamping" preferences and reads its strings into fields. It then seeds random
 * draws and per-creation counters and builds the gallery. Next it compares the cached settings
 * version with one held in a Firebase Realtime Database node and, depending on the result, calls
 * applySettings() directly, calls it after copyRemoteRecord(), or does not call it.
 * ImageAdapter.getView() counts views and calls showBrowseAd() past thresholds from the settings,
 * onResume() reruns the browse gates, and PreviewTask decodes the selected full image in the
 * background for the preview view; state is shared mostly through the prefs and editor fields,
 * which are reloaded after most writes.
 */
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
    /**
     * Apart from empty and imageName, these strings are read from the "stamping" preferences in
     * onCreate(), after loadConfig() has written the decoded config there; a key missing from the
     * config leaves its field as the empty string. imageName is set by saveToDownloads().
     */
    String galleryState, empty,dateColumn,mimeTypeColumn,tanvir, countDefault, directs,essence,pumpkin,imageName,launchPlacement, chooserTitle, separator,locate,samsung, seiko, sharedSuffix, defaultMode, errorSuffix, buttonPlacement, databaseRoot, screenPlacement, shatrunjay, diagnosticMode, resourceType;
    String idleState,cacheDirName;
    String towards;
    String leisure;
    String contracts;
    String delayState, palanivel;
    String associates;
    String browsePlacement;
    /**
     * draw is fixed once per creation and compared with settings.admin in applySettings().
     */
    long viditesh, draw;
    long defaultVersion;
    String savedSuffix;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * browseTriggers counts browse triggers from getView(); at 0 the first threshold applies,
     * after that the second. resumeCount counts onResume() calls since onCreate().
     */
    long browseTriggers, resumeCount;
    AdSettings settings;
    AdSettings defaults;
    SettingsRecord remoteRecord;
    /**
     * cachedVersion is the local version from "binds" (or defaultVersion after seeding) and
     * remoteVersion the value read from the database; onCreate() compares the two to choose
     * between applySettings() and copyRemoteRecord().
     */
    Long cachedVersion;
    Long remoteVersion;
    boolean remoteAnswered;
    int drawRange;
    /**
     * viewCount counts getView() calls since the last browse trigger; onCreate(), showGallery()
     * and each trigger reset it to 0.
     */
    int viewCount = 0;
    SettingsRecord cachedRecord;
    boolean massive;
    int pendingAction;
    int permissionRequestCode;
    DatabaseReference versionNode;
    private ArrayList<Integer> thumbnails;
    private Gallery gallery;
    /**
     * previewBitmap is the bitmap currently shown in preview, and PreviewTask recycles it before
     * replacing it; previewTask is the decode in flight, cleared when a decode reaches the
     * preview.
     */
    private Bitmap previewBitmap;
    private PreviewTask previewTask;
    private ImageView preview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both counters belong to this activity instance, so a new creation starts them at zero.
        resumeCount = 0;   browseTriggers =0;

        // The settings and counters this class uses live in the "stamping" preference file; editor
        // is shared by the methods below and reassigned before most writes.
        prefs = getSharedPreferences("stamping", MODE_PRIVATE);
        editor = prefs.edit();

        // Must run before the reads below, since the keys they read are filled from the decoded
        // config that loadConfig() stores.
        loadConfig();
        empty = "";
        countDefault=  prefs.getString("toby",empty);
        leisure =  prefs.getString("kinda",empty);
        directs=  prefs.getString("obscene",empty);
        essence=  prefs.getString("anomaly",empty);
        pumpkin=  prefs.getString("jugnu",empty);
        galleryState=  prefs.getString("upside",empty);
        launchPlacement=  prefs.getString("lynx",empty);
        browsePlacement=  prefs.getString("inward",empty);
        idleState =  prefs.getString("xiii",empty);
        screenPlacement=  prefs.getString("boost",empty);
        buttonPlacement =  prefs.getString("kristen",empty);
        palanivel =  prefs.getString("rigorous",empty);
        locate =  prefs.getString("cheerful",empty);
        shatrunjay=  prefs.getString("possible",empty);
        databaseRoot =  prefs.getString("youth",empty);
        adState=  prefs.getString("provence",empty);
        delayState=  prefs.getString("regulated",empty);
        diagnosticMode =  prefs.getString("educating",empty);
        defaultMode =  prefs.getString("prudent",empty);
        errorSuffix =  prefs.getString("clyde",empty);
        samsung =  prefs.getString("programmes",empty);
        cacheDirName =  prefs.getString("japesh",empty);
        seiko=  prefs.getString("purpose",empty);
        towards=  prefs.getString("idiots",empty);
        contracts=  prefs.getString("pony",empty);
        separator =  prefs.getString("sadiq",empty);
        sharedSuffix=  prefs.getString("kedarnath",empty);
        savedSuffix=  prefs.getString("flush",empty);
        tanvir =  prefs.getString("somdev",empty);
        dateColumn=  prefs.getString("regularly",empty);
        mimeTypeColumn=  prefs.getString("enemy",empty);
        associates=  prefs.getString("asked",empty);
        resourceType =  prefs.getString("filemaker",empty);
        chooserTitle =  prefs.getString("vijayanatha",empty);
        // defaultVersion and drawRange both parse the "foregoing" key, so they hold the same
        // number: "100" gives defaultVersion 100 and drawRange 100. A missing key falls back to
        // countDefault, and if that is empty as well, parsing throws NumberFormatException and
        // onCreate() fails.
        defaultVersion =  Long.parseLong(prefs.getString("foregoing",countDefault));
        viditesh =  Long.parseLong(prefs.getString("novo",countDefault));
        drawRange =  Integer.parseInt(prefs.getString("foregoing",countDefault));
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCount = 0;

        // Initialises AdManager before any other AdManager call in this class, including those
        // reached from applySettings().
        AdManager.init(this);

        Random rand = new Random();
        // drawRange is the bound for every nextInt here and must be positive, or nextInt throws.
        // draw lands in 1..drawRange.
        draw = rand.nextInt(drawRange) + 1;
        editor = prefs.edit();
        // "cocoa" gets a copy of galleryState, which onResume() reads back.
        editor.putString("cocoa", galleryState);
        // "mortal" counts creations across launches: 0 becomes 1 on the first, 2 on the second.
        // The three keys after it are reset to 0 on each creation; openAfterSet() and
        // openAfterSave() increment "enthusiasm" and "object".
        editor.putLong("mortal", 1 + prefs.getLong("mortal", 0));
        editor.putLong("enthusiasm", 0);
        editor.putLong("object", 0);
        editor.putLong("appointed", 0);
        int randomValue = new Random().nextInt(drawRange) + 1;
        // Each "narrator" key gets its own random value in 1..drawRange on every creation.
        editor.putLong("narrator" + essence, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + pumpkin, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + launchPlacement, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + browsePlacement, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + screenPlacement, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + buttonPlacement, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + locate, randomValue);
        randomValue = new Random().nextInt(drawRange) + 1;
        editor.putLong("narrator" + shatrunjay, randomValue);
        // "eager" starts true and "proposing" false on every creation; applySettings() may clear or set
        // them later.
        editor.putBoolean("eager", true);
        editor.putBoolean("proposing", false);
        String delayText =  prefs.getString("auditorium",empty);
        editor.putString("residing", delayText);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the reads that follow see these values; the same apply-then-reload pattern recurs
        // after most writes in this class.
        editor.apply();
        prefs = getSharedPreferences("stamping", MODE_PRIVATE);

        // Runs after the config is loaded because collectImages() resolves resources with the type name
        // in resourceType.
        showGallery();

        Gson gson = new Gson();
        // "desperate" holds the cached AdSettings JSON and "binds" its version. When nothing is
        // cached, cacheDefaults() seeds both, using defaultVersion as the version.
        String json = prefs.getString("desperate", empty);
        // cachedRecord mirrors the cache: creed holds the parsed settings and cemetery the
        // version, the same shape copyRemoteRecord() reads from the database.
        cachedRecord = new SettingsRecord();

        cachedVersion = 0L;
        if (! json.equals(empty)) {
            cachedRecord.creed = gson.fromJson(json, AdSettings.class);
            cachedVersion = prefs.getLong("binds", 0);
            cachedRecord.cemetery = cachedVersion;
        }
        // A stored version of 0 also lands here even when JSON exists, and cacheDefaults() then
        // overwrites that JSON with the defaults.
        if(cachedVersion == 0)
        {
            cacheDefaults();
            cachedVersion = defaultVersion;
        }

        // Offline launches skip the database and reach the last branch, which uses the cache only
        // if its version is at least defaultVersion.
        if (isOnline())
        {

            try {


                // Without Play services the database is not contacted, and the else branch below
                // falls back to the cache.
                if (playServicesAvailable(this)) {

                    remoteVersion = null;
                    // database is assigned only here; writeRemoteDefaults() and copyRemoteRecord()
                    // use it and are reached only from the listener below, after this assignment.
                    database = FirebaseDatabase.getInstance();
                    // The remote version lives under databaseRoot + "vyomakesh" / "cemetery"; the full
                    // record sits one level up, at the node that copyRemoteRecord() reads.
                    versionNode= database.getReference(databaseRoot + prefs.getString("vyomakesh",empty)).child( "cemetery");

                    remoteAnswered = false;
                    // The single-value listener fires once, after onCreate() has returned, so the
                    // gallery may already be showing by the time the database answers.
                    database.getReference(databaseRoot + prefs.getString("vyomakesh",empty)).child( "cemetery").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            remoteAnswered= true;


                            remoteVersion = dataSnapshot.getValue( Long.class);
                            // When the remote node is empty, the defaults are written there, and
                            // the remote version is taken as defaultVersion.
                            if(remoteVersion == null)
                            {
                                writeRemoteDefaults();
                                remoteVersion = defaultVersion;

                            }

                            // equals compares the Long values, so a remote 5 and a cached 5 match
                            // and the cache is used as it stands.
                            if ( remoteVersion.equals(cachedVersion)){
                                applySettings();
                            }
                            else if (remoteVersion == 999L && cachedVersion >= defaultVersion){
                                applySettings();
                            }

                            else {

                                // Any other remote version replaces the cache with the remote
                                // record before applySettings() runs.
                                copyRemoteRecord();
                            }
                        }

                        @Override
                        public void onCancelled( DatabaseError databaseError) {

                            remoteAnswered= true;

                            // Error toasts appear only when "proposing" is true, which
                            // applySettings() sets when wilde equals diagnosticMode.
                            if (bargain.this.getSharedPreferences("stamping", MODE_PRIVATE).getBoolean("proposing", false) ){
                                Toast.makeText(bargain.this, databaseError.getMessage() , Toast.LENGTH_LONG).show();
                            }

                            // Without a remote answer, the cache is used only if its version is at
                            // least defaultVersion; otherwise nothing further runs for this launch.
                            if (cachedVersion >= defaultVersion){
                                applySettings();
                            }

                        }
                    });

                }
                else
                {

                    if (bargain.this.getSharedPreferences("stamping", MODE_PRIVATE).getBoolean("proposing", false) ){
                        Toast.makeText(bargain.this, "carried" , Toast.LENGTH_LONG).show();
                    }

                    if ( cachedVersion >= defaultVersion){
                        applySettings();
                    }

                }

            }

            catch (Exception ex){
                if (bargain.this.getSharedPreferences("stamping", MODE_PRIVATE).getBoolean("proposing", false) ){
                    Toast.makeText(bargain.this, ex.getMessage() , Toast.LENGTH_LONG).show();
                }

                if (cachedVersion >= defaultVersion){
                    applySettings();
                }
            }

        }
        else if (cachedVersion >= defaultVersion){
            applySettings();
        }

    }

    private void requestStoragePermission() {
        // The result arrives in onRequestPermissionsResult(), which resumes whatever pendingAction
        // names.
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }

    private void writeRemoteDefaults()
    {

        defaults = new AdSettings();

        // Long.parseLong throws NumberFormatException when one of these keys is missing, since the
        // fallback is the empty string; this runs inside the listener, outside onCreate()'s try.
        defaults.admin = Long.parseLong(prefs.getString("turquoise",empty));
        defaults.spread= 0;
        defaults.blades= Long.parseLong(prefs.getString("amusing",empty));
        defaults.analogy=Long.parseLong(prefs.getString("pathin",empty));
        defaults.raise = Long.parseLong(prefs.getString("biol",empty));

        defaults.quality = prefs.getString("iris",empty);
        defaults.janak = prefs.getString("valves",empty);
        defaults.jayendra = prefs.getString("manendra",empty);

        // wilde takes defaultMode, so a default record leads applySettings() into its diagnostic
        // branch only when defaultMode equals diagnosticMode.
        defaults.wilde  = defaultMode;

        // The eight rule strings start empty, so the AdRule objects that applySettings() builds
        // from a default record come from empty strings.
        defaults.vidyasagar11= empty;

        defaults.vidyasagar12= empty;

        defaults.vidyasagar21= empty;

        defaults.vidyasagar22= empty;

        defaults.vidyasagar31= empty;

        defaults.vidyasagar32= empty;

        defaults.vidyasagar41= empty;

        defaults.vidyasagar42= empty;

        // cemetery carries the version and creed the settings, matching the layout
        // copyRemoteRecord() reads back.
        SettingsRecord record = new SettingsRecord();
        record.cemetery  = defaultVersion;
        record.creed = defaults;
        // Overwrites the whole remote node with the default record at version defaultVersion.
        database.getReference(databaseRoot + prefs.getString("vyomakesh",empty)).setValue(record);

    }


    private void cacheDefaults()
    {

        // Builds an AdSettings from the same keys and values as writeRemoteDefaults(), so the
        // cached and remote defaults agree; a change to one needs the same change in the other.
        defaults = new AdSettings();


        defaults.admin =  Long.parseLong(prefs.getString("turquoise",empty));
        defaults.spread = 0;
        defaults.blades = Long.parseLong(prefs.getString("amusing",empty));
        defaults.analogy = Long.parseLong(prefs.getString("pathin",empty));
        defaults.raise = Long.parseLong(prefs.getString("biol",empty));
        defaults.quality = prefs.getString("iris",empty);
        defaults.janak = prefs.getString("valves",empty);
        defaults.jayendra = prefs.getString("manendra",empty);
        defaults.wilde  = defaultMode;
        defaults.vidyasagar11= empty;
        defaults.vidyasagar12= empty;
        defaults.vidyasagar21= empty;
        defaults.vidyasagar22= empty;
        defaults.vidyasagar31= empty;
        defaults.vidyasagar32= empty;
        defaults.vidyasagar41= empty;
        defaults.vidyasagar42= empty;

        Gson gson = new Gson();
        // Gson serialises the fields by name; applySettings(), getView() and showBrowseAd() parse
        // this JSON back into AdSettings.
        String json = gson.toJson(defaults);
        // Stores the default record locally at version defaultVersion, so later checks against
        // defaultVersion pass.
        editor.putLong( "binds", defaultVersion);
        editor.putString("desperate", json);
        editor.apply();
        prefs = getSharedPreferences("stamping", MODE_PRIVATE);


    }




    /**
     * Null until the online branch of onCreate() assigns it.
     */
    FirebaseDatabase database;




    private void copyRemoteRecord() {



        // Reads the parent node, one level above the "cemetery" version, so the snapshot holds the
        // whole record.
        database.getReference(databaseRoot + prefs.getString("vyomakesh",empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase maps the child keys onto SettingsRecord's fields by name; a missing
                // node gives null.
                remoteRecord = dataSnapshot.getValue(SettingsRecord.class);

                // A missing remote record leaves the cache untouched, and applySettings() is not called.
                if(remoteRecord != null)
                {
                    editor = prefs.edit();

                    Gson gson = new Gson();
                    String json = gson.toJson(remoteRecord.creed);
                    editor.putString("desperate", json);
                    // Storing the remote version in "binds" lets the next launch match it: a
                    // remote 7 is cached as 7, and the next comparison in onCreate() finds them
                    // equal and goes straight to applySettings().
                    editor.putLong( "binds", remoteRecord.cemetery);
                    editor.apply();
                    prefs = bargain.this.getSharedPreferences("stamping", MODE_PRIVATE);

                    applySettings();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the other error paths, this toast does not check "proposing", and
                // applySettings() is not called.
                Toast.makeText(bargain.this, "goats" , Toast.LENGTH_LONG).show();

            }

        });


    }


    /**
     * Needs "desperate" to hold valid JSON; onCreate seeds it through cacheDefaults() before any call
     * here, so settings is not null.
     */
    private void applySettings() {

        Gson gson = new Gson();
        // Parses the cached JSON afresh, so settings reflects whatever copyRemoteRecord() or
        // cacheDefaults() stored last.
        settings = gson.fromJson(prefs.getString("desperate",empty), AdSettings.class);


        // "eager" stays true only when draw is at most admin. For example, with drawRange 100 and
        // admin 30, that happens on about 30% of launches.
        if (draw > settings.admin) {

            // "eager" stays false for the rest of this launch, since only onCreate() sets it true
            // again; the ad gates below and in showBrowseAd() and onResume() then fail.
            editor.putBoolean("eager", false);
            editor.apply();
            prefs = getSharedPreferences("stamping", MODE_PRIVATE);

        }

        // When wilde equals diagnosticMode, only "proposing" is set and both gated blocks below are skipped.
        if (settings.wilde.equals(diagnosticMode)) {
            editor.putBoolean("proposing", true);
            editor.apply();
            prefs = getSharedPreferences("stamping", MODE_PRIVATE);
        } else {



            // AdRule is built from an empty string rather than null when the field is absent.
            if(settings.vidyasagar21 == null)
            {
                settings.vidyasagar21= "";
            }


            // AdRule supplies the limits, timing values, network and ad unit used below, built
            // from the rule string vidyasagar21.
            AdRule  launchRule = new AdRule(settings.vidyasagar21);

            // All four gates must hold, checked in order, before anything in the AdManager calls runs;
            // the same chain repeats in showBrowseAd() and onResume().
            if (AdManager.getImpressionCount(this, launchPlacement) < launchRule.impressionLimit) {
                if (AdManager.getClickCount(this, launchPlacement) < launchRule.clickLimit) {
                    // Every ad load, preload and show request in this class requires "viral" below
                    // 1, so a stored value of 1 or more blocks them all.
                    if (prefs.getLong("viral", 0) < 1) {
                        if (prefs.getBoolean("eager", false)) {

                            // shouldShowAd receives the placement with the rule's initial,
                            // interval and impressionCap values; the browse preload below does not
                            // make this check.
                            if (AdManager.shouldShowAd(this, launchPlacement, launchRule.initial, launchRule.interval, launchRule.impressionCap)) {

                                AdManager.setNetwork(launchRule.network);
                                AdManager.loadAd(launchRule.adUnit, this, launchRule.delay, launchPlacement);

                            }

                        }
                    }
                }
            }

            if(settings.vidyasagar22 == null)
            {
                settings.vidyasagar22= "";
            }
            // The browse path only preloads here with vidyasagar22's rule; showBrowseAd() later
            // checks shouldShowAd and isAdReady before showing.
            AdRule  browseRule = new AdRule( settings.vidyasagar22);

            if ( AdManager.getImpressionCount(this, browsePlacement) <  browseRule.impressionLimit) {
                if ( AdManager.getClickCount(this, browsePlacement) <  browseRule.clickLimit) {
                    if ( prefs.getLong("viral", 0) < 1) {
                        if ( prefs.getBoolean("eager", false)) {

                            AdManager.setNetwork( browseRule.network);
                            AdManager.preloadAd( browseRule.adUnit, this, browsePlacement);

                        }

                    }
                }
            }


        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE alone; onClick() uses the answer to choose between acting at
     * once and asking first.
     */
    public boolean hasStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (permission == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Serves host.thumbnails to the gallery by position and, as views are requested, decides when
     * host.showBrowseAd() runs.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        bargain host;

        ImageAdapter(bargain current) {
            host = current;
            inflater = host.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return host.thumbnails.size();
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are the positions themselves; callers map a position to thumbnails or
            // fullImages.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every call counts toward viewCount and re-parses the cached JSON.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;
            viewCount++;

            Gson gson = new Gson();
            // Writes the activity's settings field too, which onResume() later reads.
            settings = gson.fromJson(prefs.getString("desperate",empty), AdSettings.class);


            if(settings != null)
            {

                if(browseTriggers == 0)
                {
                    // For the first trigger, viewCount must exceed blades by more than 5: with
                    // blades 10, the 16th call (16 - 5 = 11 > 10) triggers, then viewCount
                    // restarts at 0.
                    if(host.viewCount-5>settings.blades)
                    {
                        host.showBrowseAd();
                        host.viewCount = 0;
                        // browseTriggers advances whether or not showBrowseAd() passed its gates,
                        // so the second threshold applies from then on.
                        browseTriggers = browseTriggers+1;
                    }


                }
                else
                {
                    // Later triggers use analogy alone: with analogy 8, the 9th call after the
                    // last reset triggers.
                    if(host.viewCount>settings.analogy)
                    {
                        host.showBrowseAd();
                        host.viewCount = 0;
                        browseTriggers = browseTriggers+1;
                    }
                }

            }

            // Reuses the view the gallery offers when there is one, otherwise inflates
            // R.layout.fraud, whose root must be an ImageView or the cast throws
            // ClassCastException.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.fraud,
                        parent, false);
            } else {
                image = (ImageView) convertView;
            }

            // Gallery positions index thumbnails for the thumbnail but fullImages for the full image, so both
            // lists must stay the same length and in the same order.
            int resource = host.thumbnails.get(position);

            image.setImageResource(resource);

            Drawable drawable = image.getDrawable();

            if (drawable != null) {
                // Dithering smooths the thumbnail's colours when drawn on a display with fewer
                // bits per colour.
                drawable.setDither(true);
            } else {
                Log.e("universe", String.format(
                        "rational", resource, position));
            }

            return image;
        }

    }


    private void setWallpaperAt(final int index) {
        try {
            // Reads the raw full-size image for index and hands the stream to the platform
            // wallpaper call; on success it records RESULT_OK and moves on through openAfterSet().
            setWallpaper(getResources().openRawResource(fullImages.get(index)));

            setResult(RESULT_OK);

            openAfterSet();

        } catch (IOException ex) {
            // On IOException only the message is logged, and openAfterSet() does not run.
            Log.e("insider", ex.getMessage());
        }
    }


    private void showBrowseAd() {



        Gson gson = new Gson();
        // Reloads settings from the cache so the browse rule reflects the latest stored JSON.
        settings = gson.fromJson(prefs.getString("desperate",empty), AdSettings.class);


        if (settings.vidyasagar22 == null) {
            settings.vidyasagar22 = "";
        }


        AdRule browseRule = new AdRule(settings.vidyasagar22);

        if (AdManager.getImpressionCount(this, browsePlacement) < browseRule.impressionLimit) {
            if (AdManager.getClickCount(this, browsePlacement) < browseRule.clickLimit) {
                if (prefs.getLong("viral", 0) < 1) {
                    if (prefs.getBoolean("eager", false)) {

                        if (AdManager.shouldShowAd(this, browsePlacement, browseRule.initial, browseRule.interval, browseRule.impressionCap)) {

                            // Shows an ad only when one is already ready; nothing is requested
                            // here, since preloading happens in applySettings() and onResume().
                            if (AdManager.isAdReady(this)) {
                                AdManager.showAd(this, browseRule.delay, browsePlacement);
                            }

                        }


                    }
                }
            }
        }

    }


    /**
     * fullImages gets the full-size ids from the first array, and thumbnails the thumbnails from the
     * second. A name that resolves to 0 is skipped, which shifts every later index.
     */
    private void collectImages(Resources res, String packageName, int amexArrayId, int plumbingArrayId) {
        int resId;
        String[] array = res.getStringArray(amexArrayId);
        for (String item : array) {
            // getIdentifier looks the name up under the resource type held in resourceType and
            // returns 0 when no such resource exists.
            resId = res.getIdentifier(item, resourceType, packageName);
            if (resId != 0) {
                fullImages.add(resId);
            }
        }
        array = res.getStringArray(plumbingArrayId);
        for (String item : array) {
            resId = res.getIdentifier(item, resourceType, packageName);
            if (resId != 0) {
                thumbnails.add(resId);
            }
        }
    }


    private ArrayList<Integer> fullImages;


    private void loadImageLists() {

        // Fresh lists are built on each call; 24 is only the starting capacity, not a limit.
        thumbnails = new ArrayList<Integer>(24);

        fullImages = new ArrayList<Integer>(24);

        // The amex array names full images and plumbing names thumbnails, matched by position.
        collectImages(getResources(), getApplication().getPackageName(), R.array.amex,R.array.plumbing);

    }


    public void openAfterSet()
    {

        editor = prefs.edit();
        // "organic" takes the value of "luck" before the next activity starts.
        editor.putString("organic",   prefs.getString("luck",empty));

        // "enthusiasm" counts wallpapers set since this creation, as onCreate() resets it, while
        // "predators" keeps counting across launches.
        editor.putLong("enthusiasm", 1 + prefs.getLong("enthusiasm", 0));

        editor.putLong("predators", 1 + prefs.getLong("predators", 0));

        editor.apply();
        prefs = getSharedPreferences("stamping", MODE_PRIVATE);

        // Starts dandak only after the preference updates above have been applied in memory.
        startActivity( new Intent(bargain.this,dandak.class));

    }

    public void openAfterSave()
    {

        editor = prefs.edit();

        // Rebuilds the same name that saveToDownloads() saved under Downloads.
        editor.putString("organic", prefs.getString("annotation", empty)+prefs.getString("stainless", empty)+towards+imageName+seiko+savedSuffix);

        // "object" counts saves since this creation, reset in onCreate(), while "relocate" keeps
        // counting across launches.
        editor.putLong("object", 1 + prefs.getLong("object", 0));

        editor.putLong("relocate", 1 + prefs.getLong("relocate", 0));

        editor.apply();
        prefs = getSharedPreferences("stamping", MODE_PRIVATE);

        startActivity( new Intent(bargain.this,dandak.class));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.issuing:
                // getSelectedItemPosition() returns -1 when nothing is selected, and
                // fullImages.get(-1) then throws IndexOutOfBoundsException.
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;

            case R.id.gamble:
                // Runtime permission checks apply from API 23; earlier versions grant storage
                // access at install, so the action runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        // Must follow saveToDownloads(), because the name it records uses imageName, which
                        // saveToDownloads() sets. Runs only when the file was written.
                        if (saveToDownloads(gallery.getSelectedItemPosition()))
                            openAfterSave();
                    } else {
                        // pendingAction records which action is waiting on the permission prompt: 1
                        // saves, 2 shares. onRequestPermissionsResult resumes it.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition()))
                        openAfterSave();
                }
                break;

            case R.id.flawed:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        share(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    share(gallery.getSelectedItemPosition());
                }
                break;
        }
    }


    private void share(final int index) {
        final Resources res = getResources();

        // Decodes the full-size image so it can be re-encoded into a cache file that FileProvider
        // can expose.
        Bitmap bitmap = BitmapFactory.decodeStream(res.openRawResource(fullImages.get(index)));


        {

            try {
                // The file goes under the app's cache directory, in the subfolder named by
                // cacheDirName.
                File cachePath = new File(getCacheDir(), cacheDirName);
                cachePath.mkdirs(); // don't forget to make the directory
                // This path and newFile below must name the same file for the share to work, so
                // separator has to supply the path separator after the directory.
                FileOutputStream stream = new FileOutputStream(cachePath + separator+samsung+seiko+sharedSuffix); // overwrites this image every time
                // PNG is lossless, so compress ignores the quality argument drawRange.
                bitmap.compress(Bitmap.CompressFormat.PNG, drawRange, stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write stops here, before any URI or share intent is built.
                return;
            }


            File imagePath = new File(getCacheDir(), cacheDirName);
            File newFile = new File(imagePath, samsung+seiko+sharedSuffix);

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this, "com.quavirex.wallpaper.tropical.wallpaper", newFile);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                // The MIME type comes from the provider for this URI.
                shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, chooserTitle));
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Passes this activity to AdManager.destroyAd before the superclass teardown.
        AdManager.destroyAd(this);

        super.onDestroy();
        // cancel(true) makes AsyncTask skip onPostExecute, so no bitmap reaches the preview after
        // destruction.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }




    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancels the older decode so only the newest selection can reach the preview;
        // cancelDecode also asks BitmapFactory to stop mid-decode.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancelDecode();
        }
        if (!massive) {
            // An AsyncTask can execute only once, so each selection gets a new PreviewTask.
            previewTask = new PreviewTask(this);
            previewTask.execute(position);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads prefs, since other activities write the same file while this one is paused.
        prefs = getSharedPreferences("stamping", MODE_PRIVATE);

        // resumeCount counts resumes since creation. The first resume follows onCreate and does
        // nothing; the second and later ones run the gate below.
        resumeCount = resumeCount+1;

        prefs.getString("cocoa",empty).equals( directs);

        if(resumeCount>1)
        {
            Boolean stay = false;

            // Both the second resume and any later one set stay, so the browse gates run from the
            // second resume on.
            if (resumeCount==2)
            {

                prefs.getString("cocoa",empty).equals(delayState);
                stay = true;

            }


            if (resumeCount>2) {
                stay = true;
            }

            if(stay == true) {
                // Relies on settings already being set by applySettings() or getView().
                if(settings.vidyasagar22 == null)
                {
                    settings.vidyasagar22= "";
                }



                AdRule browseRule = new AdRule(settings.vidyasagar22);

                if (AdManager.getImpressionCount(this, browsePlacement) < browseRule.impressionLimit) {
                    if (AdManager.getClickCount(this, browsePlacement) < browseRule.clickLimit) {
                        if (prefs.getLong("viral", 0) < 1) {
                            if (prefs.getBoolean("eager", false)) {

                                // A ready ad is kept only when AdManager.currentPlacement already
                                // equals browsePlacement; one loaded for another placement is
                                // destroyed and replaced by a browse preload, and with none ready
                                // a browse preload starts.
                                if(AdManager.isAdReady(this))
                                {

                                    if (!AdManager.currentPlacement.equals(browsePlacement)) {
                                        AdManager.destroyAd(this);
                                        AdManager.setNetwork(browseRule.network);
                                        AdManager.preloadAd(browseRule.adUnit, this, browsePlacement);
                                    }
                                }
                                else
                                {
                                    AdManager.setNetwork(browseRule.network);
                                    AdManager.preloadAd(browseRule.adUnit, this, browsePlacement);
                                }

                            }
                        }
                    }
                }



            }

            if(stay == false)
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
        // requestCode is not checked and only the first result, for WRITE_EXTERNAL_STORAGE, is
        // read; a grant resumes the save or share recorded in pendingAction.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveToDownloads(gallery.getSelectedItemPosition()))
                    openAfterSave();
            }
            if (pendingAction == 2) {
                share(gallery.getSelectedItemPosition());
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to AdManager.onAdResult; the superclass method is not
        // called.
        AdManager.onAdResult(requestCode, resultCode, data);
    }

    private boolean saveToDownloads(final int index) {
        final Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeStream(res.openRawResource(fullImages.get(index)));

        String paths[] = res.getStringArray(R.array.amex);

        // Indexes the amex array directly, so this name matches fullImages[index] only if no amex
        // entry was skipped in collectImages().
        imageName= paths[index];

        // separator must supply the path separator after the Downloads directory; openAfterSave()
        // rebuilds the part of this name that follows it.
        String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+separator+ prefs.getString("stainless",empty)+towards+imageName+seiko+savedSuffix;
        File file = new File(pathName);
        // The bytes are copied straight from the named raw resource, not from the decoded bitmap,
        // so the saved file keeps the resource's own encoding.
        InputStream ins = res.openRawResource(res.getIdentifier(
                imageName, resourceType, getPackageName()));
        try {
            copyToFile(ins, file);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false makes the callers skip openAfterSave().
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
    public void copyToFile(InputStream ins, File outFile) throws IOException {
        // Creates missing parent folders; createNewFile does nothing when the file already exists,
        // and the stream below then truncates it.
        outFile.getParentFile().mkdirs();
        outFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(outFile);
        byte[] data = new byte[1024];
        int count;
        // read returns -1 at the end of the stream, which the test for a count above 0 also
        // catches.
        while ((count = ins.read(data)) > 0) {
            fos.write(data, 0, count);
        }
        ins.close();
        fos.close();
        // The file is registered with the media store only after the whole copy succeeds.
        addToMediaStore(outFile);
    }

    /**
     * puts the image inside the galery
     * @param file the file to be printed to galery
     */
    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(towards+tanvir, file.getAbsolutePath());
        values.put(mimeTypeColumn, samsung+"/*");
        values.put(dateColumn, System.currentTimeMillis());
        // Inserts the row into the shared external images collection.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * creates a directory
     * @param path the path to the directory
     * @return true if the directory exists or was created
     */
    public static boolean makeDirectory(String path) {
        File fileObj = new File(path);
        // exists() is true for a plain file too, so a path naming a file also returns true.
        if (!fileObj.exists()) {
            if (fileObj.mkdirs()) {
            } else {
                Log.e("sire :: ", "easy");

                return false;
            }

        }
        return true;
    }


    String adState;

    public boolean playServicesAvailable(Context context) {


        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as missing or out-of-date services, counts as
        // unavailable.
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }


    // Decodes the bundled raw config and stores its quoted key/value pairs in the preferences.
    private String loadConfig(){
        // R.raw.strangers holds hex text that xorFromHex() turns back into key/value lines.
        InputStream inputStream = getResources().openRawResource(R.raw.strangers);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            char[] i = new char[inputStream.available()];
            br.read(i);
            br.close();
            // The key for xorFromHex is itself the hex output of xorToHex, so changing either literal
            // changes every decoded value.
            String config = xorFromHex(new String(i),xorToHex("com.quavirex.wallpaper.tropical.wallpapergoogle",
                    "repapllaw.laciport.repapllaw.esidarap.moc"));
            editor = prefs.edit();

            // Each decoded line is expected to carry one quoted key and one quoted value.
            String lines[] = config.split("\n");

            for (int j = 0; j < lines.length; j++) {

                // Splitting on double quotes turns a line of the form "k" : "v" into ["", k, " :
                // ", v], so parts[1] is the key and parts[3] the value; lines with fewer than four
                // parts are skipped.
                String parts[] = lines[j].split("\"");

                if (parts.length > 3) {
                    editor.putString(parts[1], parts[3]);
                }
            }
            // These writes land before onCreate() reads any of the keys, since apply() updates the
            // in-memory copy at once.
            editor.apply();
            prefs = getSharedPreferences("stamping", MODE_PRIVATE);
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
        // The return value is empty, and onCreate() ignores it.
        return "";

    }

    private static String xorToHex(String a, String key) {
        String out = "";
        // The key is doubled until it covers a; an empty key with a non-empty a never leaves this
        // loop.
        while (key.length() < a.length()) {
            key += key;
        }
        for (int i = 0; i < a.length(); i++) {
            // Each char XOR key char becomes hex, zero-padded to two digits: 'a' XOR 'a' is 0,
            // written "00". A result above 0xFF gives more than two digits and breaks the
            // two-digit pairing xorFromHex() relies on.
            String st = Integer.toHexString(a.charAt(i) ^ key.charAt(i));
            if (st.length() < 2) {
                st = "0" + st;
            }
            out += st;
        }
        return out;
    }


    /**
     * Reverses xorToHex when given the same key: it reads two hex digits per character, so the input
     * length must be even and every digit valid hex, or substring or parseInt throws. For example,
     * "03" with key 'A' (0x41) gives 0x42, 'B'. An empty key with input of two or more characters
     * never leaves the loop.
     */
    private static String xorFromHex(String input, String key) {
        StringBuilder result = new StringBuilder();
        // Only input.length()/2 key chars are needed, one per hex pair.
        while (key.length() < input.length() / 2) {
            key += key;
        }
        for (int i = 0; i < input.length(); i += 2) {
            String hex = input.substring(i, i + 2);
            int decimal = Integer.parseInt(hex, 16);

            // Pair i/2 uses key char i/2, the same position xorToHex() used for that char.
            result.append(Character.toString((char) (decimal ^ key.charAt(i / 2))));
        }
        return result.toString();
    }



    private void showGallery() {

        viewCount = 0;


        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.winery);

        // Must fill thumbnails before the adapter is set, because getCount reads its size.
        loadImageLists();



        gallery = findViewById(R.id.suburban);

        // The adapter keeps a reference to this activity for thumbnails, viewCount and
        // showBrowseAd().
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires when the gallery settles rather than for
        // each item passed, so a single preview decode starts per stop.
        gallery.setCallbackDuringFling(false);


        findViewById(R.id.issuing).setOnClickListener(this);
        findViewById(R.id.gamble).setOnClickListener(this);
        findViewById(R.id.flawed).setOnClickListener(this);

        // preview is the ImageView into which PreviewTask draws the full image.
        preview = findViewById(R.id.bankim);

    }


    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when there is no default network, which counts as
        // offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }


    /**
     * Decodes fullImages[position] on a background thread and, unless cancelled, swaps it into
     * host.preview, recycling the previous bitmap.
     */
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        bargain host;

        PreviewTask(bargain current) {
            host = current;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour for the large preview, and dithering is off for the
            // decode.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks an ongoing decode with these options to stop early;
            // cancel(true) also interrupts the task's thread.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(host.getResources(),
                        host.fullImages.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // mCancel is set by requestCancelDecode, so a bitmap finished after cancelDecode is
            // recycled rather than shown.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }
            // The old bitmap is recycled before the new one replaces it in the view.
            if (host.previewBitmap != null) {
                host.previewBitmap.recycle();
            }

            final ImageView imageView = host.preview;
            imageView.setImageBitmap(bitmap);
            host.setPreviewBitmap(bitmap);

            final Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            imageView.postInvalidate();

            // Clearing the task tells onItemSelected() and onDestroy() that no decode is pending.
            host.setPreviewTask(null);
        }
    }

    private void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
    }
    private void setPreviewTask(PreviewTask newTask) {
        previewTask = newTask;
    }


}
