/*
 * Bundles a list of file name strings with a map from string keys to FilePublicLink entries, which
 * Gson reads and writes under "files" and "photoset". Both collections start empty, so the add and
 * put helpers work on a fresh instance. The setters and fluent setters keep the given collection
 * by reference, so later add or put calls change the caller's list or map. Equality, hashing and
 * toString cover both collections.
 */
package uk.obdadex.swagger_storage.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FilesListAndPhotoset {

    @SerializedName("files")
    private List<String> files = new ArrayList<>();

    @SerializedName("photoset")
    private Map<String, FilePublicLink> photoset = new HashMap<>();

    public FilesListAndPhotoset files(List<String> files) {
        this.files = files;
        return this;
    }

    /**
     * Appends to whichever list is held now. After files(null) or setFiles(null) this throws
     * NullPointerException, and an unmodifiable list passed in would reject the add.
     */
    public FilesListAndPhotoset addFilesItem(String filesItem) {
        this.files.add(filesItem);
        return this;
    }

    @ApiModelProperty(example = "null", value = "")
    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public FilesListAndPhotoset photoset(Map<String, FilePublicLink> photoset) {
        this.photoset = photoset;
        return this;
    }

    /**
     * With the default HashMap, a repeated key replaces the earlier entry. After a null map is
     * set, this throws NullPointerException.
     */
    public FilesListAndPhotoset putPhotosetItem(String key, FilePublicLink photosetItem) {
        this.photoset.put(key, photosetItem);
        return this;
    }

    @ApiModelProperty(example = "null", value = "")
    public Map<String, FilePublicLink> getPhotoset() {
        return photoset;
    }

    public void setPhotoset(Map<String, FilePublicLink> photoset) {
        this.photoset = photoset;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilesListAndPhotoset filesListAndPhotoset =(FilesListAndPhotoset) o;
        // Lists compare element by element in order and maps compare by their entries, so two
        // instances built with the same adds in the same order are equal.
        return Objects.equals(this.files, filesListAndPhotoset.files)
                && Objects.equals(this.photoset, filesListAndPhotoset.photoset);
    }

    @Override
    public int hashCode() {
        return Objects.hash(files, photoset);
    }


    @Override
    public String toString() {
        StringBuilder builer = new StringBuilder();
        builer.append("class FilesListAndPhotoset {\n");
        builer.append("    files: ").append(toIndentedString(files)).append("\n");
        builer.append("    photoset: ").append(toIndentedString(photoset)).append("\n");
        builer.append("}");
        return builer.toString();
    }

    /**
     * Each photoset value prints through FilePublicLink.toString, which spans several lines.
     * Adding four spaces after every newline shifts those inner lines under the photoset label.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
