package com.britelix.scms.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rooftop sites of the logged-in user. Callers read it both through the getters and as Kotlin
 * properties.
 */
public class GetAllSitesRespp {

    @SerializedName("data")
    private List<GetSiteItemm> data;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public List<GetSiteItemm> getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
