/*
 * Serializable record for an app entry: an id, a name, an app version, a JSON version and a JSON
 * URL, each with a getter and setter. The full constructor sets all five fields, while the shorter
 * ones leave the rest null until the setters fill them. hashCode mixes every field but the URL.
 */
package com.garvevik.kanjidictionary.classes;

import java.io.Serializable;
import java.util.Objects;

public class AppModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps data serialized earlier readable after the class is
     * recompiled; changing it makes such data fail to deserialize.
     */
    private static final long serialVersionUID = -45636927448216551L;

    private String _id;
    private String AppName;
    private String AppVersion;
    private String JsonVersion;
    private String JsonUrl;

    public AppModel(String ID, String AppName, String AppVersion, String JsonVersion, String JsonUrl) {
        this._id = ID;
        this.AppName = AppName;
        this.AppVersion = AppVersion;
        this.JsonVersion = JsonVersion;
        this.JsonUrl = JsonUrl;
    }

    public AppModel(String ID, String AppName) {
        this._id = ID;
        this.AppName = AppName;
    }

    public AppModel(String AppName) {
        this.AppName = AppName;
    }

    /**
     * With every field null the result is ((54 * 3) * 4) * 5 = 3240, so all objects built by
     * AppModel(String) with a null name share that hash.
     */
    @Override
    public int hashCode() {
        // A null field, as the two shorter constructors leave, counts as 0. JsonUrl does not
        // affect the hash.
        return (((54 + Objects.hashCode(_id)) * 3 + Objects.hashCode(AppName)) * 4 + Objects.hashCode(AppVersion)) * 5 + Objects.hashCode(JsonVersion);
    }

    public String getAppName() {
        return AppName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getID() {
        return this._id;
    }

    public String getJsonUrl() {
        return JsonUrl;
    }

    public String getJsonVersion() {
        return JsonVersion;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public void setAppVersion(String AppVersion) {
        this.AppVersion = AppVersion;
    }

    public void setID(String ID) {
        this._id = ID;
    }

    public void setJsonUrl(String JsonUrl) {
        this.JsonUrl = JsonUrl;
    }

    public void setJsonVersion(String JsonVersion) {
        this.JsonVersion = JsonVersion;
    }
}
