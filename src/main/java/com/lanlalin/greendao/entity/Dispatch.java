/*
 * Plain JSON-bound holder: each SerializedName maps a short wire key to a public field, so Gson
 * reads and writes these fields under the annotated keys rather than the field names.
 */
package com.lanlalin.greendao.entity;

import com.google.gson.annotations.SerializedName;

public class Dispatch {

    @SerializedName("mname")
    public String mapName;
    @SerializedName("mid")
    public String mapId;
    @SerializedName("downurl")
    public String mapUrl;
    @SerializedName("croomid")
    public String chatRoomId;
    @SerializedName("gaddr")
    public String gAddr;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public int code;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("region")
    public String region;
    @SerializedName("signature")
    public String signature;
    @SerializedName("dispUrl")
    public String dispUrl;
}
