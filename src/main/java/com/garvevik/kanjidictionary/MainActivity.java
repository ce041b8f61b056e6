/*
 * Runs the dictionary's main screen: a RecyclerView of kanji in list or grid form, narrowed by
 * typed queries, radical and stroke pickers and drawer markers for starred and JLPT sets, plus
 * search history and Japanese speech. AsyncTask loaders carry the data: KanjiListLoader reads the
 * kanji JSON on the first start and otherwise just rebuilds KanjiAdapter, KanjiWordLoader parses
 * the words that KanjiDetailLoader scans when a kanji is opened, and JsonCheckLoader compares
 * saved and fetched version info. The static ACTION_STATE decides whether a load rereads the JSON,
 * and detailcheck holds back detail opens until the words are parsed.
 */
package com.garvevik.kanjidictionary;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONException;
import com.garvevik.kanjidictionary.adapter.KanjiAdapter;
import com.garvevik.kanjidictionary.adapter.SelectRadicalAdapter;
import com.garvevik.kanjidictionary.classes.AppModel;
import com.garvevik.kanjidictionary.classes.KanjiModel;
import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;
import com.garvevik.kanjidictionary.classes.KanjiWordModel;
import com.garvevik.kanjidictionary.exceptions.BadGatewayException;
import com.garvevik.kanjidictionary.exceptions.GatewayTimeoutException;
import com.garvevik.kanjidictionary.exceptions.ServerErrorException;
import com.garvevik.kanjidictionary.utils.ScrollingViewOnApplyWindowInsetsListener;
import com.garvevik.kanjidictionary.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.vorlonsoft.android.rate.AppRate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

import me.zhanghai.android.fastscroll.FastScroller;
import me.zhanghai.android.fastscroll.FastScrollerBuilder;

