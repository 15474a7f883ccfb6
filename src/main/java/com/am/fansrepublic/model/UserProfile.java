/*
 * Holds another user's public profile as Gson reads it: names and avatar, follower counts,
 * reputation, loyalty and sociality scores, favourite club and national team, personal details and
 * the follow button text. Nested JSON objects map to the static Team and Info classes, which Gson
 * can create without an enclosing UserProfile. Every value is read as sent and none is computed
 * here.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a user's profile (GET user/{id}). loyalty and sociality are percentages.
 * followButton is "Follow" while the user is not followed.
 */
public class UserProfile {

    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Boxed, like following and reputation, so each is null when its key is missing; unboxing one
     * into an int then throws a NullPointerException.
     */
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("following")
    @Expose
    private Integer following;
    @SerializedName("reputation")
    @Expose
    private Integer reputation;
    /**
     * Primitive ints, unlike reputation, so a missing loyalty or sociality reads as 0; a score of
     * 0 and an absent one look the same.
     */
    @SerializedName("loyalty")
    @Expose
    private int loyalty;
    @SerializedName("sociality")
    @Expose
    private int sociality;
    /**
     * Both favourites use the same Team type and are null when their key is missing or JSON null,
     * so check before calling getTeamLogo.
     */
    @SerializedName("fav_team")
    @Expose
    private Team favTeam;
    @SerializedName("fav_nat_team")
    @Expose
    private Team favNatTeam;
    /**
     * Null when the info object is missing, so callers check it before reading any detail.
     */
    @SerializedName("info")
    @Expose
    private Info info;
    /**
     * Plain text, null when the key is missing; no separate boolean follow state is kept beside
     * it.
     */
    @SerializedName("follow_button")
    @Expose
    private String followButton;

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUsername() {
        return username;
    }

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public Integer getReputation() {
        return reputation;
    }

    public int getLoyalty() {
        return loyalty;
    }

    public int getSociality() {
        return sociality;
    }

    public Team getFavTeam() {
        return favTeam;
    }

    public Team getFavNatTeam() {
        return favNatTeam;
    }

    public Info getInfo() {
        return info;
    }

    public String getFollowButton() {
        return followButton;
    }

    /**
     * Nested favTeam, favNatTeam and info print through their own toString, or as null when
     * absent.
     */
    @Override
    public String toString() {
        return "UserProfile{" +
                "avatar='" + avatar + '\'' +
                ", displayName='" + displayName + '\'' +
                ", username='" + username + '\'' +
                ", followers=" + followers +
                ", following=" + following +
                ", reputation=" + reputation +
                ", loyalty=" + loyalty +
                ", sociality=" + sociality +
                ", favTeam=" + favTeam +
                ", favNatTeam=" + favNatTeam +
                ", info=" + info +
                ", followButton='" + followButton + '\'' +
                '}';
    }

    /**
     * A favourite team of the user.
     */
    public static class Team {

        /**
         * The only field Gson reads for a favourite team; any other keys in that JSON object are
         * ignored.
         */
        @SerializedName("teamLogo")
        @Expose
        private String teamLogo;

        public String getTeamLogo() {
            return teamLogo;
        }

        @Override
        public String toString() {
            return "Team{" +
                    "teamLogo='" + teamLogo + '\'' +
                    '}';
        }
    }

    /**
     * The personal details shown on the profile; each may be null.
     */
    public static class Info {

        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("education")
        @Expose
        private String education;
        @SerializedName("profession")
        @Expose
        private String profession;
        @SerializedName("website")
        @Expose
        private String website;
        /**
         * Maps the contact_email key; the Java name drops the underscore.
         */
        @SerializedName("contact_email")
        @Expose
        private String contactEmail;

        public String getCountry() {
            return country;
        }

        public String getEducation() {
            return education;
        }

        public String getProfession() {
            return profession;
        }

        public String getWebsite() {
            return website;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "country='" + country + '\'' +
                    ", education='" + education + '\'' +
                    ", profession='" + profession + '\'' +
                    ", website='" + website + '\'' +
                    ", contactEmail='" + contactEmail + '\'' +
                    '}';
        }
    }
}
