/*
 * Holds one game's warm-up data as a data-binding observable that can also be serialized. Plain
 * setters change single fields without telling any listener, while notifyData copies every field
 * from another response and then fires one change notification. Bound views therefore refresh only
 * when notifyData runs, not after individual setter calls. getImages and isCampaign add small
 * null-tolerant reads on top of the stored fields.
 */
package com.lanlalin.blocky.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameWarmUpResponse extends BaseObservable implements Serializable {

    private List<String> bannerPic;
    private List<BannerPic> featuredPlay;
    private String gameCoverPic;
    private String gameDetail;
    private String gameId;
    private String gameTitle;
    private List<String> images;
    private int isPublish;

    public List<String> getBannerPic() {
        return bannerPic;
    }

    public List<BannerPic> getFeaturedPlay() {
        return featuredPlay;
    }

    public String getGameCoverPic() {
        return gameCoverPic;
    }

    public String getGameDetail() {
        return gameDetail;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public List<String> getImages() {
        // A null field yields a fresh empty list that is not stored, so items added to it are
        // lost; the field itself stays null.
        return images == null ? new ArrayList<>() : images;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public boolean isCampaign() {
        // Calling equals on the literal keeps this false rather than throwing when gameId is null.
        return "g9990".equals(gameId);
    }

    /**
     * A null argument throws on the first getter call, before any field or listener is touched.
     */
    public void notifyData(GameWarmUpResponse response) {
        setBannerPic(response.getBannerPic());
        setFeaturedPlay(response.getFeaturedPlay());
        setGameCoverPic(response.getGameCoverPic());
        setGameDetail(response.getGameDetail());
        setGameId(response.getGameId());
        setGameTitle(response.getGameTitle());
        // Because getImages never returns null, images is a non-null list afterwards, an empty one
        // when the source had none.
        setImages(response.getImages());
        setIsPublish(response.getIsPublish());

        // A single notification after all copies means listeners see the fully updated object
        // rather than a half-copied one.
        notifyChange();
    }

    /**
     * None of the setters calls notifyChange or notifyPropertyChanged, so bound views miss changes
     * made through them alone.
     */
    public void setBannerPic(List<String> bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setFeaturedPlay(List<BannerPic> featuredPlay) {
        this.featuredPlay = featuredPlay;
    }

    public void setGameCoverPic(String gameCoverPic) {
        this.gameCoverPic = gameCoverPic;
    }

    public void setGameDetail(String gameDetail) {
        this.gameDetail = gameDetail;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }
}
