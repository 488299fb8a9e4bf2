package com.britelix.scms.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A breakdown reason a complaint can name; its id is sent as dt_error_id.
 */
public class ReasonItem {

    @SerializedName("id")
    private int id;

    @SerializedName("error_type")
    private String errorType;

    public int getId() {
        return id;
    }

    public String getErrorType() {
        return errorType;
    }
}
