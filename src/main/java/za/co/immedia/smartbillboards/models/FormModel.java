/*
 * Pairs a form option's id with the answer chosen for it; lists of these are posted as JSON.
 */
package za.co.immedia.smartbillboards.models;

/**
 * One answer sent to a billboard's API: the form option's id and the chosen value.
 */
public class FormModel {
    public String id;
    public String value;

    public FormModel(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
