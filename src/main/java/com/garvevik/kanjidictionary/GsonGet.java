/*
 * Downloads a status JSON document over HTTP GET through DownloadManager and reads it fully as
 * UTF-8 text. It then parses the text with fastjson and copies five string fields of the root
 * object into one AppModel. That model is returned as the only element of a list. A null stream is
 * reported as ServerErrorException, and read or parse failures propagate to the caller.
 */
package com.garvevik.kanjidictionary;

import com.alibaba.fastjson.JSONObject;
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

public class GsonGet {
    private static final String TAG = "GetJSON";
    private static final String HTTP_HOST = "https://www.mediafire.com";
    private static final String URL_KANJI_JSON = "https://www.mediafire.com/file/nbs7ex95r2x2wco/hkchars.json/file";
    private static final String JSON_LINK = "https://www.mediafire.com/file/nvdfgou7dhtdbf5/hkcharstatus.json/file";

    /*------------------------
    * App's status in JSON file
    *-------------------------*/
    public static List<AppModel> getAppJsonStatus() throws BadGatewayException, GatewayTimeoutException, ServerErrorException, IOException, PatternSyntaxException {

        List<AppModel> appModelList = new ArrayList<>();

        //retrieve the JSON file
        InputStream inputStream = DownloadManager.getStreamHttpGETRequest(JSON_LINK);

        // A null stream becomes ServerErrorException, so callers never get an empty list for an
        // unreachable file.
        if (inputStream == null) {
            throw new ServerErrorException();
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8192);
        StringBuilder sb = new StringBuilder();

        String buff;

        //read the JSON response line by line
        try {
            while ((buff = reader.readLine()) != null) {
                // readLine strips line terminators, so "\n" is appended to keep the lines apart in
                // the buffered text.
                sb.append(buff + "\n");
            }
        } finally {
            // Only the raw stream is closed, also when reading fails.
            inputStream.close();
        }

        //get version jsons
        JSONObject rootObj = JSONObject.parseObject(sb.toString());

        // Only these five root keys are read; any other fields in the document are ignored.
        AppModel statusJson = new AppModel(rootObj.getString("id"), rootObj.getString("appname"), rootObj.getString("appversion"), rootObj.getString("jsonversion"), rootObj.getString("jsonurl"));

        // On success the list always holds exactly one model.
        appModelList.add(statusJson);

        return appModelList;
    }
}
