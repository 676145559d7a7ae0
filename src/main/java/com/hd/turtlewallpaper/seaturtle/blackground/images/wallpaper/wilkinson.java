/*
 * Shows a dialog-like screen whose labels and texts all come from the "inbound" preferences, and
 * uses stored counters to choose between offering an ad, a rating prompt or a store link. onCreate
 * reads those preferences into fields, parses the JSON under "gaurinath" into AdEventDetails and
 * checks AdManager counts to pick the ad path or the rating path. onResume, the three click
 * listeners and openStorePage all rely on those fields and on the "fibers" preference: the value
 * written there before leaving decides, on return, whether the screen stays open. The "durable"
 * and "substrates" counters are increased in preferences and mirrored in berlin and chronology, so
 * later checks in the same instance agree with what the next onCreate will read.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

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

import java.util.List;

/**
 * All fields are filled in onCreate, mostly from the "inbound" preferences, so the listeners and
 * onResume depend on onCreate having run first.
 */
public class wilkinson extends Activity{

    private InterstitialAd interstitialAd;
    /**
     * Handle to the "inbound" preferences; it is fetched again after each edit in onCreate and
     * RateClickListener.
     */
    SharedPreferences ancestors;
    String grounds, viewpoint, consult, gentlemen, ascension, khajit, high, desert, yearly, mythology, yajat, wind, yogisa, boost;
    String proportion, amherst, versatile, rene, ballots, steel, akon, hack, specialist, match;
    AdEventDetails k;
    /**
     * berlin and chronology start as the stored "durable" and "substrates" values and are
     * increased by hand after each write; cylinder counts onResume calls in this instance only.
     */
    long chronology, cylinder, shemale, berlin, wanting, sophomore, merely, seiko;
    Button diffuse, character;
    SharedPreferences.Editor performs;
    /**
     * Parsed from "widely" and used as raw Intent flags for the intent built in RateClickListener.
     */
    int disaster;

