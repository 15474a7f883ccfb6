/*
 * Holds the details Post keeps in its poster field, as read from JSON: an id, a name, and avatar,
 * team logo and national team logo strings. Each has a getter and setter, and toString prints all
 * five.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

public class Poster {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("teamLogo")
    private String teamLogo;
    @SerializedName("natTeamLogo")
    private String natTeamLogo;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        // id is a boxed Integer that stays null when the JSON omits it, so compare or unbox it
        // only after a null check.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The avatar
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 
     * @param avatar
     *     The avatar
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 
     * @return
     *     The teamLogo
     */
    public String getTeamLogo() {
        return teamLogo;
    }

    /**
     * 
     * @param teamLogo
     *     The teamLogo
     */
    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    /**
     * 
     * @return
     *     The natTeamLogo
     */
    public String getNatTeamLogo() {
        return natTeamLogo;
    }

    /**
     * 
     * @param natTeamLogo
     *     The natTeamLogo
     */
    public void setNatTeamLogo(String natTeamLogo) {
        this.natTeamLogo = natTeamLogo;
    }

	@Override
	public String toString() {
		// Prints id bare and the four strings in single quotes, so a null avatar or logo shows as
		// 'null'.
		return "Poster{" +
				"id=" + id +
				", name='" + name + '\'' +
				", avatar='" + avatar + '\'' +
				", teamLogo='" + teamLogo + '\'' +
				", natTeamLogo='" + natTeamLogo + '\'' +
				'}';
	}
}
