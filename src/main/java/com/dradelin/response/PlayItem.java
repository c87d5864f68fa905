/*
 * Mutable, Serializable holder for one playable item: ids, key pair, title, category, episode
 * name, video URL and type, lists of videos and seasons, and playback state. ConvertersKt moves it
 * through Gson, which reads and writes the private fields directly, so each field name is its JSON
 * key; renaming a field changes the JSON. Getters hand out the stored list references, so callers
 * share them with the item. Java serialization of the whole item also needs every element in
 * videoList and seasons to be serializable.
 */
package com.dradelin.response;

import java.io.Serializable;
import java.util.List;

public final class PlayItem implements Serializable {
    private String category;
    private String episodes_name;
    private String id;
    private String key_id;
    private String key_value;
    private String title;
    private String vd_id;
    private String videoType;
    private String videoUrl;
    private List<MovieFileRp.Dradelin.Video> videoList;
    private List<SeasonsRp.Dradelin.Season> seasons;
    /**
     * Starts at 1, not 0. Gson builds the object through the default constructor, so this value
     * survives when the JSON lacks the key.
     */
    private Long mStartingPosition = Long.valueOf(1L);
    /**
     * item and position also default to 0 when absent from the JSON. Setters accept null, so
     * callers unboxing these values must allow for it.
     */
    private Integer item = Integer.valueOf(0);
    private Integer position = Integer.valueOf(0);

    public final String getCategory() {
        return this.category;
    }

    public final String getEpisodes_name() {
        return this.episodes_name;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getItem() {
        return this.item;
    }

    public final String getKey_id() {
        return this.key_id;
    }

    public final String getKey_value() {
        return this.key_value;
    }

    public final Long getMStartingPosition() {
        return this.mStartingPosition;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final List<SeasonsRp.Dradelin.Season> getSeasons() {
        return this.seasons;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVd_id() {
        return this.vd_id;
    }

    public final List<MovieFileRp.Dradelin.Video> getVideoList() {
        return this.videoList;
    }

    public final String getVideoType() {
        return this.videoType;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setEpisodes_name(String episodes_name) {
        this.episodes_name = episodes_name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setItem(Integer item) {
        this.item = item;
    }

    public final void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public final void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public final void setMStartingPosition(Long mStartingPosition) {
        this.mStartingPosition = mStartingPosition;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setSeasons(List<SeasonsRp.Dradelin.Season> seasons) {
        this.seasons = seasons;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVd_id(String vd_id) {
        this.vd_id = vd_id;
    }

    public final void setVideoList(List<MovieFileRp.Dradelin.Video> videoList) {
        this.videoList = videoList;
    }

    public final void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
