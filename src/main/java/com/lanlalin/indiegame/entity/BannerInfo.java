package com.lanlalin.indiegame.entity;

/**
 * One banner of the more-games dialog: its title and image URL.
 */
public class BannerInfo {

    private String title;
    /**
     * Held as given; a null or empty value is not replaced here.
     */
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