/**
 * The activity is itself the listener for drawer items, search text, kanji item taps and radical
 * picks, so adapters and views call straight back into the methods below.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        SearchView.OnQueryTextListener,KanjiItemClickListener, SelectRadicalItemClickListener{

    private static final String TAG = "KanjiDict";
    static final int BUFFER_SIZE = 2048;
    /**
     * Replaced with a new GridLayoutManager on each mode switch; list mode is a one-column grid
     * rather than a separate linear manager.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private GridLayoutManager mGLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Null until the first KanjiListLoader run succeeds and rebuilt on every reload; each filter
     * path checks it for null before use.
     */
    private KanjiAdapter kAdapter;
    private ProgressBar progress;
    private SearchView searchView;
    DividerItemDecoration dividerItemDecoration;
    private MenuItem searchMenuItem;
    private KanjiListLoader kanjiListLoader;
    private KanjiWordLoader kanjiWordLoader;
    private Menu menu;
    /**
     * Filled only by a start-action load and then kept unchanged; KanjiDetailLoader indexes into
     * it by kanji id.
     */
    private List<KanjiModel> kanjiList;
    /**
     * Parsed word entries that KanjiDetailLoader scans by uni value; null until KanjiWordLoader
     * has finished.
     */
    private List<KanjiWordModel> kanjiWordList;
    private List<KanjiWordModel> kanjiWordListCSV;
    /**
     * Search history, oldest first; setSearchHistroy changes it in place and saves it as a JSON
     * array.
     */
    private List<String> searchitems;

    /**
     * Maximum number of history entries, read from settings in onCreate; the default of 5 holds
     * only until then.
     */
    private int searchHistory = 5;
    private LinearLayout layoutReaditOut;
    /**
     * Static, so it is shared by every instance in the process; mirrored to the isGridView
     * preference by the FAB and read back in onCreate and after settings return.
     */
    public static boolean isGrid;
    public static final String OPERATION_EXTRA = "asset_return_json_data";
    public static final int RESULT_OK_READED = 1;
    public static final int RESULT_OK_DOWNLOADED = 2;
    public static final int RESULT_FAILED = 3;
    public static final int OPERATION_CHARDETAIL_LOADER = 22;
    private static final String SELIALIZE_TO_FILE = "stations.object";
    private static final String SELIALIZE_TO_JSON = "json.object";
    /**
     * Codes passed to KanjiListLoader. Only ACTION_ACTIVITY_START reads the JSON; the other codes
     * rebuild the adapter over the list already loaded.
     */
    public static final int ACTION_ACTIVITY_START = 0;
    public static final int ACTION_UPDATE_LIST = 1;
    public static final int ACTION_ACTIVITY_SEARCH = 2;
    public static final int ACTION_LOADED_CHAR = 3;
    public static final int ACTION_CHANGE_LAYOUT = 4;
    /**
     * Static, so it outlives a single activity instance. It starts at ACTION_ACTIVITY_START and
     * moves to ACTION_LOADED_CHAR after a load, so callers passing it to loadKanjiList get a first
     * load the first time and a plain rebuild afterwards.
     */
    public static int ACTION_STATE = 0;

    private static final int DETAILSTATE_LOADING = 1;
    private static final int DETAILSTATE_CIDONE = 2;
    private static final int DETAILSTATE_FBDONE = 3;
    private static final int DETAILSTATE_KANJIDONE = 4;
    private static final int DETAILSTATE_KANJISENTENCEDONE = 5;
    private int DETAILSTATE = 0;

    /**
     * Set by the radical and stroke pickers so that the next back press clears the filter instead
     * of counting towards exit.
     */
    private boolean isSearchByRadical = false;
    private boolean isSearchByStroke = false;


    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
     * been none yet.
     */
    private long back_pressed = 0;

    /**
     * True while the kanji list is the shown content; layout switches, searches and grid-span
     * broadcasts act only while it holds.
     */
    private boolean isChar = true;

    /**
     * Cleared when the engine reports Japanese data missing or unsupported; onKanjiOnClick and
     * onKanjiKunClick speak only while it is true.
     */
    Boolean TTSAvailable = true;

    /**
     * Grows by DETAILSTATE_KANJIDONE each time KanjiWordLoader parses the word file;
     * onKanjiItemClick opens details only once it has reached that value.
     */
    int detailcheck =0;

    SharedPreferences mPrefs;

    TextToSpeech ttsobj;
    FloatingActionButton fab;
    /**
     * Grid column count from settings, falling back to the grid_span_count resource; stored as a
     * string preference, so the value must parse as an integer.
     */
    private int gridspancount;
    private FastScroller fastScroller;
    String jsonurl;
    boolean updateapp;
    boolean updatejson;
    /**
     * Latest fetched JSON version, set by JsonCheckLoader only when both saved and fetched info
     * are present.
     */
    private int current_jsonversion;
    JsonCheckLoader jcheckloader;
    /**
     * Kept so onRadicalItemClick can dismiss the dialog that delivered the pick; set anew each
     * time the radical menu item opens one.
     */
    AlertDialog radicalAlertDialog;
    /**
     * Builds the views and drawer, reads preferences, starts the version check and sets the layout
     * mode; the kanji data itself is loaded later in onStart.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is created with the
        // no-action-bar style that the Toolbar then replaces.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        progress = findViewById(R.id.activity_progress);


        layoutReaditOut = findViewById(R.id.layoutReaditOut);

        //Click change_view button
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new fabButtonOnClickListener());


        // Initialization finishes asynchronously; the callback is empty, so nothing waits on it
        // before onStart requests the banner.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });




        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        mRecyclerView = findViewById(R.id.recyclerView);
        dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);


        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The history limit is stored as a string preference; a non-numeric value makes parseInt
        // throw here.
        String history = mPrefs.getString(getString(R.string.setting_search_count_key), "5");
        searchHistory = Integer.parseInt(history);

        searchitems = getSearchHistroy();

        String d = Integer.toString(getResources().getInteger(R.integer.grid_span_count));
        String gc = mPrefs.getString(getString(R.string.setting_gridspancount_key), d);
        gridspancount = Integer.parseInt(gc);

        if (mPrefs !=null){
            updatejson = mPrefs.getBoolean("updatehkchar",true);
        }
        // These values are read before the version check below has even been started, so they
        // reflect what earlier JsonCheckLoader runs stored.
        updateapp = mPrefs.getBoolean("newappversion",false);
        jsonurl= mPrefs.getString("jsonurl","NA");

        jcheckloader = new JsonCheckLoader();
        // Runs on AsyncTask's serial executor, so the kanji loaders started in onStart queue
        // behind this check.
        jcheckloader.execute();

        isGrid = mPrefs.getBoolean("isGridView",false);

        // The FAB icon shows the mode a tap would switch to: the list icon in grid mode and the
        // grid icon in list mode.
        if (isGrid){
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
            mLayoutManager = new GridLayoutManager(this, gridspancount);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
        }else{

            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));
            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
        }

        ACTION_STATE =  ACTION_ACTIVITY_START;

        // Reaches the Toolbar's private title view by reflection so that a tap on the title opens
        // the search action view; if the lookup fails the error is printed and the title stays
        // inert.
        try{
            Field titleField = Toolbar.class.getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView tblTitle = (TextView)titleField.get(toolbar);
            tblTitle.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v)
                {
                    searchView.setFocusable(true);
                    searchView.requestFocus();
                    MenuItemCompat.expandActionView(menu.findItem(R.id.action_search));

                }
            });
        } catch ( NoSuchFieldException e) {
            e.printStackTrace();
        } catch ( IllegalAccessException e) {
            e.printStackTrace();
        }

        // Lets other screens ask for a regrid; handled by handleMessage and unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("gridspan-change-event"));

        // Volume keys then adjust the media stream, which text-to-speech output uses by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The rating prompt becomes eligible after 3 install days and 3 launches, with reminders
        // on the same counts; monitor records this launch.
        AppRate.with(this)
                .setInstallDays((byte) 3)
                .setLaunchTimes((byte) 3)
                .setRemindInterval((byte) 3)
                .setRemindLaunchesNumber((byte) 3)
                .monitor();
    }
    /**
     * Registered in a field initializer, which meets the rule that result launchers be registered
     * before the activity starts. On return from SettingsActivity it rereads span count and mode
     * whatever the result code and, in grid mode, swaps in a layout manager with the new span.
     */
    final ActivityResultLauncher<Intent> settingActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    String d = Integer.toString(getResources().getInteger(R.integer.grid_span_count));
                    String gc = mPrefs.getString(getString(R.string.setting_gridspancount_key), d);
                    gridspancount = Integer.parseInt(gc);
                    isGrid = mPrefs.getBoolean("isGridView",false);

                    if (isGrid){
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
                        mLayoutManager = new GridLayoutManager(getApplicationContext(), gridspancount);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setHasFixedSize(true);
                        // The list divider does not belong in the grid.
                        mRecyclerView.removeItemDecoration(dividerItemDecoration);
                    }
                }
            });

    /**
     * Grid manager that derives its span count from the available width divided by a fixed column
     * width.
     */
    public class AutoFitGridLayoutManager extends GridLayoutManager {

        private int columnWidth;
        private boolean columnWidthChanged = true;

        public AutoFitGridLayoutManager(Context context, int columnWidth) {
            /* Initially set spanCount to 1, will be changed automatically later. */
            super(context, 1);
            setColumnWidth(columnWidth);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Recomputes only after a width change. Example: a view 1080 px wide with 24 px
            // padding each side and columnWidth 300 gives 1032 / 300 = 3 spans; a view narrower
            // than one column still gets 1.
            if (columnWidthChanged && columnWidth > 0) {
                int totalSpace;
                if (getOrientation() == RecyclerView.VERTICAL) {
                    totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
                } else {
                    totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
                }
                int spanCount = Math.max(1, totalSpace / columnWidth);
                setSpanCount(spanCount);
                columnWidthChanged = false;
            }
            super.onLayoutChildren(recycler, state);
        }

        /**
         * Non-positive and unchanged widths are ignored, so only a real change triggers a span
         * recount on the next layout pass.
         */
        public void setColumnWidth(int newColumnWidth) {
            if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
                columnWidth = newColumnWidth;
                columnWidthChanged = true;
            }
        }
    }

    /**
     * The engine is shut down on every pause and rebuilt in onResume, so each resume speaks
     * through a fresh instance.
     */
    @Override
    public void onPause() {
        if(ttsobj !=null){
            ttsobj.stop();
            ttsobj.shutdown();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();


        // The fast scroller is attached once; later starts keep it.
        if (fastScroller == null) {
            fastScroller = createFastScroller(mRecyclerView);
            mRecyclerView.setOnApplyWindowInsetsListener(new ScrollingViewOnApplyWindowInsetsListener(
                    mRecyclerView, fastScroller));
        }
        if(isChar) {
            // Only the first start loads data. KanjiListLoader moves ACTION_STATE to
            // ACTION_LOADED_CHAR after reading the JSON, so later onStart calls skip the reload.
            if (ACTION_STATE == ACTION_ACTIVITY_START) {
                loadKanjiList(ACTION_STATE);
            }
        }

        // A fresh ad request is made on every start, including each return from a detail screen.
        final AdView adView = findViewById(R.id.adViewDeatail);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the adView with the ad request.
        adView.loadAd(adRequest);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new instance bound to the named engine package is built on each resume; onInit runs
        // later, so TTSAvailable keeps its previous value until then and stays unchanged when init
        // reports ERROR.
        ttsobj =new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR){
                    int ttsLang = ttsobj.setLanguage(Locale.JAPAN);

                    if (ttsLang ==TextToSpeech.LANG_MISSING_DATA
                            || ttsLang ==TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e(TAG, "Japanese TTS engine is not supported");
                        TTSAvailable = false;
                    }else{
                        TTSAvailable = true;
                    }
                }
            }
        // If you have TTS engines other than default, choose which one to use:
        }, "com.google.android.tts");

    }

    @Override
    protected void onDestroy() {
        // Registered in onCreate, so a destroyed instance no longer handles the broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Back handling order: close an open drawer, then exit on a second press within 2000 ms, then
     * clear a radical or stroke filter, then warn. Clearing a filter does not update back_pressed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Example: a toast at t=10000 ms means a press before t=12000 exits, while a press at
            // 12500 clears a filter or shows the toast again.
            if (back_pressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                if(isSearchByRadical){
                    isSearchByRadical = false;
                    loadKanjiList(ACTION_STATE);
                }else if(isSearchByStroke){
                    isSearchByStroke = false;
                    loadKanjiList(ACTION_STATE);
                }else{
                    Utils.toastshort(getApplicationContext(),getString(R.string.presstoexit));
                    back_pressed = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Keeps the menu for the toolbar title listener and wires the SearchView, whose searchable
     * info comes from this activity's own component.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;

        searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Opening search shows saved history as suggestions and hides the read-it-out layout,
            // but only once the adapter exists.
            case R.id.action_search:
                if(kAdapter !=null){
                    loadHistory();
                    layoutReaditOut.setVisibility(View.GONE);
                }
                break;
            case R.id.action_radical:
                // Builds a five-column radical picker; a pick arrives in onRadicalItemClick, which
                // relies on radicalAlertDialog being set here.
                final AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
                View v = getLayoutInflater().inflate(R.layout.radical_select, null);

                inputDialog.setTitle(getResources().getString(R.string.action_radicals_dialog_titile));

                RecyclerView radicalRecyclerView = v.findViewById(R.id.radical_select_recyclerview);
                radicalRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

                SelectRadicalAdapter selectRadicalAdapter = new SelectRadicalAdapter(getApplicationContext());
                radicalRecyclerView.setAdapter(selectRadicalAdapter);

                selectRadicalAdapter.setOnItemClickListener(this::onRadicalItemClick);

                inputDialog.setView(v);
                radicalAlertDialog = inputDialog.create();
                radicalAlertDialog.show();

                break;
            case R.id.action_stroke:
                AlertDialog.Builder strokeDialog = new AlertDialog.Builder(this);
                strokeDialog.setTitle(getResources().getString(R.string.action_action_strokecount_dialog_titile));
                GridView gridView = new GridView(this);
                // Offered stroke counts are 1 through 30 and then 32. A tap filters by the count
                // as text, so position 30 sends "32" to the adapter filter.
                final Integer[] strokevalues = new Integer[] { 1, 2, 3, 4, 5, 6,7,8,9,10 ,
                        11,12,13,14,15,16,17,18,19,20,
                        21,22,23,24,25,26,27,28,29,30,32};

                ArrayAdapter arrayAdapter = new ArrayAdapter (this,
                        android.R.layout.simple_list_item_1, strokevalues);

                gridView.setAdapter(arrayAdapter);
                gridView.setNumColumns(6);
                strokeDialog.setView(gridView);

                final AlertDialog strokealertDialog = strokeDialog.create();

                // In grid mode the layout manager is rebuilt with the current span before the
                // filtered results arrive.
                if(isGrid){
                    mLayoutManager = new GridLayoutManager(this, gridspancount);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.removeItemDecoration(dividerItemDecoration);
                }

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                         // apply writes these flags asynchronously, unlike the commit calls used
                         // on other paths.
                         SharedPreferences.Editor editor = mPrefs.edit();
                         editor.putBoolean("isSearchByStroke", true);
                         editor.putBoolean("isSearchByRadical", false);
                         editor.apply();

                         if (kAdapter != null) {
                             mRecyclerView.setAdapter(kAdapter);
                             kAdapter.getFilter().filter(Integer.toString(strokevalues[position]));
                         }
                         strokealertDialog.dismiss();

                         isSearchByStroke = true;
                         isSearchByRadical = false;
                         isChar =true;

                    }
                });
                strokealertDialog.show();
                break;
            case R.id.action_clear:
                clearSearchHistroy();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Showing all kanji persists isChar, refreshes the span in grid mode and reloads with
        // ACTION_STATE, which after the first load only rebuilds the adapter over the full list
        // and so drops any active filter.
        if (id == R.id.nav_all) {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("isChar",true);
            isChar = true;
            editor.commit();

            if(isGrid){
                int columns = this.getResources().getInteger(R.integer.grid_span_count);
                String gc = mPrefs.getString(getString(R.string.setting_gridspancount_key), Integer.toString(columns));
                gridspancount = Integer.parseInt(gc);
                mLayoutManager = new GridLayoutManager(this, gridspancount);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.removeItemDecoration(dividerItemDecoration);
            loadKanjiList(ACTION_STATE);
            }else{

                loadKanjiList(ACTION_STATE);
            }

        } else if (id == R.id.nav_starred) {
            isChar = true;
            if(kAdapter !=null){
                mRecyclerView.setAdapter(kAdapter);
                // These marker strings go through the same filter as typed queries. kAdapter
                // exists only after one KanjiListLoader run has completed.
                kAdapter.getFilter().filter("---getFavedChar---");
            }else{
                Toast.makeText(getApplicationContext(), "Please select character first.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nav_jlptn5) {
            // The JLPT entries pass their marker strings to the same filter as the starred entry;
            // without an adapter they do nothing and show no message.
            isChar = true;
            if(kAdapter !=null){
                mRecyclerView.setAdapter(kAdapter);
                kAdapter.getFilter().filter("---getJLPTN5---");
            }
         } else if (id == R.id.nav_jlptn4) {
            isChar = true;
            if(kAdapter !=null){
                mRecyclerView.setAdapter(kAdapter);
                kAdapter.getFilter().filter("---getJLPTN4---");
            }
         } else if (id == R.id.nav_jlptn3) {
            isChar = true;
            if(kAdapter !=null){
                mRecyclerView.setAdapter(kAdapter);
                kAdapter.getFilter().filter("---getJLPTN3---");
            }
        } else if (id == R.id.nav_jlptn2) {
            isChar = true;
            if(kAdapter !=null){
                mRecyclerView.setAdapter(kAdapter);
                kAdapter.getFilter().filter("---getJLPTN2---");
            }
         } else if (id == R.id.nav_jlptn1) {
             isChar = true;
             if(kAdapter !=null){
                 mRecyclerView.setAdapter(kAdapter);
                 kAdapter.getFilter().filter("---getJLPTN1---");
             }

         } else if (id == R.id.nav_share) {
            // Shares the app name and package through a chooser; any failure to start it is
            // swallowed.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.share,
                            getString(R.string.app_name),getPackageName()));
            try {
                startActivity(Intent.createChooser(share,
                        getString(R.string.drawer_share)));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_settings) {
           // Launched through the result launcher so that grid settings are reread when the user
           // comes back.
           Intent intent = new Intent(this, SettingsActivity.class);
           settingActivityResultLauncher.launch(intent);
        } else if (id == R.id.nav_strokedirection) {
            Intent intent = new Intent(this, strokedirection.class);
            startActivity(intent);
        } else if (id == R.id.nav_hiragana) {
            // Both kana tables are bundled HTML assets opened in webactivity through the ExtraURL
            // extra.
            Intent showContent = new Intent(getApplicationContext(),
                    webactivity.class);
            showContent.putExtra("ExtraURL", "file:///android_asset/html/html/hiragana.html");
            startActivity(showContent);
        } else if (id == R.id.nav_katakana) {
            Intent showContent = new Intent(getApplicationContext(),
                    webactivity.class);
            showContent.putExtra("ExtraURL", "file:///android_asset/html/html/katakana.html");
            startActivity(showContent);
        } else if (id == R.id.nav_about) {
            Intent toAbout = new Intent(getApplicationContext(), about.class);
            startActivity(toAbout);
        }

        // Every drawer choice ends by closing the drawer and reporting the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the MD2-style scroller that onStart attaches once and hands to the window-insets
     * listener.
     */
    protected FastScroller createFastScroller(RecyclerView recyclerView) {
        return new FastScrollerBuilder(recyclerView).useMd2Style().build();
    }

    class fabButtonOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick (View v){
            fabButtonClicked(v);
        }
    }

    /**
     * Toggles between the one-column list and the grid, saving isGridView with commit. The divider
     * is added in list mode and removed in grid mode, and the list is rebuilt with
     * ACTION_CHANGE_LAYOUT, which also marks the data as loaded.
     */
    private void fabButtonClicked(View v) {
        if (isGrid) {
            isGrid = false;
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));

            mLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
            if(isChar){
                loadKanjiList(ACTION_CHANGE_LAYOUT);
            }

            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("isGridView", false);
            editor.commit();
        }else{
            isGrid = true;
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("isGridView",true);
            editor.commit();

            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));

            if(isChar){
                mLayoutManager = new GridLayoutManager(this, gridspancount);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.removeItemDecoration(dividerItemDecoration);
                loadKanjiList(ACTION_CHANGE_LAYOUT);
                }
            }
        }

    /**
     * Passes the kanji's id and uni value to KanjiDetailLoader; taps made before the word list has
     * been parsed are ignored.
     */
    @Override
    public void onKanjiItemClick(KanjiModel kanjidata, int position) {
        int cid = kanjidata.getId();
        int uni = kanjidata.getUni();

        if(detailcheck>=DETAILSTATE_KANJIDONE) {
            new KanjiDetailLoader(cid,uni).execute();
        }

    }

    /**
     * A long press copies the kanji to the clipboard and confirms it with a toast.
     */
    @Override
    public void onKanjiItemLongClick(KanjiModel kanjidata, int position) {
        String copied_str = kanjidata.getKanji();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", copied_str);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(),"\"" +  copied_str + "\" " + getString(R.string.copiedtoclipboard), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onKanjiOnClick(KanjiModel kanjidata, int position) {
        if(TTSAvailable) {
            speakJapanese(kanjidata.getOn());
        }
    }

    @Override
    public void onKanjiKunClick(KanjiModel kanjidata, int position) {
        if(TTSAvailable) {
            speakJapanese(kanjidata.getKun());
        }
    }
    /**
     * Speaks only the first reading group. Example: "a;b" keeps "a"; "p.q、r s" contains "、", so
     * its dots are removed to give "pq、r s", which then splits on spaces and queues "pq、r" and
     * "s".
     */
    private void speakJapanese(String textStrOn) {
        String tempOn = textStrOn;

        if(textStrOn.contains(";")) {
            String[] onsplit = textStrOn.split(";");
            tempOn = onsplit[0];
        }

        if (tempOn.contains("、")){
            tempOn = tempOn.replaceAll("\\.","");
        }

        String[] tga =tempOn.split(" ");

        for (String onItem : tga){
            // Relies on the ttsobj built in onResume; QUEUE_ADD appends to speech already playing
            // instead of cutting it off, so the parts play in order.
            ttsobj.speak(onItem, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * Called from the radical picker: saves and sets the radical flag, clears the stroke flag,
     * filters by the radical label and closes the dialog.
     */
    @Override
    public void onRadicalItemClick(String label, int position) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("isSearchByRadical", true);
        editor.putBoolean("isSearchByStroke", false);
        editor.apply();

        // kAdapter exists only after the first list load has completed.
        if (kAdapter != null) {
            mRecyclerView.setAdapter(kAdapter);
            kAdapter.getFilter().filter(label);
        }
        radicalAlertDialog.dismiss();

        isSearchByRadical = true;
        isSearchByStroke = false;
        isChar =true;
    }
    /**
     * Hides the keyboard through the focused view's window token; with no focused view it returns
     * at once without filtering. A non-empty query clears both picker flags, filters and is saved
     * to history. Returning false lets SearchView carry out its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // find the currently focused view, so we can grab the correct window token from it.
        if (view == null) {
            return false;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        view.clearFocus();
        if (isChar && query.length() > 0 && kAdapter != null){
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("isSearchByRadical", false);
            editor.putBoolean("isSearchByStroke", false);
            editor.commit();

            kAdapter.getFilter().filter(query);
            setSearchHistroy(searchitems,query);
            searchView.clearFocus();
        }
        return false;

    }

    /**
     * Non-empty text filters live and resets suggestions with a null cursor. Cleared text shows
     * history and reloads with ACTION_ACTIVITY_SEARCH, rebuilding the adapter over the full list.
     * Returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (isChar && kAdapter != null){
            if (!TextUtils.isEmpty(newText)) {

                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("isSearchByRadical", false);
                editor.putBoolean("isSearchByStroke", false);
                editor.commit();

                kAdapter.getFilter().filter(newText);
                searchView.setSuggestionsAdapter(new searchAdapter(this,null,null, searchView));
            }else{
                loadHistory();

                loadKanjiList(ACTION_ACTIVITY_SEARCH);
            }
        }
        return true;
    }

    /**
     * Clearing resets history to the five built-in default words, not to an empty list, saves them
     * and replaces the suggestions with a null cursor.
     */
    private void clearSearchHistroy(){
        Gson gson = new Gson();
        SharedPreferences.Editor editor;
        searchitems.clear();
        String json = gson.toJson(Arrays.asList("観光案内所", "電車", "水", "写真","地図"));
        String[] searchitemsTemp = gson.fromJson(json, String[].class);


        searchitems = new ArrayList<String>(Arrays.asList(searchitemsTemp));

        editor = mPrefs.edit();
        editor.putString(getString(R.string.prefsearchKeyword), json);
        editor.commit();
        searchView.setSuggestionsAdapter(new searchAdapter(this,null,null, searchView));
    }

    /**
     * Reads the history JSON array, falling back to the five default words when nothing is stored;
     * returns a mutable ArrayList so later edits can add and remove entries.
     */
    private List<String> getSearchHistroy(){
        Gson gson = new Gson();
        String defaultjson = gson.toJson(Arrays.asList("観光案内所", "電車", "水", "写真","地図"));

        String json = mPrefs.getString(getString(R.string.prefsearchKeyword), defaultjson);

        String[] searchitemsTemp = gson.fromJson(json, String[].class);

        return new ArrayList<String>(Arrays.asList(searchitemsTemp));

    }

    /**
     * A repeated query is moved to the end: the equal entry is removed before the new one is
     * appended, then the list is trimmed and saved.
     */
    private void setSearchHistroy(List<String> input,String newItem){
        Gson gson = new Gson();
        SharedPreferences.Editor editor;

        for (int i =0; i <input.size(); i++){
            if (input.get(i).contentEquals(newItem)){
                input.remove(i);
            }
        }

        input.add(newItem);

        // Caps the list at searchHistory entries by dropping the oldest. Example: with a limit of
        // 5 and history [a,b,c,d,e], submitting "b" gives [a,c,d,e,b]. Submitting "f" instead
        // gives six items, so "a" is removed. A lowered limit drops as many as it takes.
        while (input.size() > searchHistory){
            input.remove(0);
        }

        String json = gson.toJson(input);

        editor = mPrefs.edit();
        editor.putString(getString(R.string.prefsearchKeyword), json);
        editor.commit();
    }

    /**
     * Returns true at the first char in the CJK Unified, Compatibility or Extension A blocks; an
     * empty string returns false. Each UTF-16 unit is checked alone, so surrogate halves never
     * match these blocks.
     */
    public static boolean isCJK(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            Character.UnicodeBlock of = Character.UnicodeBlock.of(str.charAt(i));
            if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(of)
                    || Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    .equals(of)
                    || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    .equals(of)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every call starts a new KanjiListLoader, and only the start action also starts
     * KanjiWordLoader. Both run on AsyncTask's serial executor, so the words are parsed after the
     * list load has finished.
     */
    private void loadKanjiList(int actionState) {
        kanjiListLoader = new KanjiListLoader();
        kanjiListLoader.execute(actionState);

        if (actionState == ACTION_ACTIVITY_START){
            loadKanjiWords(ACTION_ACTIVITY_START);
        }
    }

    private void loadKanjiWords(int actionState) {
        kanjiWordLoader = new KanjiWordLoader();
        kanjiWordLoader.execute(actionState);
    }

    /**
     * Counts down three seconds in one-second ticks, logging whole seconds left; 2999 ms remaining
     * logs 2 because of integer division.
     */
    private void countdownthreesec() {
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("Radio", "seconds remaining: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Hides the list and shows the progress bar, prepares FavoriteList, reads the kanji JSON on
     * the start action only, then builds a new KanjiAdapter and reapplies any query still in the
     * SearchView.
     */
    private class KanjiListLoader extends AsyncTask<Integer, Void, Void> {

        private int what = 0;
        private String mes = "";

        @Override
        protected void onPreExecute() {
            mRecyclerView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // Runs on every load, including layout changes and cleared searches, not only the
            // first.
            FavoriteList.init(MainActivity.this);

            try {
                //load json from local
                if (params[0] == ACTION_ACTIVITY_START) {
                    // Only the start action reads the JSON. The other actions reuse kanjiList
                    // unchanged and just rebuild the adapter.
                    kanjiList = FastJsonGet.getKanjiJson(getApplicationContext());
                    what = RESULT_OK_DOWNLOADED;

                    ACTION_STATE = ACTION_LOADED_CHAR;

                }else if (params[0] == ACTION_ACTIVITY_SEARCH) {
                    what = RESULT_OK_READED;
                } else if (params[0] == ACTION_LOADED_CHAR) {
                    what = RESULT_OK_READED;

                }else if (params[0] == ACTION_CHANGE_LAYOUT){
                    ACTION_STATE = ACTION_LOADED_CHAR;
                    what = RESULT_OK_READED;

                }

            } catch (PatternSyntaxException regexException) {
            } catch (BadGatewayException badGatewayException) {
                what = RESULT_FAILED;
                mes = getString(R.string.error_server);
            } catch (GatewayTimeoutException gatewayException) {
                what = RESULT_FAILED;
                mes = getString(R.string.error_server);
            } catch (ServerErrorException serverErrorException) {
                what = RESULT_FAILED;
                mes = getString(R.string.error_server);
            } catch (IOException io) {
                what = RESULT_FAILED;
                mes = getString(R.string.error_io);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (!isCancelled()) {
                // what is still 0 if a PatternSyntaxException was caught, and RESULT_FAILED on the
                // other caught errors. In neither case is the list rebuilt; RESULT_FAILED shows
                // its message.
                if (what == RESULT_OK_READED || what == RESULT_OK_DOWNLOADED) {
                    // Refresh list
                    mRecyclerView.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    // A new adapter is made on each successful run, so an earlier filter is lost
                    // unless the search box still holds a query, which is reapplied below.
                    kAdapter = new KanjiAdapter(MainActivity.this,kanjiList);
                    mRecyclerView.setAdapter(kAdapter);
                    kAdapter.setOnItemClickListener(MainActivity.this);

                    if (searchView != null) {
                        CharSequence query = searchView.getQuery();
                        if (query.length() > 0) {
                                if (kAdapter !=null) {
                                    kAdapter.getFilter().filter(query.toString());
                                }
                        }
                    }
                } else if (what == RESULT_FAILED) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    Utils.toastlong(getApplicationContext(), mes);
                }
            }
        }
    }

    /**
     * Reads the kanjiwords.json asset into one string off the main thread and parses it on the
     * main thread in onPostExecute.
     */
    private class KanjiWordLoader extends AsyncTask<Integer, Void, Void>{
        String KanjiWordsJson = null;

        @Override
        protected Void doInBackground(Integer... integers) {

            try {
                InputStream is = getApplicationContext().getAssets().open("kanjiwords.json");
                // The buffer is sized from available(); a size of zero leaves KanjiWordsJson null.
                int size = is.available();

                if (size > 0) {
                    byte[] buffer = new byte[size];

                    is.read(buffer);

                    is.close();
                    KanjiWordsJson = new String(buffer, "UTF-8");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Cleared first so a rerun never parses text left from an earlier run.
            KanjiWordsJson = null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                KanjiWordsJsonResponseLazyJson json = new KanjiWordsJsonResponseLazyJson();
                kanjiWordList =json.parseJSON(KanjiWordsJson);

                // Reached only when parsing throws neither caught exception, so item taps unlock
                // only after a parse has succeeded.
                detailcheck = detailcheck + DETAILSTATE_KANJIDONE;
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares version info saved on the previous run with freshly fetched info, then records the
     * JSON url and update flags in preferences.
     */
    private class JsonCheckLoader extends AsyncTask<Integer, Void, Void> {
        private List<AppModel> appinfo_org;
        private List<AppModel> appinfo;


        @Override
        protected void onPreExecute() {
            // Empty lists make onPostExecute skip the comparison whenever either side could not be
            // obtained.
            appinfo_org = Arrays.asList();
            appinfo = Arrays.asList();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                //get earlier stored info as appinfo_org
                File appInfoFile = new File(getFilesDir(), SELIALIZE_TO_JSON );

                if (appInfoFile.exists()) {
                    ObjectInputStream appInfoInputStream = new ObjectInputStream(
                            new FileInputStream(appInfoFile));
                    // The saved object is deleted once read and rewritten below with the new info,
                    // so each run compares against the previous run's fetch.
                    appinfo_org = (List<AppModel>) appInfoInputStream.readObject();
                    appInfoInputStream.close();
                    appInfoFile.delete();
                }

                //*** Download updated information ***
                appinfo = FastJsonGet.getAppJsonStatus();

                //*** Persist the updated information ***
                ObjectOutputStream appInfoOutputStream = new ObjectOutputStream(new FileOutputStream(appInfoFile));
                appInfoOutputStream.writeObject(appinfo);
                appInfoOutputStream.flush();
                appInfoOutputStream.close();

            } catch (PatternSyntaxException regexException) {
            } catch (BadGatewayException badGatewayException) {
            } catch (ServerErrorException serverErrorException) {
            } catch (IOException io) {
            } catch (GatewayTimeoutException gatewayException) {
            } catch (ClassNotFoundException cnf) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            int current_version;
            int new_version;

            // Nothing is compared on a first run, when no saved file exists yet. Example: saved
            // JSON version 3 and fetched 4 set updatehkchar and leave newappversion as it was;
            // equal JSON versions with a newer app version set newappversion; otherwise both flags
            // are cleared. Version strings must parse as integers.
            if(!appinfo_org.isEmpty() && !appinfo.isEmpty()) {
                current_version = Integer.parseInt(appinfo_org.get(0).getJsonVersion());
                current_jsonversion = Integer.parseInt(appinfo.get(0).getJsonVersion());

                int current_app_version = Utils.getAppVersion(getApplicationContext());
                int new_app_version = Integer.parseInt(appinfo.get(0).getAppVersion());

                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("jsonurl",appinfo.get(0).getJsonUrl());
                editor.commit();

                if (current_jsonversion > current_version){
                    editor = mPrefs.edit();
                    editor.putBoolean("updatehkchar", true);
                    editor.commit();
                } else if (new_app_version > current_app_version){
                    editor = mPrefs.edit();
                    editor.putBoolean("newappversion", true);
                    editor.commit();
                }else{
                    editor = mPrefs.edit();
                    editor.putBoolean("newappversion", false);
                    editor.putBoolean("updatehkchar",false);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Fills a MatrixCursor with one row per history entry, oldest first, using the row index as
     * the _id column that cursor adapters require.
     */
    private void loadHistory() {
        if (searchitems.size() > 0) {
            String columns[] = new String[] { "_id", "text" };
            Object[] temp = new Object[] { 0, "default" };
            MatrixCursor cursor = new MatrixCursor(columns);

            for (int i = 0; i < searchitems.size(); i++) {
                temp[0] = i;
                temp[1] = searchitems.get(i);
                cursor.addRow(temp);
            }

            List<String> reverseStrings = Utils.reverseList(searchitems);
            searchView.setSuggestionsAdapter(new searchAdapter(this, cursor, reverseStrings, searchView));
        }
    }

    /**
     * Like loadHistory, but keeps only entries containing the query; "水" keeps every entry with
     * that character.
     */
    private void loadMatch(String query) {
        if (searchitems.size() > 0) {
            String columns[] = new String[] { "_id", "text" };
            Object[] temp = new Object[] { 0, "default" };

            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < searchitems.size(); i++) {
                temp[0] = i;
                temp[1] = searchitems.get(i);
                if (temp[1].toString().contains(query)) {
                    cursor.addRow(temp);
                }
            }
            searchView.setSuggestionsAdapter(new searchAdapter(this, cursor,null, searchView));
        }
    }

    /**
     * Collects the chosen kanji and its words in the background, then opens KanjiDetailActivity
     * with them.
     */
    public class KanjiDetailLoader extends AsyncTask<Integer, Void, Void> {
        ArrayList<KanjiModel> kList = new ArrayList<KanjiModel>();
        ArrayList<KanjiWordModel> kWordList = new ArrayList<KanjiWordModel>();
        ArrayList<KanjiSentenceModel> kSentenceList = new ArrayList<KanjiSentenceModel>();
        int kanjiUni;
        int kanjipos;

        /**
         * kanjipos receives the kanji's id, which doInBackground treats as a 1-based position: id
         * 1 selects kanjiList element 0.
         */
        public KanjiDetailLoader(int kanjipos,int kanjiUni){
            this.kanjiUni =kanjiUni;
            this.kanjipos = kanjipos;
        }

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Integer... params) {
            kList.add(kanjiList.get(kanjipos -1));

            // A linear scan over every word entry, keeping those whose uni equals the chosen
            // kanji's.
            for (KanjiWordModel row: kanjiWordList){
                if(row.getUni() == kanjiUni){
                    kWordList.add(row);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Intent intent = new Intent(getApplicationContext(),KanjiDetailActivity.class);
            // Both lists travel as Serializable extras; CLEAR_TOP with SINGLE_TOP reuses a detail
            // screen already in the task, clearing screens above it, instead of creating another.
            intent.putExtra("KANJIDETAIL",kList);
            intent.putExtra("KANJIWORDS",kWordList);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);

            progress.setVisibility(View.GONE);

            // Opening a result records the current query in history, as submitting it would.
            String query = searchView.getQuery().toString();

            if(query.length()>0){
                setSearchHistroy(searchitems,query);
            }
        }
    }

    /**
     * Forwards local broadcasts to handleMessage; registered in onCreate with the
     * gridspan-change-event filter.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleMessage(context, intent);

        }
    };

    /**
     * A span change rebuilds the layout manager and reloads only in grid mode with the kanji list
     * shown; in list mode the broadcast is ignored.
     */
    private void handleMessage(Context context, Intent intent){
        Bundle extras = intent.getExtras();

        if (intent.getAction().equals("gridspan-change-event")){
            // Take action based on the received message
            if(isChar){
                if (isGrid){
                    String d = Integer.toString(getResources().getInteger(R.integer.grid_span_count));
                    gridspancount = Integer.parseInt(mPrefs.getString(getString(R.string.setting_gridspancount_key), d));
                    mLayoutManager = new GridLayoutManager(this, gridspancount);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    loadKanjiList(ACTION_STATE);
                }
            }
        }
    }
}
