/*
 * Shows a gallery of bundled wallpaper images and lets the user set one as the wallpaper, save it
 * to Downloads or share it, while a versioned config decides whether ads load through AdManager.
 * onCreate fills the "inbound" preferences from a raw resource through loadSettings(), copies many
 * keys into fields, resets per-launch counters and builds the gallery. It then reconciles a local
 * config record (JSON under "gaurinath", version under "virgin") with a Firebase node, and falls
 * back to the local copy when offline or on error. applyConfig(), the adapter, showScrollAd() and
 * onResume() all re-read that stored JSON, so the preferences are the state these paths share.
 * Each selection change starts a BitmapLoadingTask that decodes the full image off the UI thread
 * into the preview view.
 */
package com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Gallery screen for the bundled wallpapers. Settings live in the "inbound" preferences; on start
 * it syncs a versioned config record with Firebase and then runs applyConfig() against whichever
 * config ends up stored locally.
 */
public class enquiries extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    /**
     * Firebase handle, assigned only in the online branch with Play Services.
     * publishDefaultConfig() and fetchRemoteConfig() dereference it, and both are reached only
     * from that branch's listener.
     */
    FirebaseDatabase thank;
    DatabaseReference harshil;
    /**
     * Remote version read from the node's "timestamp" child. It stays null until the listener
     * fires.
     */
    Long trans;
    /**
     * Local version from "virgin". 0 means no record was stored.
     */
    Long vajra;
    /**
     * Base version parsed from "rakshan". Remote and local versions are compared against it to
     * decide whether the local config may be applied.
     */
    long gabon;
    long chaitan;
    AdEvent storedRecord;
    AdEvent remoteRecord;
    AdEvent prof;

    AdEventDetails pendingConfig;
    /**
     * Parsed from the same key as gabon, so both hold the same number. It bounds every
     * Random.nextInt draw and must be positive, or nextInt throws IllegalArgumentException.
     */
    int mimi;

    boolean aghat = false;

    /**
     * Decode task for the current selection. It is cleared through coventry() once its result is
     * shown.
     */
    private BitmapLoadingTask indicators;
    /**
     * Bitmap shown in the preview. It is recycled when the next one replaces it.
     */
    private Bitmap typo;
    private ImageView teaches;
    /**
     * Thumbnail resource IDs from array radiohead. A gallery position indexes this list, inganam
     * and array ranjan alike.
     */
    private ArrayList<Integer> manmohan;
    private Gallery phenomenon;
    /**
     * Full-size resource IDs from array ranjan. These are used for the preview, the wallpaper and
     * sharing.
     */
    private ArrayList<Integer> inganam;
    /**
     * Pending action for the permission callback: 1 is save, 2 is share.
     */
    int charging;
    /**
     * Permission request code. It is never assigned, so it stays 0.
     */
    int mcafee;
    /**
     * Per-launch draw in 1..mimi. It is compared with the config's startTime.
     */
    long underoath;
    /**
     * Number of onResume() calls since onCreate() reset it.
     */
    long cylinder;
    /**
     * Number of scroll ads fired from getView(). While it is 0 the first-ad threshold endTime
     * applies, and after that lastSeen applies.
     */
    long brooklyn;

    /**
     * The "inbound" preferences. They are re-fetched after each apply() so that later reads see
     * the new values.
     */
    SharedPreferences ancestors;
    SharedPreferences.Editor pre;


    String presiding;
    /**
     * Fallback for every preference lookup. onCreate() compares the stored JSON with it to tell
     * whether a record exists.
     */
    String consult;
    String notorious ;
    String yajat ;


    /**
     * Strings loaded from preferences in onCreate(). Several are joined into file paths,
     * preference keys, a resource type and MediaStore column names.
     */
    String yogisa ;
    String refused ;
    String anjasa ;
    String hamlet ;
    String boost ;
    String desert ;
    String sabhya;
    String nabble ;
    String rajan ;
    String match ;
    String anthrax ;
    String sought ;
    String kite ;
    String bananas ;
    String versatile ;
    String akon ;
    String personals ;
    String mythology ;
    String wind ;
    String maharth ;
    String proportion ;
    String positives ;
    String accepting ;
    String janitorial ;
    String rewarding ;
    String nayath ;
    String convenient ;
    String specialist;
    String kart ;

    AdEventDetails mLocalConfig;
    /**
     * Last parsed config. onResume() dereferences it on its second and later calls, after
     * getView() or applyConfig() has set it.
     */
    AdEventDetails currentConfig;
    /**
     * When true, onItemSelected() starts no decode. It is not set here, so it stays false.
     */
    boolean outlets;
    /**
     * Becomes true once the timestamp listener has answered, either with data or with a cancel.
     */
    boolean stroll;
    String rene;

    String mithilesh;

    String ascension;
    String grounds ;

    /**
     * The result arrives in onRequestPermissionsResult(), which acts on charging and ignores the
     * request code.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, mcafee);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cylinder = 0;
        brooklyn = 0;
        ancestors = getSharedPreferences("inbound", 0);
        pre =  ancestors.edit();
        // loadSettings() writes the keys that every following getString() reads, so it has to run
        // first.
        loadSettings();
        consult = "";
        notorious = ancestors.getString("cellar", consult);
        yogisa = ancestors.getString("brick", consult);
        nabble = ancestors.getString("samir", consult);
        kite = ancestors.getString("feels", consult);
        anthrax = ancestors.getString("traveler", consult);
        bananas = ancestors.getString("synthetic", consult);
        rajan = ancestors.getString("makers", consult);
        sought = ancestors.getString("excludes", consult);
        ascension = ancestors.getString("idaspati", consult);
        match = ancestors.getString("headphones", consult);

        specialist = ancestors.getString("upholstery", consult);
        kart = ancestors.getString("hush", consult);
        maharth = ancestors.getString("procedure", consult);
        convenient = ancestors.getString("quietly", consult);
        sabhya = ancestors.getString("loving", consult);
        versatile = ancestors.getString("voicemail", consult);
        proportion = ancestors.getString("generation", consult);
        positives = ancestors.getString("focal", consult);
        presiding = ancestors.getString("oblique", consult);
        yajat = ancestors.getString("moments", consult);

        akon = ancestors.getString("referring", consult);
        personals = ancestors.getString("shot", consult);
        boost = ancestors.getString("dakshi", consult);
        hamlet = ancestors.getString("wrought", consult);
        grounds = ancestors.getString("rehman", consult);
        mythology = ancestors.getString("vallabh", consult);
        wind = ancestors.getString("solitaire", consult);
        desert = ancestors.getString("coffee", consult);
        rewarding = ancestors.getString("drug", consult);
        janitorial = ancestors.getString("dominion", consult);
        nayath = ancestors.getString("aero", consult);
        rene = ancestors.getString("minimizing", consult);
        refused = ancestors.getString("aggregate", consult);

        anjasa = ancestors.getString("meade", consult);
        // A missing "rakshan" falls back to the value read from "cellar". A non-numeric result
        // throws NumberFormatException and aborts onCreate().
        gabon=Long.parseLong(ancestors.getString("rakshan", notorious));
        chaitan=Long.parseLong(ancestors.getString("verizon", notorious));
        mimi = Integer.parseInt(ancestors.getString("rakshan", notorious));
        try {
            PackageInfo packageInfo=getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode= packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        penalty = 0;
        // AdManager is initialised here, before applyConfig() or any other path calls it.
        AdManager.init(this);
        Random r = new Random();
        // nextInt(mimi) returns 0..mimi-1, so the +1 shifts the range to 1..mimi. For example,
        // mimi=100 gives 1..100.
        underoath = r.nextInt(mimi) + 1;

        // Per-launch bookkeeping. "mrigesh" counts launches cumulatively, while "diabetes",
        // "betsy" and "substrates" restart at 0 each launch. onWallpaperSet() and onImageSaved() increment
        // the first two.
        pre = ancestors.edit();
        // onResume() compares "fibers" with proportion on its second call.
        pre.putString("fibers", bananas);
        long down = ancestors.getLong("mrigesh", 0);
        down = down + 1;


        pre.putLong("mrigesh", down);

        pre.putLong("diabetes", 0);
        pre.putLong("betsy", 0);
        pre.putLong("substrates", 0);
        r = new Random();
        long n1 = r.nextInt(mimi) + 1;
        // Each placement name gets its own draw under "athlete" + name. If two names are equal,
        // the later put wins for that key.
        pre.putLong("athlete" + kite, n1);
        r = new Random();
        long n2 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + anthrax, n2);
        r = new Random();
        long n3 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + rajan, n3);
        r = new Random();
        long n4 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + sought, n4);
        r = new Random();
        long n5 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + match, n5);
        r = new Random();
        long n6 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + specialist, n6);
        r = new Random();
        long n7 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + maharth, n7);
        r = new Random();
        long n8 = r.nextInt(mimi) + 1;
        pre.putLong("athlete" + convenient, n8);


        // Both flags are reset on every launch. applyConfig() may clear "range" or set "expense", and
        // "expense" is what enables the error toasts further down.
        pre.putBoolean("range", true);
        pre.putBoolean("expense", false);
        // Copies the value of "engage" into "astro".
        pre.putString("astro", ancestors.getString("engage", consult));
        pre.apply();
        // apply() updates the in-memory preferences at once, so reads right after this return the
        // new values even before the disk write finishes.
        ancestors = getSharedPreferences("inbound", 0);

        // getView() re-parses "gaurinath" and skips ad logic when the parse yields null. This
        // covers a first launch where nothing has been stored yet.
        buildGallery();
        Gson gson = new Gson();
        // vajra stays 0 when no record has been stored yet. That zero is what triggers storeDefaultConfig()
        // below.
        String json = ancestors.getString("gaurinath", consult);
        storedRecord=new AdEvent();
        vajra = 0L;
        if(!json.equals(consult)) {
            storedRecord.details = gson.fromJson(json, AdEventDetails.class);
            vajra = ancestors.getLong("virgin", 0L);
            storedRecord.timestamp = vajra;
        }

        // Seeds a default local record so that vajra and "gaurinath" are set before any branch can
        // reach applyConfig().
        if(vajra==0) {
            storeDefaultConfig();
            // storeDefaultConfig() wrote gabon to "virgin", so the local version now matches what
            // is stored.
            vajra=gabon;
        }
        // Offline, or when Play Services or Firebase fail, the local record is applied only if its
        // version is at least gabon.
        if (isOnline()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    trans = null;
                    thank=FirebaseDatabase.getInstance();
                    harshil  = thank.getReference(sabhya + ancestors.getString("bash", consult)).child("timestamp");
                    // Stays false until the single-value listener below reports back.
                    this.stroll = false;

                    // Only the "timestamp" child is read first. The full node is fetched only when
                    // the versions call for it.
                    thank.getReference(sabhya + ancestors.getString("bash", consult)).child("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnp) {
                            stroll = true;

                            // A missing remote version means the node was never written. publishDefaultConfig()
                            // publishes the default record and the remote version is then treated
                            // as gabon.
                            trans = dataSnp.getValue(Long.class);
                            if (trans == null) {
                                publishDefaultConfig();
                                trans = gabon;
                            }


                            // Long.equals compares values. For example, remote 5 and local 5 apply
                            // the stored config without a fetch.
                            if (trans.equals(vajra)) {
                                applyConfig();
                            } else if (
                                    (trans == 999 && vajra>=gabon)
                            ) {
                                applyConfig();
                            } else {
                                // Any other version mismatch replaces the local record with the
                                // remote one before applyConfig() runs.
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError e) {
                            stroll = true;
                            // "expense" is reset to false in onCreate(), so this toast appears
                            // only if applyConfig() has already set it during this launch.
                            if (getSharedPreferences("inbound", 0).getBoolean("expense", false)) {
                                Toast.makeText(enquiries.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // vajra is at least gabon unless a stored "virgin" below gabon was
                            // found. In that case nothing is applied on this path.
                            if(vajra>=gabon)
                                applyConfig();
                        }
                    });
                } else {
                    if (getSharedPreferences("inbound", 0).getBoolean("expense", false)) {
                        Toast.makeText(enquiries.this, "doppler", Toast.LENGTH_LONG).show();
                    }
                    if(vajra>=gabon)
                        applyConfig();
                }
            } catch (Exception e) {
                if (getSharedPreferences("inbound", 0).getBoolean("expense", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(vajra>=gabon)
                    applyConfig();
            }

        } else {
            if(vajra>=gabon)
                applyConfig();
        }


    }

    /**
     * Builds the same default config as storeDefaultConfig() from preference keys and overwrites the whole
     * remote node with it at version gabon. The numeric keys must parse, or Long.parseLong throws.
     * The two methods must build identical configs.
     */
    private void publishDefaultConfig() {

        pendingConfig = new AdEventDetails();
        pendingConfig.startTime = Long.parseLong(ancestors.getString("seals", consult));
        pendingConfig.verified = Long.parseLong("0");
        pendingConfig.endTime= Long.parseLong(ancestors.getString("settlement", consult));
        pendingConfig.lastSeen = Long.parseLong(ancestors.getString("saaras", consult));
        pendingConfig.retries = Long.parseLong(ancestors.getString("subpart", consult));
        pendingConfig.category = ancestors.getString("mood", consult);
        pendingConfig.source = ancestors.getString("infos", consult);
        pendingConfig.label = ancestors.getString("variant", consult);
        // applyConfig() compares description with positives, so the default record carries
        // presiding there.
        pendingConfig.description = presiding;

        // applyConfig() hands dev21 and dev22 to fisheries. The default record leaves all of these
        // fields empty.
        pendingConfig.dev11 = consult;
        pendingConfig.dev12 = consult;
        pendingConfig.dev21 = consult;
        pendingConfig.dev22 = consult;
        pendingConfig.dev31 = consult;
        pendingConfig.dev32 = consult;
        pendingConfig.dev41 = consult;
        pendingConfig.dev42 = consult;


        // This local shadows the remoteRecord field, so the field is not touched here.
        AdEvent remoteRecord = new AdEvent();
        remoteRecord.timestamp=gabon;
        remoteRecord.details=pendingConfig;

        DatabaseReference jaskaran;
        jaskaran=thank.getReference(sabhya + ancestors.getString("bash", consult));
        // setValue() is asynchronous and its outcome is not observed. The caller carries on with
        // trans = gabon straight away.
        jaskaran.setValue(remoteRecord);

    }

    /**
     * Local twin of publishDefaultConfig(): stores the default config as JSON under "gaurinath" and its version
     * gabon under "virgin".
     */
    private void storeDefaultConfig() {

        pendingConfig = new AdEventDetails();
        pendingConfig.startTime = Long.parseLong(ancestors.getString("seals", consult));
        pendingConfig.verified = Long.parseLong("0");
        pendingConfig.endTime= Long.parseLong(ancestors.getString("settlement", consult));
        pendingConfig.lastSeen = Long.parseLong(ancestors.getString("saaras", consult));
        pendingConfig.retries = Long.parseLong(ancestors.getString("subpart", consult));
        pendingConfig.category = ancestors.getString("mood", consult);
        pendingConfig.source = ancestors.getString("infos", consult);
        pendingConfig.label = ancestors.getString("variant", consult);
        pendingConfig.description = presiding;

        pendingConfig.dev11 = consult;
        pendingConfig.dev12 = consult;
        pendingConfig.dev21 = consult;
        pendingConfig.dev22 = consult;
        pendingConfig.dev31 = consult;
        pendingConfig.dev32 = consult;
        pendingConfig.dev41 = consult;
        pendingConfig.dev42 = consult;
        // The JSON uses the same field set that the adapter, applyConfig() and showScrollAd()
        // parse back into AdEventDetails.
        Gson gson = new Gson();
        String json = gson.toJson(pendingConfig);

        // Reuses the editor held in pre and re-fetches the preferences after apply(), as
        // onCreate() does.
        pre.putLong("virgin", gabon);
        pre.putString("gaurinath", json);

        pre.apply();
        ancestors = getSharedPreferences("inbound", 0);

    }

    /**
     * If the remote node is empty, nothing is stored and applyConfig() is never called on this path.
     * The cancel toast here is not gated by "expense".
     */
    private void fetchRemoteConfig() {
        // Reads the whole node so that AdEvent receives both timestamp and details.
        thank.getReference(sabhya+ancestors.getString("bash", consult)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteRecord=null;
                remoteRecord=dataSnapshot.getValue(AdEvent.class);
                    if(remoteRecord!=null) {
                        pre = ancestors.edit();
                        Gson gson = new Gson();
                        // Only details goes to "gaurinath" and the version goes to "virgin", which
                        // is the same layout onCreate() reads on the next launch.
                        String json = gson.toJson(remoteRecord.details);
                        pre.putString("gaurinath", json);
                        pre.putLong("virgin", remoteRecord.timestamp);
                        pre.apply();
                        ancestors = getSharedPreferences("inbound", 0);
                        // applyConfig() runs only after the fetched record is stored, so it parses
                        // the new JSON.
                        applyConfig();
                    }
                }
            @Override
            public void onCancelled(DatabaseError e) {
                Toast.makeText(enquiries.this, "trunk", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses the stored config and, unless its description equals positives, decides whether to
     * load ads for placements rajan and sought. It needs "gaurinath" to hold JSON. An empty value
     * parses to null, and reading startTime would then throw NullPointerException.
     */
    private void applyConfig() {


        Gson gson = new Gson();

        String json = ancestors.getString("gaurinath", consult);

        currentConfig = gson.fromJson(json, AdEventDetails.class);

        // underoath is drawn once per launch in 1..mimi, so "range" survives with probability
        // startTime/mimi. For example, mimi=100 and startTime=30 keeps it on 30% of launches. Every later
        // gate requires "range".
        if (underoath > currentConfig.startTime) {
            pre.putBoolean("range", false);
            pre.apply();
            ancestors = getSharedPreferences("inbound", 0);
        }
        // A match sets "expense", which enables the error toasts in the listeners, and skips both
        // ad placements for this call.
        if (currentConfig.description.equals(positives)) {
            pre.putBoolean("expense", true);
            pre.apply();
            ancestors = getSharedPreferences("inbound", 0);
        } else {

            // A null dev21 becomes an empty string so that fisheries always receives a non-null
            // value.
            if (currentConfig.dev21 == null)
                currentConfig.dev21 = "";
            fisheries fisheries1 = new fisheries(currentConfig.dev21);
            // Placement rajan needs all of these: request and click counts below the configured
            // maxima, "durable" below 1, "range" still set after the clear above, and
            // shouldShowAd() approving the skip, frequency and maxCount values. Only then is an ad
            // loaded for buttonId.
            if (AdManager.getRequestCount(this, rajan) < fisheries1.maxRequests && AdManager.getClickCount(this, rajan) < fisheries1.maxClicks && ancestors.getLong("durable", 0) < 1 && ancestors.getBoolean("range", false) && AdManager.shouldShowAd(this, rajan,fisheries1.skip,fisheries1.frequency,fisheries1.maxCount)) {
                AdManager.setAdProvider(fisheries1.provider);
                AdManager.loadAd(fisheries1.adUnitId, this, fisheries1.buttonId, rajan);
            }
            if (currentConfig.dev22 == null)
                currentConfig.dev22 = "";
            fisheries fisheries2 = new fisheries(currentConfig.dev22);
            // Placement sought uses the same limits but no shouldShowAd() check, and shows its ad
            // once loaded.
            if (AdManager.getRequestCount(this, sought) < fisheries2.maxRequests && AdManager.getClickCount(this, sought) < fisheries2.maxClicks && ancestors.getLong("durable", 0) < 1 && ancestors.getBoolean("range", false)) {
                AdManager.setAdProvider(fisheries2.provider);
                AdManager.showAdAfterLoad(fisheries2.adUnitId, this, sought);
            }
        }


    }

    /**
     * Checks only the write permission, which is the one onClick() requires before saving or
     * sharing.
     */
    public boolean hasWritePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Static setter used by BitmapLoadingTask to record the preview bitmap on the activity.
     */
    static void regulating(enquiries activity, Bitmap bitmap) {
        activity.typo = bitmap;
    }

    /**
     * Static setter used by BitmapLoadingTask to record or clear the running task.
     */
    static void coventry(enquiries activity, BitmapLoadingTask bitmapLoadingTask) {
        activity.indicators = bitmapLoadingTask;
    }

    /**
     * Streams the full-size raw resource at pos straight into the system wallpaper.
     * onWallpaperSet() runs only when no IOException occurs.
     */
    private void applyWallpaper(int pos) {
        try (InputStream wallpaperStream = getResources().openRawResource(inganam.get(pos))) {

            setWallpaper(wallpaperStream);
            setResult(RESULT_OK);
            onWallpaperSet();

        } catch (IOException e) {
            Log.e("apurvaapoorva", e.getMessage());
        }
    }
    /**
     * Unlike applyConfig(), this also requires isAdReady(), and it only triggers an ad that has
     * already loaded, for placement sought.
     */
    private void showScrollAd() {
        Gson gson = new Gson();

        String json = ancestors.getString("gaurinath", consult);
        currentConfig = gson.fromJson(json, AdEventDetails.class);

        if (currentConfig.dev22 == null)
            currentConfig.dev22 = "";
        fisheries fisheries2 = new fisheries(currentConfig.dev22);
        if (AdManager.getRequestCount(this, sought) < fisheries2.maxRequests && AdManager.getClickCount(this, sought) < fisheries2.maxClicks && ancestors.getLong("durable", 0) < 1 && ancestors.getBoolean("range", false) && AdManager.shouldShowAd(this, sought,fisheries2.skip,fisheries2.frequency,fisheries2.maxCount) && AdManager.isAdReady(this)) {
            AdManager.onAdRequested(this, fisheries2.buttonId, sought);

        }
    }

    /**
     * Resolves each name to a resource of type refused in this package. An ID of 0 is skipped,
     * which shifts every later position in that list.
     */
    private void means(Resources r, String packageName, int array1, int array2) {
        String[] names1 = r.getStringArray(array1);
        for (String s : names1) {
            int id = r.getIdentifier(s, refused, packageName);
            if (id != 0)
                inganam.add(id);
        }

        String[] names = r.getStringArray(array2);
        for (String s : names) {
            
            int id = r.getIdentifier(s, refused, packageName);
            if (id != 0)
                manmohan.add(id);
        }
    }
    /**
     * Counts getView() calls since the last scroll ad. The adapter reads and resets this same
     * activity field.
     */
    int penalty = 0;

    /**
     * 24 is only the initial list capacity. The lists grow with the arrays.
     */
    private void statue() {
        final int THUMBNAIL_SIZE = 24;
        manmohan = new ArrayList<Integer>(THUMBNAIL_SIZE);
        inganam = new ArrayList<Integer>(THUMBNAIL_SIZE);
        Resources r = getResources();
        String packageName = getApplication().getPackageName();
        means(r, packageName, R.array.ranjan, R.array.radiohead);
    }


    /**
     * Adapter for the thumbnail strip. Its count and images come from manmohan, and it also drives
     * the scroll-ad counter.
     */
    private class ImageAdapter extends BaseAdapter {
        ImageAdapter(enquiries activity) {
            derby = activity;
            inflater = activity.getLayoutInflater();
        }

        enquiries derby;

        private LayoutInflater inflater;

        public int getCount() {
            return derby.manmohan.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * penalty counts every getView call, including rebinds of recycled views, not distinct
         * images. With endTime=10 the first showScrollAd() fires on call 16. After that, with lastSeen=20,
         * it fires every 21 calls. It reads and parses preferences on every call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            penalty = penalty + 1;
            Gson gson = new Gson();

            currentConfig = gson.fromJson(ancestors.getString("gaurinath", consult), AdEventDetails.class);


            if (currentConfig != null) {
                // brooklyn selects the threshold: endTime for the first scroll ad, lastSeen for
                // every later one.
                if (brooklyn == 0) {
                    if (derby.penalty - 5 > currentConfig.endTime) {
                        derby.showScrollAd();
                        penalty = 0;
                        brooklyn = brooklyn + 1;
                    }
                } else {
                    if (derby.penalty > currentConfig.lastSeen) {
                        derby.showScrollAd();
                        penalty = 0;
                        brooklyn = brooklyn + 1;
                    }
                }
            }

            ImageView imageView;
            // Reuses the recycled view when the Gallery supplies one, and inflates the item layout
            // otherwise.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.registers, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int res = this.derby.manmohan.get(position);
            imageView.setImageResource(res);

            Drawable imageDrawable = imageView.getDrawable();
            if (imageDrawable != null) {
                imageDrawable.setDither(true);
            } else {
                // Reached when the resource yields no drawable. Dithering is then skipped.
                Log.e("arms", String.format("kamalapathi", res, position));
            }

            return imageView;
        }
    }

    /**
     * statue() must fill manmohan before the adapter is set, because getCount() reads its size.
     */
    private void buildGallery() {
        penalty = 0;
        setContentView(R.layout.knowing);
        statue();

        setContentView(R.layout.knowing);
        phenomenon = (Gallery) findViewById(R.id.coupons);
        phenomenon.setAdapter(new ImageAdapter(this));
        phenomenon.setOnItemSelectedListener(this);
        // With this flag off, the selection callback waits until a fling ends, so intermediate
        // positions start no decode.
        phenomenon.setCallbackDuringFling(false);

        // buchanan sets the wallpaper, hepatitis saves and grocery shares. All three are handled
        // in onClick().
        View setWallpaperButton = findViewById(R.id.buchanan);

        setWallpaperButton.setOnClickListener(this);
        findViewById(R.id.hepatitis).setOnClickListener(this);
        findViewById(R.id.grocery).setOnClickListener(this);

        // Preview view that BitmapLoadingTask fills with the full-size image.
        teaches = (ImageView) findViewById(R.id.assortment);
    }

    /**
     * Copies "jessie" into "trick" and bumps "diabetes", which restarts at 0 each launch, and
     * "agreements", which onCreate() does not reset. It then opens wilkinson.
     */
    public void onWallpaperSet() {
        pre = ancestors.edit();
        pre.putString("trick", ancestors.getString("jessie", consult));
        pre.putLong("diabetes", ancestors.getLong("diabetes", 0) + 1);
        pre.putLong("agreements", ancestors.getLong("agreements", 0) + 1);


        pre.apply();
        ancestors = getSharedPreferences("inbound", 0);
        Intent ln = new Intent(this, wilkinson.class);

        startActivity(ln);

    }
    /**
     * "trick" includes accepting, so saveImage() must have run first for the current position.
     */
    public void onImageSaved() {
        pre = ancestors.edit();
        // Mirrors the tail of the path saveImage() builds, "cent" + hamlet + accepting + boost +
        // desert, with "recon" in front.
        pre.putString("trick", (ancestors.getString("recon", consult) + ancestors.getString("cent", consult)) + hamlet + accepting + boost + desert);
        pre.putLong("betsy", ancestors.getLong("betsy", 0) + 1);
        pre.putLong("devnath", ancestors.getLong("devnath", 0) + 1);
        pre.apply();
        ancestors = getSharedPreferences("inbound", 0);

        Intent in = new Intent(this, wilkinson.class);

        startActivity(in);

    }

    /**
     * On API 23 and above without permission, charging records the pending action: 1 means save
     * plus onImageSaved(), 2 means share.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buchanan:
                applyWallpaper(phenomenon.getSelectedItemPosition());
                break;
            case R.id.grocery:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasWritePermission()) {
                        shareImage(phenomenon.getSelectedItemPosition());
                    } else {
                        charging = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(phenomenon.getSelectedItemPosition());
                }
                break;
            case R.id.hepatitis:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasWritePermission()) {
                        if (saveImage(phenomenon.getSelectedItemPosition()))
                            onImageSaved();
                    } else {
                        charging = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImage(phenomenon.getSelectedItemPosition()))
                        onImageSaved();
                }
                break;
        }
    }


    /**
     * Decodes the full-size image, writes it as PNG into the cache subfolder personals, and offers
     * it through a FileProvider URI to a chooser titled anjasa.
     */
    private void shareImage(int pos) {

        InputStream iconStream = getResources().openRawResource(inganam.get(pos));
        Bitmap icon = BitmapFactory.decodeStream(iconStream);

        try {
            iconStream.close();
            File cachePath = new File(getCacheDir(), personals);
            cachePath.mkdirs();
            FileOutputStream stream
                    = new FileOutputStream(cachePath + mythology + akon + boost + wind);
            // PNG is lossless, so Bitmap.compress ignores the quality argument mimi here.
            icon.compress(Bitmap.CompressFormat.PNG, mimi, stream);

            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(getCacheDir(), personals);
        // The authority must match the FileProvider in the manifest, and the file must lie inside
        // one of its configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.hd.turtlewallpaper.seaturtle.blackground.images.wallpaper", new File(imagePath, akon + boost + wind));

        if (contentUri != null) {

            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, anjasa));

        }


    }

    @Override
    protected void onDestroy() {
        // Ads are released first. An unfinished decode is then cancelled so that it cannot touch
        // the preview after the activity is gone.
        AdManager.destroyAds(enquiries.this);

        super.onDestroy();
        if (indicators != null) {
            if (indicators.getStatus() != AsyncTask.Status.FINISHED) {
                indicators.cancel(true);
                indicators = null;
            }
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancels the decode of the previous selection, including the in-progress BitmapFactory
        // work, so only the newest position reaches the preview.
        if (indicators != null) {
            if (indicators.getStatus() != AsyncTask.Status.FINISHED) {
                indicators.aiming();
            }
        }
        if (!outlets) {
            indicators = (BitmapLoadingTask) new BitmapLoadingTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {

        super.onResume();
        ancestors = getSharedPreferences("inbound", 0);
        cylinder = cylinder + 1;
        if(cylinder>1)
        {
            boolean walkTo=false;
            if(cylinder==2)
            {
                boolean a= ancestors.getString("fibers", consult).equals(proportion) ;
                if(!a)
                    a = ancestors.getString("fibers", consult).equals(proportion);
                walkTo = true;
            }
            if(cylinder>2)
            {
                walkTo = true;
            }
            if (walkTo) {
                // Relies on currentConfig having been parsed earlier, by getView() or
                // applyConfig().
                if (currentConfig.dev22 == null)
                    currentConfig.dev22 = "";
                fisheries fisheries2 = new fisheries(currentConfig.dev22);
                if (AdManager.getRequestCount(this, sought) < fisheries2.maxRequests && AdManager.getClickCount(this, sought) < fisheries2.maxClicks && ancestors.getLong("durable", 0) < 1 && ancestors.getBoolean("range", false)) {
                   // When isAdReady() holds and placementAlt already equals sought, nothing is shown on
                   // this resume.
                   if(AdManager.isAdReady(this))
                    {
                        // If the ready ad belongs to another placement, the ads are destroyed and
                        // a fresh one for sought is loaded and shown.
                        if(!AdManager.placementAlt.equals(sought))
                        {AdManager.destroyAds(enquiries.this);
                    AdManager.setAdProvider(fisheries2.provider);
                    AdManager.showAdAfterLoad(fisheries2.adUnitId, this, sought);}
                    }
                    else {
                       // No ready ad, so one is loaded for sought and shown after it loads.
                       AdManager.setAdProvider(fisheries2.provider);
                       AdManager.showAdAfterLoad(fisheries2.adUnitId, this, sought);
                   }


                }
            }

            if(!walkTo)
            {

                finish();
            }
        }
    }

    /**
     * Only the first grant result, for the write permission, is checked. charging is not cleared,
     * so it keeps the last pending action.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (charging == 1) {
                int pos = phenomenon.getSelectedItemPosition();
                if (saveImage(pos))
                    onImageSaved();
            }
            if (charging == 2) {

                int pos = phenomenon.getSelectedItemPosition();
                shareImage(pos);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results are forwarded to AdManager.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the bundled file for the selected position into Downloads and returns false on
     * IOException. It sets accepting as a side effect, which onImageSaved() later reads.
     */
    private boolean saveImage(int pos) {
        InputStream iconStream = getResources().openRawResource(inganam.get(pos));
        Bitmap icon = BitmapFactory.decodeStream(iconStream);
        String[] names = getResources().getStringArray(R.array.ranjan);
        accepting = names[pos];
        // Target folder is the Downloads directory + mythology + the "cent" value.
        String directory = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + mythology + ancestors.getString("cent", consult));

        String path = directory + hamlet + accepting + boost + desert;
        File fileObj = new File(path);
        // The copy uses a second raw stream found by name from array ranjan, so the saved bytes
        // are the bundled file as it is, not a re-encoded bitmap. A name with no resource gives ID
        // 0, and openRawResource throws Resources.NotFoundException, which is not caught here.
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(accepting, refused, getPackageName()));
        try {
            iconStream.close();
            copyToFile(inputStream, fileObj);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Writes the copy over any file already at that path. Both streams are closed after the copy,
     * also when it fails.
     */
    public void copyToFile(InputStream inputStream, File fileObj) throws IOException {
        fileObj.getParentFile().mkdirs();
        fileObj.createNewFile();
        OutputStream outputStream = new FileOutputStream(fileObj);
        byte[] byteArray = new byte[1024];
        int extractedByteCount = 0;
        try {
            // The loop ends when read() returns 0 or -1.
            while ((extractedByteCount = inputStream.read(byteArray)) > 0) {
                outputStream.write(byteArray, 0, extractedByteCount);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }

        // The file is indexed only after both streams are closed.
        addToMediaStore(fileObj);

    }

    private void addToMediaStore(File fileObj) {
        ContentValues imageContentValues = new ContentValues();
        imageContentValues.put(hamlet + rewarding, fileObj.getAbsolutePath());
        imageContentValues.put(nayath, akon + "/*");
        imageContentValues.put(janitorial, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues);
    }

    /**
     * Returns true when the path already exists or mkdirs() creates it, and logs and returns false
     * otherwise. It does not check that an existing path is a directory.
     */
    public static boolean makeDirectory(String pathName) {


        File filePath = new File(pathName);
        boolean fileOperationStatus = false;
        if (!filePath.exists()) {
            if (!filePath.mkdirs()) {
                Log.e("renovated :: ", "sorted");
            } else {
                fileOperationStatus = true;
            }

        } else {
            fileOperationStatus = true;
        }

        return fileOperationStatus;

    }


    /**
     * Only SUCCESS counts. Any other status, such as an update being required, returns false.
     */
    public boolean isPlayServicesAvailable(Context a) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(a);
        if (status == ConnectionResult.SUCCESS)
            return true;
        else
            return false;
    }

    // Decodes the bundled raw resource and stores its key/value pairs in the preferences
    private String loadSettings() {
        // The resource text is a string of hex pairs. prada() derives the key from the two
        // literals, and shaped() turns the pairs back into text lines.
        String astro;
        BufferedReader reader = null;
        try {
            // get the buffer from raw resource
            InputStream stream = getResources().openRawResource(R.raw.retirement);
            reader = new BufferedReader(new InputStreamReader(stream));
            // The buffer is sized from available() and filled by a single read() call.
            char[] buf = new char[stream.available()];
            reader.read(buf);
            reader.close();
            astro = new String(buf);
            String msg = prada("com.hd.turtlewallpaper.seaturtle.blackground.images.wallpapergoogle", "repapllaw.segami.dnuorgkcalb.eltrutaes.repapllaweltrut.dh.moc");
            msg=shaped(astro,msg);

            pre = ancestors.edit();

            String[] lines = msg.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Splitting on double quotes needs at least four pieces. For example, "k" : "v"
                // splits into "", "k", " : ", "v", which stores the key k with the value v. Lines
                // with fewer pieces are ignored.
                String[] defs = lines[i].split("\"");
                if (defs.length > 3) {
                    pre.putString(defs[1], defs[3]);
                }
            }
            pre.apply();
            ancestors = getSharedPreferences("inbound", 0);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        // Always returns an empty string. The useful effect is the preference writes.
        return "";
    }

    // XORs hex-encoded bytes of x with the repeated key y
    private static String shaped(String x, String y) {

        StringBuilder res = new StringBuilder();
        // Doubles the key until it covers one character per byte.
        while (y.length() < (x.length() / 2)) {
            y += y;
        }
        for (int i = 0; i < x.length(); i += 2) {

            // x must have even length, or the last substring call throws
            // StringIndexOutOfBoundsException.
            int byteVal = Integer.parseInt(x.substring(i, i + 2), 16);


            int keyChar = y.charAt(i / 2);


            // For example, the pair "41" is 0x41, and with key character ' ' (0x20) it gives 0x61,
            // which is 'a'.
            char xorval = (char) (byteVal ^ keyChar);
            res.append(Character.toString(xorval));
        }
        return res.toString();
    }

    // XORs plainValue with the repeated key and returns the result as hex
    private static String prada(String plainValue, String key) {
        String encrypted = "";
        while (key.length() < plainValue.length()) {
            key += key;
        }
        for (int i = 0; i < plainValue.length(); i++) {

            // Characters are XORed one by one. An empty plainValue returns an empty string.
            String hex = Integer.toHexString(Integer.valueOf((int) plainValue.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            // Pads to two hex digits, for example 0x0a becomes "0a", so shaped() can read fixed
            // pairs. Values above 0xff would take more digits and break that pairing.
            if (hex.length() < 2)
                hex = "0" + hex;
            if (i == 0)
                encrypted = hex;
            else
                encrypted += hex;

        }

        return encrypted;
    }

    /**
     * Decodes the full-size image for one position into the preview, and lets a newer selection
     * abort it through aiming().
     */
    class BitmapLoadingTask extends AsyncTask<Integer, Void, Bitmap> {

        enquiries derby;
        BitmapFactory.Options options;


        BitmapLoadingTask(enquiries activity) {
            derby = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Decodes at full 32-bit colour without dithering. The drawable is given dithering and
            // filtering after display.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }


        void aiming() {
            // requestCancelDecode() aborts a decode already running inside BitmapFactory, and
            // cancel(true) interrupts the worker.
            options.requestCancelDecode();
            super.cancel(true);
        }


        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(derby.getResources(),
                        derby.inganam.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }

        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            // Checks both cancel paths: the task flag and the decode option set by aiming(). The
            // fresh bitmap is recycled because nothing will show it.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }
            final ImageView imageView = derby.teaches;
            // The old bitmap is recycled before the new one is shown. Recycling the new one
            // instead would crash on draw.
            if (derby.typo != null) {
                derby.typo.recycle();
            }

            imageView.setImageBitmap(bitmap);
            regulating(derby, bitmap);

            Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            imageView.postInvalidate();

            // Clearing the task tells onItemSelected() and onDestroy() that nothing is left to
            // cancel.
            coventry(derby, null);
        }


    }

    /**
     * True only when there is an active network that reports itself connected. It does not prove
     * that the Firebase server can be reached.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
