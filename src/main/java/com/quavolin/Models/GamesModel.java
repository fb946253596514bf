/*
 * Carries one game entry as six String fields: an identifier, a title, a cover image, a
 * description, conditions and a game image. These are filled either by the six-argument
 * constructor or by setters after the no-argument one.
 */
package com.quavolin.Models;

public class GamesModel {

    private String gameId;
    private String gameTitle;
    /**
     * coverimage and gameImage are separate fields with separate accessors, so setting one never
     * changes the other.
     */
    private String coverimage;
    private String gameDescription;
    private String gameConditions;
    private String gameImage;


    /**
     * Takes the six values in field order. All are Strings, so swapping coverimage and gameImage
     * compiles and is stored as given.
     */
    public GamesModel(String gameId, String gameTitle, String coverimage, String gameDescription, String gameConditions, String gameImage) {
        this.gameId = gameId;
        this.gameTitle = gameTitle;
        this.coverimage = coverimage;
        this.gameDescription = gameDescription;
        this.gameConditions = gameConditions;
        this.gameImage = gameImage;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getGameConditions() {
        return gameConditions;
    }

    public void setGameConditions(String gameConditions) {
        this.gameConditions = gameConditions;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public GamesModel() {
    }
}
