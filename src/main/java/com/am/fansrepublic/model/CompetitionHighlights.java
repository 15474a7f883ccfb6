/*
 * Holds one page of highlights read by Gson. "page" fills page, "total_pages" fills totalPages and
 * "highlights" fills the list. Both numbers are boxed and stay null when their keys are absent.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetitionHighlights {
    @SerializedName("page")
    private Integer page;
    @SerializedName("total_pages")
    private Integer totalPages;
    /**
     * The explicit null matches the default, so a response without "highlights" leaves this null
     * rather than an empty list.
     */
    @SerializedName("highlights")
    private List<CompetitionHighlight> highlights = null;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public List<CompetitionHighlight> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<CompetitionHighlight> highlights) {
        this.highlights = highlights;
    }

    @Override
    public String toString() {
        return "CompetitionHighlights{" +
                "page=" + page +
                ", totalPages=" + totalPages +
                ", highlights=" + highlights +
                '}';
    }
}
