/*
 * Holds two team pairs read from JSON: a national team id and name, and a team id and name. Each
 * has a getter and setter, and toString prints all four.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Football {

    @SerializedName("natTeamID")
    @Expose
    private Integer natTeamID;
    @SerializedName("natTeamName")
    @Expose
    private String natTeamName;
    /**
     * The ids are boxed Integers, so a missing teamID or natTeamID leaves null, and that must be
     * checked before unboxing.
     */
    @SerializedName("teamID")
    @Expose
    private Integer teamID;
    @SerializedName("teamName")
    @Expose
    private String teamName;

    /**
     * 
     * @return
     *     The natTeamID
     */
    public Integer getNatTeamID() {
        return natTeamID;
    }

    /**
     * 
     * @param natTeamID
     *     The natTeamID
     */
    public void setNatTeamID(Integer natTeamID) {
        this.natTeamID = natTeamID;
    }

    /**
     * 
     * @return
     *     The natTeamName
     */
    public String getNatTeamName() {
        return natTeamName;
    }

    /**
     * 
     * @param natTeamName
     *     The natTeamName
     */
    public void setNatTeamName(String natTeamName) {
        this.natTeamName = natTeamName;
    }

    /**
     * 
     * @return
     *     The teamID
     */
    public Integer getTeamID() {
        return teamID;
    }

    /**
     * 
     * @param teamID
     *     The teamID
     */
    public void setTeamID(Integer teamID) {
        this.teamID = teamID;
    }

    /**
     * 
     * @return
     *     The teamName
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * 
     * @param teamName
     *     The teamName
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

	@Override
	public String toString() {
		// Ids print unquoted and names print in single quotes, so a null name appears as the
		// quoted text 'null'.
		return "Football{" +
				"natTeamID=" + natTeamID +
				", natTeamName='" + natTeamName + '\'' +
				", teamID=" + teamID +
				", teamName='" + teamName + '\'' +
				'}';
	}
}