    @Override
    protected void onCreate(Bundle perseid) {
        super.onCreate(perseid);
        // Starting at 0 makes the first onResume, which follows onCreate directly, a no-op,
        // because that check needs cylinder above 1.
        cylinder = 0;
        k = new AdEventDetails();
        ancestors = getSharedPreferences("inbound", 0);
        ascension = ancestors.getString("idaspati", "");
        match = ancestors.getString("headphones", "");
        specialist = ancestors.getString("upholstery", "");
        proportion = ancestors.getString("generation", "");
        versatile = ancestors.getString("voicemail", "");
        hack = ancestors.getString("nagaraj", "");
        amherst = ancestors.getString("branding", "");
        ballots = ancestors.getString("transverse", "");
        khajit = ancestors.getString("penthouse", "");
        viewpoint = ancestors.getString("eval", "");
        consult = "";
        yajat = ancestors.getString("moments", "");
        akon = ancestors.getString("referring", "");
        boost = ancestors.getString("dakshi", "");
        grounds = ancestors.getString("rehman", "");
        mythology = ancestors.getString("vallabh", "");
        wind = ancestors.getString("solitaire", "");
        desert = ancestors.getString("coffee", "");
        gentlemen = ancestors.getString("tata", "");
        steel = ancestors.getString("metals", "");
        high = ancestors.getString("median", "");
        yearly = ancestors.getString("espn", "");
        yogisa = ancestors.getString("brick", "");
        rene = ancestors.getString("minimizing", "");
        disaster = Integer.parseInt(ancestors.getString("widely",yogisa));

        SharedPreferences zover = getSharedPreferences("inbound", 0);
        // Setting "fibers" to ascension marks the screen as entered; onResume treats this value as
        // a reason to stay open.
        zover.edit().putString("fibers", ascension).apply();

        Gson krish = new Gson();
        String rocker = ancestors.getString("gaurinath", "");
        // Parsed once here; ExitClickListener, RateClickListener and onResume parse the same JSON
        // again, so they never see edits made to basic.
        AdEventDetails basic = krish.fromJson(rocker, AdEventDetails.class);

        sophomore = ancestors.getLong("diabetes", 0);
        wanting = ancestors.getLong("betsy", 0);
        merely = ancestors.getLong("agreements", 0);
        shemale = ancestors.getLong("devnath", 0);
        seiko = ancestors.getLong("mrigesh", 0);
        berlin = ancestors.getLong("durable", 0);
        chronology = ancestors.getLong("substrates", 0);

        setContentView(R.layout.kaanan);

        /// Initialize the controls
        diffuse = (Button) findViewById(R.id.driveway);
        String rakesh = ancestors.getString("although", "");
        diffuse.setText(rakesh);
        character = (Button) findViewById(R.id.cruel);
        String apta = ancestors.getString("postcards", "");
        character.setText(apta);

        diffuse.setOnClickListener(new RateClickListener(this));
        character.setOnClickListener(new ExitClickListener(this));
        Button dhaan = (Button) findViewById(R.id.commodity);

        RatingBar b1 = (RatingBar) findViewById(R.id.iowa);
        b1.setVisibility(View.GONE);

        dhaan.setOnClickListener(new CloseClickListener(this));
        if(basic.dev31 == null) { basic.dev31 ="";}
        AdManager.init(this);
        fisheries ni = new fisheries(basic.dev31);
        boolean its = false;
        // its becomes true only if all five hold: the request and click counts for match are below
        // ni's limits, stored "durable" is below 1, "range" is true, and shouldShowAd accepts
        // skip, frequency and maxCount. For example, maxRequests 3 with 2 requests so far passes
        // the first test.
        if(AdManager.getRequestCount(this, match) < ni.maxRequests && AdManager.getClickCount(this, match) < ni.maxClicks && ancestors.getLong("durable",0) < 1 && ancestors.getBoolean("range", false) && AdManager.shouldShowAd(this, match, ni.skip, ni.frequency, ni.maxCount)){
            its = true;
        }

        // The rating prompt is shown only when no ad was chosen, nothing was requested for
        // amherst, the store button has not been used (berlin below 1) and chronology is below 5.
        // After five increases of "substrates", chronology is 5 and the "cabins" text is shown
        // instead.
        if(AdManager.getRequestCount(this, amherst) == 0 && its == false && berlin< 1 && chronology < 5){
            TextView txt = (TextView) findViewById(R.id.sans);
            String tax = ancestors.getString("residues", "");
            txt.setText(tax);
            b1.setVisibility(View.VISIBLE);
            Gson krish1 = new Gson();
            String rocker1 = ancestors.getString("gaurinath", "");
            basic = krish1.fromJson(rocker1, AdEventDetails.class);
            if(basic.dev32 == null) { basic.dev32 ="";}
            new fisheries(basic.dev32);

            // && binds tighter than ||, so this is (A && B && C) || (D && E). Example for the
            // second half: merely 10 + shemale 6 = 16 > 15 and sophomore 1 + wanting 1 = 2 > 1, so
            // the cruel button is hidden whatever the first half gives.
            if ((ancestors.getBoolean("range",false)==false || AdManager.getRequestCount(this,this.amherst) == 0) && (sophomore + wanting) > basic.retries && basic.category.equals(this.rene)  || ((merely + shemale) > 15 && (sophomore + wanting) > 1)) {

                Button inc = (Button)findViewById(R.id.cruel);
                inc.setVisibility(View.GONE);

                Button inc1 = (Button)findViewById(R.id.driveway);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)inc1.getLayoutParams();
                // A value of 0 removes ALIGN_PARENT_RIGHT, so the remaining driveway button can be
                // centred once the other button is gone.
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                params2.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                inc1.setLayoutParams( params2);

                performs = ancestors.edit();
                // This persists the count read at the next onCreate. The in-memory copy keeps the
                // click check in RateClickListener in step within this instance.
                performs.putLong("substrates", ancestors.getLong("substrates",0)+1);
                performs.apply();

                ancestors = getSharedPreferences("inbound", 0);
                chronology=chronology+1;
            }
        }else{
            TextView txt = (TextView) findViewById(R.id.sans);
            String tax = ancestors.getString("cabins", "");
            txt.setText(tax);
        }

        /// Code to change text of the text view
        TextView txt2 = (TextView) findViewById(R.id.kennel);
        String tax2 = ancestors.getString("meanwhile", "");
        txt2.setText(tax2);

        TextView txt3 = (TextView) findViewById(R.id.inst);
        String tax3 = ancestors.getString("trick", "");
        txt3.setText(tax3);

        // The match placement is loaded only when every check for its passed above.
        if (its) {

            AdManager.setAdProvider(ni.provider);
            AdManager.loadAd(ni.adUnitId, this, ni.buttonId, this.match);

        }


        // basic may be the copy parsed again in the rating branch, so dev32 is defaulted again
        // before use.
        if(basic.dev32 == null) { basic.dev32 ="";}
        fisheries ni2 = new fisheries(basic.dev32);

