package com.britelix.scms.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every breakdown reason. Callers read it both through the getters and as Kotlin properties.
 */
public class GetAllReasonsResp {

    @SerializedName("data")
    private List<ReasonItem> data;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public List<ReasonItem> getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
