package com.britelix.scms.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a new complaint; the message is shown either way. Callers read it both through
 * the getters and as Kotlin properties.
 */
public class AddNewComplaintResp {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
