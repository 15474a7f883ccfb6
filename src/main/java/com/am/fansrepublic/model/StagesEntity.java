package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the stages of a competition season. The current ids are boxed Integers like
 * Stage.id and StandingsStage.id, so callers can compare them with equals.
 */
public class StagesEntity {

    @SerializedName("stages")
    @Expose
    private List<Stage> stages;
    @SerializedName("currentStage")
    @Expose
    private Integer currentStage;
    @SerializedName("standingsStages")
    @Expose
    private List<StandingsStage> standingsStages;
    @SerializedName("currentStandingsStage")
    @Expose
    private Integer currentStandingsStage;

    public List<Stage> getStages() {
        return stages;
    }

    public Integer getCurrentStage() {
        return currentStage;
    }

    public List<StandingsStage> getStandingsStages() {
        return standingsStages;
    }

    public Integer getCurrentStandingsStage() {
        return currentStandingsStage;
    }

    @Override
    public String toString() {
        return "StagesEntity{" +
                "stages=" + stages +
                ", currentStage=" + currentStage +
                ", standingsStages=" + standingsStages +
                ", currentStandingsStage=" + currentStandingsStage +
                '}';
    }
}
