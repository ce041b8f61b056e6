/*
 * Shows the details of one kanji passed in through intent extras: character, radical, strokes, on
 * and kun readings, JLPT level, meaning and codepoint, plus word and sentence lists in two
 * RecyclerViews. loadView runs on every onResume. It fills the views, creates a TextToSpeech
 * engine that onPause shuts down, and starts two background jobs: one fetches a stroke-order SVG
 * shown inline, the other reads matching sentences from a bundled CSV asset. Tapping the big
 * character fetches an animated SVG into a dialog. Tapping readings or sentences speaks them, and
 * a long press or item tap copies text. A visit counter in default SharedPreferences decides when
 * onDestroy shows an interstitial ad.
 */
package com.garvevik.kanjidictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONException;
import com.garvevik.kanjidictionary.adapter.KanjiSentenceAdapter;
import com.garvevik.kanjidictionary.adapter.KanjiWordsAdapter;
import com.garvevik.kanjidictionary.classes.KanjiModel;
import com.garvevik.kanjidictionary.classes.KanjiSentenceModel;
import com.garvevik.kanjidictionary.classes.KanjiWordModel;
import com.garvevik.kanjidictionary.utils.AsyncTaskExecutor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KanjiDetailActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, WordItemClickListener, SentenceItemClickListener {

    private TextView txtKanjiRadical, txtKanjiStrokes, txtKanjiOn, txtKanjiKun, txtKanjiJLPT, txtKanjiMeaning, txtKanjiUnicdoe, txtExampleSentence;
    private TextView txtKanjiChar;
    private String unicodeInfo, unicodeInfo_sc;
    private CheckBox chkFav;
    private ProgressBar progress;
    private RecyclerView wRecyclerView, sRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    private KanjiWordsAdapter wAdapter;
    private KanjiSentenceAdapter sAdapter;
    private KanjiSentenceLoader kanjiSentenceLoader;
    private ImageView svgViewer;

    /**
     * Recreated in each loadView and shut down in onPause, so a usable engine exists only between
     * resume and pause.
     */
    TextToSpeech ttobj;
    /**
     * Starts true and is set false only when onInit finds Japanese data missing or unsupported;
     * every speak path checks it first.
     */
    Boolean TTSAvailable = true;

    Context mContext;
    private int hkcharIdx;
    public static boolean isGrid;
    private long lastClickMillis;
    /**
     * Decimal codepoint of the shown kanji, set in loadView; both SVG URLs are built from it.
     */
    private int unicodeSvg;
    private static final String TAG = "KanjiDictDEBUG";
    /**
     * Intent extra keys; the KANJIDETAIL list's first element is the kanji shown, and KANJIWORDS
     * carries its word list.
     */
    public static final String KANJIDETAIL = "KANJIDETAIL";
    public static final String KANJIWORDS = "KANJIWORDS";
    public static final String KANJISENTENCES = "KANJISENTENCES";
    List<KanjiModel> kanjiDetailList;
    List<KanjiWordModel> kanjiWordList;
    /**
     * Assigned on the sentence loader's background thread and read in its onPostExecute, which
     * runs after doInBackground on the main thread.
     */
    List<KanjiSentenceModel> kanjiSentenceList;
    /**
     * Null until a load succeeds and reset to null on failure; onDestroy shows the ad only when
     * this is set.
     */
    private InterstitialAd mInterstitialAd;

    AlertDialog.Builder builder;
    AlertDialog dialog;
    WebView svgwv;

    /**
     * Assigned only in getHitcount, so saveHitcount relies on getHitcount having run first, as it
     * does in onDestroy.
     */
    SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the layout inflated next.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kanjidetail);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        mContext = getApplicationContext();

        txtKanjiChar = findViewById(R.id.bigKanjiCharDetail);
        txtKanjiJLPT = findViewById(R.id.textViewkanjiJLPYinDetail);
        txtKanjiRadical = findViewById(R.id.textViewkanjiRadinDetail);
        txtKanjiStrokes = findViewById(R.id.textViewkanjiStkinDetail);
        txtKanjiOn = findViewById(R.id.textViewkanjiOninDetail);
        txtKanjiKun = findViewById(R.id.textViewkanjiKuninDetail);
        txtKanjiUnicdoe = findViewById(R.id.textViewkanjiUnicodeinDetail);
        txtKanjiMeaning = findViewById(R.id.textViewKaniMeanininDetail);
        txtExampleSentence = findViewById(R.id.textViewExampleLabel);

        //favorites
        chkFav = findViewById(R.id.chkDetailKanjiStar);
        chkFav.setOnClickListener(this::onClick);

        //words
        wRecyclerView = findViewById(R.id.kanjiDetailWordRecyclerView);

        //use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        wRecyclerView.setLayoutManager(mLayoutManager);
        // Item changes never resize the RecyclerView itself, which lets it skip relayout when the
        // adapter is set.
        wRecyclerView.setHasFixedSize(true);
        wRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        //sentences
        sRecyclerView = findViewById(R.id.kanjiDetailSentenceRecyclerView);
        RecyclerView.LayoutManager sLayoutManager = new LinearLayoutManager(this);
        sRecyclerView.setLayoutManager(sLayoutManager);
        sRecyclerView.setHasFixedSize(true);
        sRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        AdView mAdView = findViewById(R.id.adViewDeatail);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // While this screen is in front, the hardware volume keys adjust the media stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AdRequest interRequest = new AdRequest.Builder().build();

        // The ad loads asynchronously. If it hasn't arrived by onDestroy, that visit shows
        // nothing.
        InterstitialAd.load(KanjiDetailActivity.this,
                getString(R.string.fullscreen_ad_unit_id01),
                interRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

    }

    // ===========================================================
    // Overridden Lifecycle Methods
    // ===========================================================
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The intent is re-read on every resume, so views, listeners, TTS and both background
        // loads are rebuilt after each pause.
        loadView();

        super.onResume();
    }

    @Override
    public void onPause() {
        // ttobj is null until the first loadView. A shut-down engine can't speak again, so the
        // next resume creates a new one.
        if(ttobj !=null) {
            ttobj.stop();
            ttobj.shutdown();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This call also assigns mPrefs, which saveHitcount below needs.
        int hitcount = getHitcount();
        // show the interstitial ad on every fifth visit
        if (mInterstitialAd != null && hitcount % 5 == 0) {
            mInterstitialAd.show(this);
        }
        hitcount++;
        saveHitcount(hitcount);
        super.onDestroy();
    }

    /**
     * Values above 100 are stored as 1, keeping the counter in 1..100. For example, after the ad
     * at 100 the count 101 is saved as 1.
     */
    private void saveHitcount(int hit) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (hit > 100) {
            editor.putInt("hitcount", 1);
        } else {
            editor.putInt("hitcount", hit);
        }
        editor.apply();
    }

    private int getHitcount() {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(KanjiDetailActivity.this);
        if (mPrefs != null) {
            // Defaults to 3 when nothing has been saved yet.
            return mPrefs.getInt("hitcount", 3);

        } else {
            return 3;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the big character reacts, but true is returned for every view, so a long press
        // never also fires a click.
        if(v==txtKanjiChar) {
            String kanjiChar = txtKanjiChar.getText().toString();

            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", kanjiChar);
            clipboard.setPrimaryClip(clip);

            //notify user that the text has been copied
            Toast.makeText(
                    getApplicationContext(),
                    "\"" + kanjiChar + "\" " + getString(R.string.copiedtoclipboard),
                    Toast.LENGTH_SHORT
            ).show();
        }
        return true;
    }

    // ===========================================================
    // Listener Methods
    // ===========================================================
    @Override
    public void onClick(View v) {
        if (v == txtKanjiChar) {
            // The file name is the decimal codepoint, e.g. codepoint 26085 gives
            // ".../animatedsvg/26085.svg"; the download runs off the main thread.
            String KanjiSvgUrl = "https://raw.githubusercontent.com/example-user/kanjisvg/main/animatedsvg/" + String.valueOf(unicodeSvg) + ".svg";
            new ReadSvgFile().executeAsync(KanjiSvgUrl);

        } else if (v == chkFav) {
            KanjiModel favKanji = kanjiDetailList.get(0);
            if (favKanji == null) {
                //skip
            } else {
                // By the time the click listener runs, isChecked already holds the new state.
                // Favorites are keyed by the codepoint as a decimal string.
                if (chkFav.isChecked()) {
                    FavoriteList.add(String.valueOf(favKanji.getUni()));
                } else {
                    FavoriteList.remove(String.valueOf(favKanji.getUni()));
                }
            }

        } else if (v == txtKanjiOn) {
            if (TTSAvailable) {
                speakJapanese(txtKanjiOn.getText().toString());
            }

        } else if (v == txtKanjiKun) {
            if (TTSAvailable) {
                speakJapanese(txtKanjiKun.getText().toString());
            }

        }
    }

    private void speakJapanese(String text) {
        // Only the part before the first ";" is spoken.
        if (text.contains(";")) {
            String[] sounds = text.split(";");
            text = sounds[0];
        }
        // Periods are removed only when the text contains the ideographic comma "、".
        if (text.contains("、")) {
            text = text.replaceAll("\\.", "");
        }
        // Each space-separated piece is queued with QUEUE_ADD so they play in order after any
        // current speech; "ニチ ジツ;x" speaks "ニチ" then "ジツ".
        String[] temp = text.split(" ");
        for (int i = 0; i < temp.length; i++) {
            Log.e(TAG, "Speak Japanese: " + temp[i]);
            ttobj.speak(temp[i], TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    @Override
    public void onWordItemClick(KanjiWordModel clickedItem, int clickedIndex) {
        // The word entry, not its reading, goes to the clipboard; reading taps go to
        // onWordReadingClick instead.
        String jpMeaning = clickedItem.getEntry();

        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", jpMeaning);
        clipboard.setPrimaryClip(clip);

        //notify user that the text has been copied
        Toast.makeText(
                getApplicationContext(),
                "\"" + jpMeaning + "\" " + getString(R.string.copiedtoclipboard),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void onWordReadingClick(KanjiWordModel clickedItem, int clickedIndex) {
        if (TTSAvailable) {
            speakJapanese(clickedItem.getReading());
        }
    }

    private void loadView() {
        //prepare the kanji detail view
        kanjiDetailList = (ArrayList) getIntent().getSerializableExtra(KANJIDETAIL);

        //prepare the kanji word view
        kanjiWordList = (ArrayList) getIntent().getSerializableExtra(KANJIWORDS);

        KanjiModel kanjiBundle = kanjiDetailList.get(0);
        String  kanjiCharacter = kanjiBundle.getKanji();

        txtKanjiChar.setText(kanjiCharacter);
        // Listeners are set here rather than in onCreate, so they are reattached on every resume
        // along with the texts.
        txtKanjiChar.setOnLongClickListener(KanjiDetailActivity.this::onLongClick);
        txtKanjiChar.setOnClickListener(KanjiDetailActivity.this::onClick);
        txtKanjiRadical.setText(kanjiBundle.getRad());
        txtKanjiStrokes.setText(kanjiBundle.getStk());
        txtKanjiOn.setText(kanjiBundle.getOn());
        txtKanjiOn.setOnClickListener(KanjiDetailActivity.this::onClick);
        txtKanjiKun.setText(kanjiBundle.getKun());
        txtKanjiKun.setOnClickListener(KanjiDetailActivity.this::onClick);
        txtKanjiJLPT.setText(kanjiBundle.getJlpt());
        txtKanjiMeaning.setText(kanjiBundle.getEng());
        txtKanjiUnicdoe.setText(String.valueOf(kanjiBundle.getUni()));
        // The checkbox is refreshed from FavoriteList on each resume, so changes made on other
        // screens show up.
        chkFav.setChecked(FavoriteList.isFavorite(String.valueOf(kanjiBundle
            .getUni())));

        unicodeSvg = kanjiBundle.getUni();

        // The thread only posts back to the UI thread, where the adapter is built and attached. An
        // empty word list leaves the recycler without an adapter.
        if (kanjiWordList.size() > 0) {
            //load the word recycler
            Thread s = new Thread(new Runnable() {
                @Override
                public void run() {
                    KanjiDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wAdapter = new KanjiWordsAdapter(getApplicationContext(), kanjiWordList);

                            wRecyclerView.setAdapter(wAdapter);

                            wAdapter.setOnItemClickListener(KanjiDetailActivity.this);
                        }
                    });
                }
            });
            s.start();
        }

        // The engine package is named explicitly. onInit arrives later, and until then
        // TTSAvailable keeps its previous value.
        ttobj = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // On ERROR nothing changes, so TTSAvailable stays as it was.
                        if (status != TextToSpeech.ERROR) {
                            int res= ttobj.setLanguage(Locale.JAPAN);
                            // Without Japanese voice data, speech is disabled and the compound
                            // drawables are cleared from both reading views.
                            if(res==TextToSpeech.LANG_MISSING_DATA || res==TextToSpeech.LANG_NOT_SUPPORTED){
                                TTSAvailable = false;
                                txtKanjiOn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                txtKanjiKun.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            } else {
                                TTSAvailable = true;
                            }
                        }
                    }
                }, "com.google.android.tts");


        // The stroke-order SVG uses the same codepoint naming as the animated one, but it is shown
        // inline by displaySVGStrokes rather than in a dialog.
        String KanjiSvgStrokesUrl = "https://raw.githubusercontent.com/example-user/kanjisvg/main/strokes/" + String.valueOf(unicodeSvg) + ".svg";
        new ReadSvgStrokesFile().executeAsync(KanjiSvgStrokesUrl);

        //load kanjiSentence
        loadKanjiSentence(1);

    }

    private void countdownthreesec() {
        new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
            }

        }.start();
    }

    /**
     * Wraps the SVG in a minimal UTF-8 HTML page, loads it into a WebView inside a new dialog and
     * shows it. The Replay button reloads the page, which renders it again from the start.
     */
    private void displaySVGFile(String SVG) {

        builder = new AlertDialog.Builder(KanjiDetailActivity.this);
        dialog = builder.create();

        //webVIEW
        String head = "<html><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width'></head><body>";
        String mimeType = "text/html; charset=UTF-8";

        // Base64 encoding with the "base64" encoding argument keeps loadData from misreading '#'
        // and '%' characters in raw markup.
        String base64svg = Base64.encodeToString((head + SVG + "</body></html>").getBytes(), Base64.DEFAULT);

        View dialogView = KanjiDetailActivity.this.getLayoutInflater().inflate(R.layout.svgviewer, null);

        // Get WebView object from xml
        svgwv = dialogView.findViewById(R.id.svgWebView);
        svgwv.setVerticalScrollBarEnabled(false);
        // A 1% initial scale combined with overview mode and a wide viewport makes the page zoom
        // out to fit its content width.
        svgwv.setInitialScale(1);
        svgwv.getSettings().setLoadWithOverviewMode(true);
        svgwv.getSettings().setUseWideViewPort(true);
        String encoding = "base64";

        svgwv.loadData(base64svg, mimeType, encoding);
        dialog.setView(dialogView);
        // The title feature is requested before show(), because window features must be set before
        // the dialog's content is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button btn = dialogView.findViewById(R.id.buttonSvgReplay);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                svgwv.reload();
            }
        });
        dialog.show();
    }


    /**
     * Builds the same HTML wrapper as displaySVGFile, but loads it into the svgWebViewer view in
     * the activity layout. The shared svgwv field is reassigned to point at that view.
     */
    private void displaySVGStrokes(String SVG) {
        //webVIEW
        String head = "<html><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width'></head><body>";
        String mimeType = "text/html; charset=UTF-8";

        String base64svg = Base64.encodeToString((head + SVG + "</body></html>").getBytes(), Base64.DEFAULT);

        View dialogView = KanjiDetailActivity.this.getLayoutInflater().inflate(R.layout.svgviewer, null);

        // Get WebView object from the activity layout
        svgwv = findViewById(R.id.svgWebViewer);
        svgwv.getSettings().setLoadWithOverviewMode(true);
        svgwv.getSettings().setUseWideViewPort(true);
        String encoding = "base64";

        svgwv.loadData(base64svg, mimeType, encoding);

        // Reloading straight after loadData renders the freshly loaded page again.
        svgwv.reload();

    }

    @Override
    public void onSentenceItemClick(KanjiSentenceModel clickedItem, int clickedIndex) {
        // The sentence is copied to the clipboard and also spoken when TTS is available.
        String jpSentence = clickedItem.getJp();

        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", jpSentence);
        clipboard.setPrimaryClip(clip);

        //notify user that the text has been copied
        Toast.makeText(
                getApplicationContext(),
                "\"" + jpSentence + "\" " + getString(R.string.copiedtoclipboard),
                Toast.LENGTH_SHORT
        ).show();

        if (TTSAvailable) {
            speakJapanese(clickedItem.getJp());
        }
    }

    /**
     * A new loader is created on each call, since an AsyncTask instance can run only once. The
     * integer is passed through, but doInBackground takes the kanji from kanjiDetailList.
     */
    private void loadKanjiSentence(int i) {
        kanjiSentenceLoader = new KanjiSentenceLoader();
        kanjiSentenceLoader.execute(i);
    }

    private void loadKanjiList(int i) {


    }

    // ===========================================================
    // Methods
    // ===========================================================
    private class ReadSvgStrokesFile extends AsyncTaskExecutor<String> {
        /**
         * Filled on the background thread and read in onPostExecute. On failure it is replaced by
         * the svg_error string, discarding any partial text.
         */
        String result = "";

        @Override
        protected Void doInBackground(String... params) {
            // A parameter equal to "empty.svg", in any case, yields the error string without
            // touching the network.
            if (params[0].equalsIgnoreCase("empty.svg")) {
                result = getResources().getString(R.string.svg_error);
            } else {
                try {
                    URL url = new URL(params[0]);
                    // Lines are joined with no separator, so the SVG arrives as a single line.
                    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                    String str;
                    // If "str" is not null...
                    try {
                        while ((str = in.readLine()) != null) {
                            result = result + str;
                        }
                    } finally {
                        in.close();
                    }

                } catch (IOException e) {
                    result = getResources().getString(R.string.svg_error);
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute() {
            // Skips the display when the activity is finishing, so no web view of a closing screen
            // is touched.
            if (!isFinishing()) {
                displaySVGStrokes(result);
            }
        }
    }

    /**
     * Same download as ReadSvgStrokesFile, but shown in a dialog. MalformedURLException,
     * FileNotFoundException and any other IOException all produce the svg_error string.
     */
    private class ReadSvgFile extends AsyncTaskExecutor<String> {
        String result = "";

        @Override
        protected Void doInBackground(String... params) {
            if (params[0].equalsIgnoreCase("empty.svg")) {
                result = getResources().getString(R.string.svg_error);
            } else {
                try {
                    URL url = new URL(params[0]);
                    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                    String str;
                    // If "str" is not null...
                    try {
                        while ((str = in.readLine()) != null) {
                            result = result + str;
                        }
                    } finally {
                        in.close();
                    }


                } catch (MalformedURLException e) {
                    result = getResources().getString(R.string.svg_error);
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    result = getResources().getString(R.string.svg_error);
                    e.printStackTrace();
                } catch (IOException e) {
                    result = getResources().getString(R.string.svg_error);
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute() {
            if (!isFinishing()) {
                displaySVGFile(result);
            }
        }
    }

    /**
     * Reads the sentences for the shown kanji from the CSV asset in the background, then shows
     * them in sRecyclerView on the main thread.
     */
    private class KanjiSentenceLoader extends AsyncTask<Integer, Void, Void> {
        String KanjiSentencesJson = null;
        ArrayList<KanjiSentenceModel> sSentenceList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            KanjiSentencesJson = null;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            KanjiSentencesJsonResponseLazyJson LazyObj = new KanjiSentencesJsonResponseLazyJson();
            // Filters the asset by the shown kanji's codepoint.
            kanjiSentenceList = LazyObj.parseCSV(mContext, "sentence.csv", kanjiDetailList.get(0).getUni());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                KanjiModel kanjiBundle = kanjiDetailList.get(0);

                // An empty result hides the example-sentence label. INVISIBLE keeps its space in
                // the layout.
                if (kanjiSentenceList.size() > 0) {
                    //load the sentence recycler
                    Thread s = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The extra thread only posts to the UI thread, so the adapter is
                            // still created and attached on the main thread.
                            KanjiDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //load sentence adapter
                                    sAdapter = new KanjiSentenceAdapter(getApplicationContext(), kanjiSentenceList);

                                    //each data item is just a sentence in this case
                                    sRecyclerView.setAdapter(sAdapter);

                                    sAdapter.setOnItemClickListener(KanjiDetailActivity.this);
                                }
                            });
                        }
                    });
                    s.start();
                } else {
                    txtExampleSentence.setVisibility(View.INVISIBLE);
                }
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
