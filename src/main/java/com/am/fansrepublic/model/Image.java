package com.am.fansrepublic.model;

import java.io.Serializable;

/**
 * An image of a post as handed to the slideshow: relative paths of the preview and the full
 * image. Serializable, because a list of them travels in the slideshow's arguments.
 */
public class Image implements Serializable {

    private String preview;
    private String full;

    public Image(String preview, String full) {
        this.preview = preview;
        this.full = full;
    }

    public String getPreview() {
        return preview;
    }

    public String getFull() {
        return full;
    }

    @Override
    public String toString() {
        return "Image{" +
                "preview='" + preview + '\'' +
                ", full='" + full + '\'' +
                '}';
    }
}
