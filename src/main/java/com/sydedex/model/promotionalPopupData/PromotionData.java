/*
 * Gson target for a promotion push: its pages in data, null when that key is missing.
 */
package com.sydedex.model.promotionalPopupData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The pages of a promotion that a chat push brings.
 */
public class PromotionData {

    @SerializedName("data")
    private ArrayList<Datum> data;

    public ArrayList<Datum> getData() {
        return data;
    }
}
