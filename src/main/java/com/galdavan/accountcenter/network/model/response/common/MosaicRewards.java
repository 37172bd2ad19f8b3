/*
 * Serializable holder for rewards level descriptions and point counts. Each field is stored and
 * returned as given; nothing is derived from another field or checked here.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * Rewards tier and points of an account.
 */
public class MosaicRewards implements Serializable {
    /**
     * Free-text descriptions of the current and next level, returned as stored.
     */
    private String currentLevelDescription;
    private String nextLevelDescription;
    /**
     * The three counts are boxed Integers, so each stays null when absent; unboxing one into an
     * int throws NullPointerException in that case.
     */
    private Integer currentTotalPointsAvailable;
    private Integer pointsRequiredNextLevel;
    private Integer pointsToMaintainLevel;

    public String getCurrentLevelDescription() {
        return currentLevelDescription;
    }

    public void setCurrentLevelDescription(String currentLevelDescription) {
        this.currentLevelDescription = currentLevelDescription;
    }

    public String getNextLevelDescription() {
        return nextLevelDescription;
    }

    public void setNextLevelDescription(String nextLevelDescription) {
        this.nextLevelDescription = nextLevelDescription;
    }

    /**
     * Returns the stored object itself; no default replaces a missing value.
     */
    public Integer getCurrentTotalPointsAvailable() {
        return currentTotalPointsAvailable;
    }

    public void setCurrentTotalPointsAvailable(Integer currentTotalPointsAvailable) {
        this.currentTotalPointsAvailable = currentTotalPointsAvailable;
    }

    public Integer getPointsRequiredNextLevel() {
        return pointsRequiredNextLevel;
    }

    public void setPointsRequiredNextLevel(Integer pointsRequiredNextLevel) {
        this.pointsRequiredNextLevel = pointsRequiredNextLevel;
    }

    public Integer getPointsToMaintainLevel() {
        return pointsToMaintainLevel;
    }

    public void setPointsToMaintainLevel(Integer pointsToMaintainLevel) {
        this.pointsToMaintainLevel = pointsToMaintainLevel;
    }
}