        // Same limits as for its, but applied to the specialist placement and without the
        // shouldShowAd check.
        if(AdManager.getRequestCount(this, specialist) < ni2.maxRequests && AdManager.getClickCount(this, specialist) < ni2.maxClicks && ancestors.getLong("durable",0) < 1 && ancestors.getBoolean("range", false)){
            AdManager.setAdProvider(ni2.provider);
            AdManager.showAdAfterLoad(ni2.adUnitId, this, specialist);
        }

    }


    /**
     * Resets "fibers" to ascension so that a later screen or onResume starts from the entered
     * value.
     */
    @Override
    protected void onDestroy() {

        SharedPreferences zover= getSharedPreferences("inbound", 0);
        zover.edit().putString("fibers", ascension).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first call, cylinder is 2 or more only when the user comes back to this
        // screen.
        cylinder = cylinder+1;

        if(cylinder > 1){
            boolean exit = false;

            if (cylinder > 1) {
                // Only these three "fibers" values keep the screen open. The versatile value
                // counts only when AdManager.impressionKey equals match. Any other value, such as hack written
                // before leaving, leads to finish().
                if (getSharedPreferences("inbound", 0).getString("fibers","").equals(this.proportion)) {
                    exit = true;
                } else if (getSharedPreferences("inbound", 0).getString("fibers","").equals(this.versatile)) {
                    if (AdManager.impressionKey.equals(this.match)) {
                        exit = true;
                    }
                } else if (getSharedPreferences("inbound", 0).getString("fibers","").equals(this.ascension)) {
                    exit = true;
                }
            }

            // This repeats the specialist limits from onCreate before showing an ad on return.
            if(exit) {

                Gson krish1 = new Gson();
                String rocker1 = ancestors.getString("gaurinath", "");
                AdEventDetails basic1 = krish1.fromJson(rocker1, AdEventDetails.class);
                if (basic1.dev32 == null) {
                    basic1.dev32 = "";
                }
                fisheries ni2 = new fisheries(basic1.dev32);
                
                if (AdManager.getRequestCount(this, specialist) < ni2.maxRequests && AdManager.getClickCount(this, specialist) < ni2.maxClicks && ancestors.getLong("durable", 0) < 1 && ancestors.getBoolean("range", false)) {
                    
                    // An ad that is already loaded for another placement is destroyed and replaced
                    // by one for specialist.
                    if (AdManager.isAdReady(this)) {
                        // This path is skipped when AdManager.placementAlt already equals specialist.
                        if (!AdManager.placementAlt.equals(specialist)) {
                            AdManager.destroyAds(this);
                            AdManager.setAdProvider(ni2.provider);
                            AdManager.showAdAfterLoad(ni2.adUnitId, this, specialist);
                        }

                    } else {
                        AdManager.setAdProvider(ni2.provider);
                        AdManager.showAdAfterLoad(ni2.adUnitId, this, specialist);
                    }
                }
            }

            // Both branches reset "fibers" to ascension, so the next return is judged only by what
            // is written after this point; the exit == false branch also closes the screen.
            if(exit == false) {
                SharedPreferences zover= getSharedPreferences("inbound", 0);
                zover.edit().putString("fibers", ascension).apply();
                finish();
            }else{
                SharedPreferences zover= getSharedPreferences("inbound", 0);
                zover.edit().putString("fibers", ascension).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent strin) {
        // Passes every result to AdManager.
        AdManager.onActivityResult(requestCode,resultCode,strin);
    }

    /**
     * Builds the URI from gentlemen plus the package name and looks for a matching activity in the
     * package equal to viewpoint. If one is found, the intent is sent to it explicitly. Otherwise
     * the steel prefix is used with default resolution. A failing startActivity throws
     * ActivityNotFoundException, which RateClickListener catches.
     */
    public void openStorePage(Context context, String packagename) {

        Intent ignus = new Intent(Intent.ACTION_VIEW, Uri.parse(gentlemen + packagename));

        PackageManager manager = context.getPackageManager();

        List<ResolveInfo> infos = manager.queryIntentActivities(ignus, 0);

        boolean loaded = false;

        for (ResolveInfo info : infos) {
            if  (info.activityInfo.applicationInfo.packageName.equals(viewpoint)) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                // FLAG_ACTIVITY_NEW_TASK allows the start from any Context, not only from an
                // Activity.
                ignus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ignus.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ignus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ignus.setComponent(name);
                context.startActivity(ignus);
                loaded = true;
                // The first matching activity is used; later matches are ignored.
                break;
            }
        }

        if (!loaded) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(steel + packagename)));
        }
    }



    /**
     * Closes the screen on the commodity button with no ad or counter checks.
     */
    class CloseClickListener implements View.OnClickListener{
        final wilkinson activity;
        CloseClickListener(wilkinson am){activity = am;}

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Uses the same limits as the specialist placement, plus shouldShowAd; the screen closes
     * whenever the ad is not requested.
     */
    class ExitClickListener implements View.OnClickListener{
        final wilkinson activity;
        ExitClickListener(wilkinson am){activity = am;}

        @Override
        public void onClick(View view) {

            Gson krish1 = new Gson();
            String rocker1 = wilkinson.this.ancestors.getString("gaurinath", "");
            AdEventDetails basic1 = krish1.fromJson(rocker1, AdEventDetails.class);
            if(basic1.dev32 == null) { basic1.dev32 ="";}
            fisheries ni2 = new fisheries(basic1.dev32);

            if(AdManager.getRequestCount(activity, specialist) < ni2.maxRequests && AdManager.getClickCount(activity, specialist) < ni2.maxClicks && wilkinson.this.ancestors.getLong("durable",0) < 1 && wilkinson.this.ancestors.getBoolean("range", false) && AdManager.shouldShowAd(activity, specialist, ni2.skip, ni2.frequency, ni2.maxCount)){
                // Without AdManager.isAdReady the button just closes the screen, as it does when any
                // condition fails.
                if (AdManager.isAdReady(activity)){
                    // The screen is not finished here, so closing it after the ad is left to
                    // AdManager.
                    AdManager.onAdRequested(activity, ni2.buttonId, specialist);
                }else{
                    activity.finish();
                }
            }else{
                activity.finish();
            }
        }
    }


    /**
     * Handles the driveway button, which either opens the store page once or, after that, leaves
     * through another screen.
     */
    class RateClickListener implements View.OnClickListener {
        final wilkinson activity;
        RateClickListener(wilkinson am){activity = am;}

        /**
         * Parsed when the listener is created in onCreate, so later changes to "gaurinath" are not
         * seen by onClick.
         */
        AdEventDetails horde = new Gson().fromJson(wilkinson.this.ancestors.getString("gaurinath", ""), AdEventDetails.class);

        @Override

        public void onClick(View arg0) {

            // Same tests as the rating branch in onCreate, so the first click after the prompt
            // goes to the store.
            if(AdManager.getRequestCount(activity, amherst) == 0 && activity.berlin< 1 && activity.chronology < 5){
                try {
                    wilkinson.this.openStorePage(activity, activity.getPackageName());
                    activity.performs = activity.ancestors.edit();
                    // Raising "durable" to 1 or more also fails every ad check that needs it below
                    // 1, and berlin keeps this instance from opening the store a second time.
                    activity.performs.putLong("durable", (activity.ancestors.getLong("durable",0)+1));
                    activity.performs.apply();
                    wilkinson.this.ancestors = getSharedPreferences("inbound", 0);
                    activity.berlin=activity.berlin+1;
                } catch (android.content.ActivityNotFoundException zone) {
                    activity.finish();
                }
            }else{



                    // Precedence makes this (even sum && match ballots) || match khajit. source
                    // is lower-cased first, so ballots and khajit match only if stored in lower
                    // case. Sum example: 3 + 1 = 4 is even.
                    if ((activity.sophomore + activity.wanting) % 2 == 0 && horde.source.toLowerCase().equals(wilkinson.this.ballots) || horde.source.toLowerCase().equals(wilkinson.this.khajit)) {

                        // The URI is high plus the stored "variant" string, and the intent carries
                        // the flags parsed into disaster.
                        Intent ignus = new Intent(Intent.ACTION_VIEW, Uri.parse(wilkinson.this.high + activity.ancestors.getString("variant", "")));
                        ignus.addFlags(disaster);
                        try {
                            // hack is stored before leaving, so onResume on return finds no value
                            // that keeps the screen open.
                            wilkinson.this.getSharedPreferences("inbound", 0).edit().putString("fibers", wilkinson.this.hack).apply();
                            activity.startActivity(ignus);
                        } catch (android.content.ActivityNotFoundException zone) {
                            activity.finish();
                        }

                    } else {
                        // "fibers" is not changed on this path, so on return it still holds the
                        // value last written.
                        Intent ll = new Intent(activity, janith.class);
                        activity.startActivity(ll);
                    }

            }
        }

    }

}
