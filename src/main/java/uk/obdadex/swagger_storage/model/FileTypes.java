/*
 * Lists the file categories, each carrying the exact text Gson uses for it in JSON.
 */
package uk.obdadex.swagger_storage.model;

import com.google.gson.annotations.SerializedName;

public enum FileTypes {

    @SerializedName("Tasks")
    TASKS("Tasks"),

    @SerializedName("Devices")
    DEVICES("Devices"),

    @SerializedName("Photoset")
    PHOTOSET("Photoset"),

    @SerializedName("Goods")
    GOODS("Goods"),

    @SerializedName("Logs")
    LOGS("Logs"),

    @SerializedName("Collage")
    COLLAGE("Collage"),

    @SerializedName("Xlsx")
    XLSX("Xlsx"),

    @SerializedName("Assistant")
    ASSISTANT("Assistant");

    private String value;

    private FileTypes(String value) {
        this.value = value;
    }

    /**
     * Returns the stored text, so TASKS prints as "Tasks" rather than its constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
