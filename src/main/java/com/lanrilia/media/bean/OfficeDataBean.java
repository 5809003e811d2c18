/*
 * Gson fills each item from one element of a list answer's data array, matching JSON keys to field
 * names. Only the fields that endpoint sends are set; the rest stay null, and planId stays 0.
 */
package com.lanrilia.media.bean;

/**
 * One list item: a course or video (material*), a VIP plan (plan*, prices) or a VIP benefit (content).
 */
public class OfficeDataBean {
    private String materialName;
    private String materialCover;
    private String materialContent;
    private String materialClickVolume;
    private int planId;
    private String planName;
    private String planDescription;
    /**
     * Prices arrive as strings and are returned unparsed, so any arithmetic needs conversion by
     * the caller.
     */
    private String actualPrice;
    private String proposedPrice;
    private String content;

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialCover() {
        return materialCover;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public String getMaterialClickVolume() {
        return materialClickVolume;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getProposedPrice() {
        return proposedPrice;
    }

    public String getContent() {
        return content;
    }
}
