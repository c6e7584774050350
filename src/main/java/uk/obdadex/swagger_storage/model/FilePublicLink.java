/*
 * Holds a file identifier paired with a public link string, both starting null and read and
 * written by Gson under the JSON keys "fileID" and "publicLink". Each field has a getter, a plain
 * setter and a fluent setter that returns the same instance for chaining. Equality, hashing and
 * text output all use both fields.
 */
package uk.obdadex.swagger_storage.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class FilePublicLink {

    @SerializedName("fileID")
    private String fileID = null;

    @SerializedName("publicLink")
    private String publicLink = null;

    /**
     * Returns this so calls can be chained, as in new FilePublicLink().fileID(a).publicLink(b).
     */
    public FilePublicLink fileID(String fileID) {
        this.fileID = fileID;
        return this;
    }

    @ApiModelProperty(example = "null", value = "")
    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public FilePublicLink publicLink(String publicLink) {
        this.publicLink = publicLink;
        return this;
    }

    @ApiModelProperty(example = "null", value = "")
    public String getPublicLink() {
        return publicLink;
    }

    public void setPublicLink(String publicLink) {
        this.publicLink = publicLink;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means an instance never equals an instance of a subclass, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilePublicLink filePublicLink = (FilePublicLink) o;
        // Objects.equals treats two null fields as equal, so two fresh instances compare equal.
        return Objects.equals(this.fileID, filePublicLink.fileID) &&
                Objects.equals(this.publicLink, filePublicLink.publicLink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileID, publicLink);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FilePublicLink {\n");
        sb.append("    fileID: ").append(toIndentedString(fileID)).append("\n");
        sb.append("    publicLink: ").append(toIndentedString(publicLink)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null value prints as "null". Each newline gets four spaces after it, so the value "a\nb"
     * prints as "a\n    b" and nested lines stay indented.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
