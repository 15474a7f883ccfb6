/*
 * Holds the three lists of a dashboard response: live matches, recent matches and recent
 * highlights. Gson fills each list from the JSON key named in its @SerializedName, and plain
 * getters, setters and a toString give access to them.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dashboard {

    /**
     * Each list starts as null and stays null when its key is missing from the JSON, so callers
     * must check for null before they iterate, and not only test for an empty list.
     */
    @SerializedName("live_matches")
    @Expose
    private List<LiveMatch> liveMatches = null;
    @SerializedName("recent_matches")
    @Expose
    private List<RecentMatch> recentMatches = null;
    @SerializedName("recent_highlights")
    @Expose
    private List<RecentHighlight> recentHighlights = null;

    /**
     * 
     * @return
     *     The liveMatches
     */
    public List<LiveMatch> getLiveMatches() {
        return liveMatches;
    }

    /**
     * 
     * @param liveMatches
     *     The live_matches
     */
    public void setLiveMatches(List<LiveMatch> liveMatches) {
        this.liveMatches = liveMatches;
    }

    /**
     * 
     * @return
     *     The recentMatches
     */
    public List<RecentMatch> getRecentMatches() {
        return recentMatches;
    }

    /**
     * 
     * @param recentMatches
     *     The recent_matches
     */
    public void setRecentMatches(List<RecentMatch> recentMatches) {
        this.recentMatches = recentMatches;
    }

    /**
     * 
     * @return
     *     The recentHighlights
     */
    public List<RecentHighlight> getRecentHighlights() {
        return recentHighlights;
    }

    /**
     * 
     * @param recentHighlights
     *     The recent_highlights
     */
    public void setRecentHighlights(List<RecentHighlight> recentHighlights) {
        this.recentHighlights = recentHighlights;
    }

	@Override
	public String toString() {
		// String concatenation calls each list's own toString, so a missing list prints as null
		// and a filled one prints its elements through their toString methods.
		return "Dashboard{" +
				"liveMatches=" + liveMatches +
				", recentMatches=" + recentMatches +
				", recentHighlights=" + recentHighlights +
				'}';
	}
}
