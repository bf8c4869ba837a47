/*
 * Plain mutable record for one title row that AlbumDao stores and returns, with what is needed to
 * show the title again and to reopen it through nextLink. The same videoId can have one row per
 * type, which is why the details screen looks each type up separately. Every getter and setter is
 * bare and does no checks, so null strings and any int are kept as given.
 */
package com.drarimex.sjkj.vod.db;

/**
 * One stored title row of AlbumDao. type: 0 binge (追剧), 1 favourites, 2 watch history.
 */
public class Album {
    public String videoId;
    public String albumPic;
    public String albumTitle;
    public String albumState;
    public String albumType;
    public String nextLink;
    public int playIndex;
    public int collectionTime;
    /**
     * Takes the values 0, 1 or 2 used by the find(videoId, type) lookups; nothing here rejects
     * other values.
     */
    public int type;

    /**
     * Leaves every string null and every int 0 until the setters fill them.
     */
    public Album() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumState() {
        return albumState;
    }

    public void setAlbumState(String albumState) {
        this.albumState = albumState;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(int collectionTime) {
        this.collectionTime = collectionTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
