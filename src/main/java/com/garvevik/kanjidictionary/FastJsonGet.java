/*
 * Loads an app status record and the kanji list as JSON with the fastjson parser. getAppJsonStatus
 * fetches a remote status document over HTTP through DownloadManager, reads it into one string
 * line by line, parses it as a single object and wraps five of its string fields in one AppModel.
 * getKanjiJson reads the bundled asset kanji.json in the same way, parses it as an array and
 * builds one KanjiModel per element. Both methods are static and share no state.
 */
package com.garvevik.kanjidictionary;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvevik.kanjidictionary.classes.AppModel;
import com.garvevik.kanjidictionary.classes.KanjiModel;
import com.garvevik.kanjidictionary.exceptions.BadGatewayException;
import com.garvevik.kanjidictionary.exceptions.GatewayTimeoutException;
import com.garvevik.kanjidictionary.exceptions.ServerErrorException;
import com.garvevik.kanjidictionary.network.DownloadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * Get All data kanji
 * <p>
 * Json structure
 * Use FastJson library class
 *
 * @noinspection ALL
 */

public class FastJsonGet {
    private static final String TAG = "GetJSON";

    private static final String URL_KANJI_JSON = "http://www.mediafire.com/file/nbs7ex95r2x2wco/hkchars.json/file";

    private static final String JSON_LINK = "http://www.mediafire.com/file/nvdfgou7dhtdbf5/hkcharstatus.json/file";
    private static final String HTTP_HOST = "http://www.mediafire.com";

    public static List<AppModel> getAppJsonStatus()
            throws BadGatewayException, GatewayTimeoutException,
            ServerErrorException, IOException, PatternSyntaxException {
        List<AppModel> appModelList = new ArrayList<AppModel>();

        //json loading
        InputStream is = DownloadManager.getStreamHttpGETRequest(JSON_LINK);// get text file
        // A null stream from the download is reported as ServerErrorException before any reading
        // starts.
        if (is == null) {
            //exit json read
            throw new ServerErrorException();
        }
        // readLine strips line terminators, so appending "\n" below restores the breaks, turning
        // any "\r\n" into "\n" without changing the parsed JSON.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8192);//InputStream in, String charsetName, int bufferSize
        StringBuilder sb = new StringBuilder();
        String line = null;

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } finally {
            // Closed also when reading fails, which releases the connection.
            is.close();
        }

        //get json from string to JSONObject
        JSONObject jsonObjectTotal = JSONObject.parseObject(sb.toString());

        // Exactly one AppModel is added, so on success the returned list always has size one.
        appModelList.add(new AppModel(jsonObjectTotal.getString("id"), jsonObjectTotal.getString("appname"),
                jsonObjectTotal.getString("appversion"), jsonObjectTotal.getString("jsonversion"),
                jsonObjectTotal.getString("jsonurl")));

        return appModelList;
    }

    public static List<KanjiModel> getKanjiJson(Context context)
            throws BadGatewayException, GatewayTimeoutException,
            ServerErrorException, IOException, PatternSyntaxException {
        List<KanjiModel> kanjiModelList = new ArrayList<KanjiModel>();

        //json loading
        InputStream is = context.getAssets().open("kanji.json");// get text file
        if (is == null) {
            //exit json read
            throw new ServerErrorException();
        }
        // A 1 MB buffer is used here, against 8 KB for the status document, because the whole
        // kanji list is read from this one asset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 1048576);//InputStream in, String charsetName, int bufferSize
        StringBuilder sb = new StringBuilder();
        String line = null;

        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }
        is.close();
        //get json from string to JSONArray
        JSONArray jsonOArr = JSONObject.parseArray(sb.toString());
        // Elements are visited in index order, so the list keeps the order of the JSON array.
        for (int i = 0; i < jsonOArr.size(); i++) {
            JSONObject jsonObject = jsonOArr.getJSONObject(i);
            KanjiModel kanjiModel;
            // Only id and uni are read as Integer; every other field is passed on as a String.
            kanjiModel = new KanjiModel
                    (jsonObject.getInteger("id"), jsonObject.getString("kanji"),
                            jsonObject.getString("rad"), jsonObject.getString("rstk"),
                            jsonObject.getString("stk"), jsonObject.getString("jlpt"),
                            jsonObject.getString("eng"), jsonObject.getString("kun"),
                            jsonObject.getString("on"), jsonObject.getInteger("uni"),
                            jsonObject.getString("utf8"), jsonObject.getString("grade"),
                            jsonObject.getString("kunmp3"), jsonObject.getString("onmp3"));
            kanjiModelList.add(kanjiModel);
        }

        return kanjiModelList;
    }
}
