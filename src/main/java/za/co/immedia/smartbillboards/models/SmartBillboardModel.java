/*
 * Plain data holder for one billboard card, with public fields and no logic; whatever reads it
 * decides how billboardType, formOptions and url are used.
 */
package za.co.immedia.smartbillboards.models;

import java.util.List;

import za.co.immedia.helperkit.model.FormOptions;

/**
 * One billboard card: its type, colours, form (poll or survey questions), the API that takes its
 * answers (apiUrl) and the link its card opens: audio, phone number, video or web page (url).
 */
public class SmartBillboardModel {

    public enum BillboardType { AUDIO, PHONE, POLL, SURVEY, VIDEO, URL }

    public String id;
    public BillboardType billboardType;
    public List<FormOptions> formOptions;
    public String primaryColorHex;
    public String secondaryColorHex;
    public String tertiaryColorHex;
    public String apiUrl;
    public String url;
}
