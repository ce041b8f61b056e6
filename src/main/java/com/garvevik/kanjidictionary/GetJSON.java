/*
 * Fetches the same remote app status document as FastJsonGet but parses it with org.json. The HTTP
 * stream from DownloadManager is read line by line into one string and closed in a finally block.
 * The string is then parsed as a single JSONObject, and five of its string fields become one
 * AppModel. Because org.json getString throws JSONException when a key is absent, that exception
 * is declared alongside the network ones.
 */
package com.garvevik.kanjidictionary;

import com.garvevik.kanjidictionary.classes.AppModel;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get the app status
 * <p>
 * Json structure
 */

public class GetJSON {
    private static final String TAG = "GetJSON";

    private static final String URL_KANJI_JSON = "http://www.mediafire.com/file/nbs7ex95r2x2wco/hkchars.json/file";

    private static final String JSON_LINK = "http://www.mediafire.com/file/nvdfgou7dhtdbf5/hkcharstatus.json/file";
    private static final String HTTP_HOST = "http://www.mediafire.com";

    public static List<AppModel> getAppJsonStatus()
            throws BadGatewayException, GatewayTimeoutException,
            ServerErrorException, IOException, PatternSyntaxException, JSONException {
        List<AppModel> appModelList = new ArrayList<AppModel>();

        //json loading
        InputStream is = DownloadManager.getStreamHttpGETRequest(JSON_LINK);// get text file
        // A null stream is reported as ServerErrorException before a reader is built.
        if (is == null) {
            //exit json read
            throw new ServerErrorException();
        }
        // Each line loses its terminator in readLine, and the loop below appends "\n" back so the
        // text reaches the parser with its line breaks.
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
        JSONObject jsonObjectTotal = new JSONObject(sb.toString());

        // If any of the five keys is missing, getString throws JSONException, so no AppModel is
        // built from partial data.
        appModelList.add(new AppModel(jsonObjectTotal.getString("id"), jsonObjectTotal.getString("appname"), jsonObjectTotal.getString("appversion"), jsonObjectTotal.getString("jsonversion"), jsonObjectTotal.getString("jsonurl")));


        // On success the list always holds exactly one element.
        return appModelList;
    }
}
