/*
 * Holds one post as read from JSON. It has an id, date, Poster, optional SharedFrom, rich and
 * plain text, an image list, link and video cards, cheer and yellow counts, menu button labels, a
 * user interaction string, a comment count and a list of Comment. A fifteen-argument constructor
 * sets every annotated field. The two unannotated fields, originalCheer and progress, are not set
 * by the constructor and are reached only through their own accessors. toString covers the
 * annotated fields and leaves those two out.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {
	private int originalCheer = 0;
	/**
	 * Starts as the empty string, not null, so on a Post made with new, getProgress returns an
	 * empty string until setProgress is called.
	 */
	private String progress = "";
    @SerializedName("post_id")
    @Expose
    private Integer postId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("poster")
    @Expose
    private Poster poster;
    @SerializedName("shared_from")
    @Expose
    private SharedFrom sharedFrom;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * The field keeps the snake_case JSON name, and its accessors getPlain_text and setPlain_text
     * follow it. text and plain_text are separate values, and neither is derived from the other
     * here.
     */
    @SerializedName("plain_text")
    @Expose
    private String plain_text;
    @SerializedName("post_images")
    @Expose
    private List<PostImage> postImages;
    @SerializedName("link_card")
    @Expose
    private LinkCard linkCard;
    @SerializedName("video_card")
    @Expose
    private VideoCard videoCard;
    /**
     * cheers and yellows are boxed counts that stay null when absent. originalCheer is a separate
     * int that starts at 0, and nothing here links it to these fields.
     */
    @SerializedName("cheers")
    @Expose
    private Integer cheers;
    @SerializedName("yellows")
    @Expose
    private Integer yellows;
    /**
     * Menu button entries are plain strings kept as they arrive, and this class does not check
     * them against any set of values.
     */
    @SerializedName("menu_buttons")
    @Expose
    private List<String> menuButtons;
    @SerializedName("user_interaction")
    @Expose
    private String userInteraction;
    /**
     * commentsCounter comes from its own key and is not computed from the comments list, so the
     * two can differ.
     */
    @SerializedName("commentsCounter")
    @Expose
    private Integer commentsCounter;
    @SerializedName("comments")
    @Expose
    private List<Comment> comments;

	/**
	 * Stores each argument as given, including nulls and the list references themselves, so later
	 * changes to a passed list show in this Post. originalCheer and progress keep their initial 0
	 * and empty string.
	 */
	public Post(Integer postId, String date, Poster poster, SharedFrom sharedFrom, String text,
				String plain_text, List<PostImage> postImages, LinkCard linkCard, VideoCard videoCard, Integer cheers,
				Integer yellows, List<String> menuButtons, String userInteraction, Integer commentsCounter, List<Comment> comments) {
		this.postId = postId;
		this.date = date;
		this.poster = poster;
		this.sharedFrom = sharedFrom;
		this.text = text;
		this.plain_text = plain_text;
		this.postImages = postImages;
		this.linkCard = linkCard;
		this.videoCard = videoCard;
		this.cheers = cheers;
		this.yellows = yellows;
		this.menuButtons = menuButtons;
		this.userInteraction = userInteraction;
		this.commentsCounter = commentsCounter;
		this.comments = comments;
	}

	/**
	 * Returns the int last given to setOriginalCheer, or 0 on a Post made with new where it was
	 * never set.
	 */
	public int getOriginalCheer() {
		return this.originalCheer;
	}
	public void setOriginalCheer(int originalCheer) {
		this.originalCheer = originalCheer;
	}

	/**
     * 
     * @return
     *     The postId
     */
    public Integer getPostId() {
        return postId;
    }

    /**
     * 
     * @param postId
     *     The post_id
     */
    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    /**
     * 
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 
     * @return
     *     The poster
     */
    public Poster getPoster() {
        return poster;
    }

    /**
     * 
     * @param poster
     *     The poster
     */
    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    /**
     * 
     * @return
     *     The sharedFrom
     */
    public SharedFrom getSharedFrom() {
        return sharedFrom;
    }

    /**
     * 
     * @param sharedFrom
     *     The shared_from
     */
    public void setSharedFrom(SharedFrom sharedFrom) {
        this.sharedFrom = sharedFrom;
    }

    /**
     * 
     * @return
     *     The text
     */
    public String getText() {
        return text;
    }

    /**
     * 
     * @param text
     *     The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 
     * @return
     *     The postImages
     */
    public List<PostImage> getPostImages() {
        return postImages;
    }

    /**
     * 
     * @param postImages
     *     The post_images
     */
    public void setPostImages(List<PostImage> postImages) {
        this.postImages = postImages;
    }

    /**
     * 
     * @return
     *     The linkCard
     */
    public LinkCard getLinkCard() {
        return linkCard;
    }

    /**
     * 
     * @param linkCard
     *     The link_card
     */
    public void setLinkCard(LinkCard linkCard) {
        this.linkCard = linkCard;
    }

    /**
     * 
     * @return
     *     The videoCard
     */
    public VideoCard getVideoCard() {
        return videoCard;
    }

    /**
     * 
     * @param videoCard
     *     The video_card
     */
    public void setVideoCard(VideoCard videoCard) {
        this.videoCard = videoCard;
    }

    /**
     * 
     * @return
     *     The cheers
     */
    public Integer getCheers() {
        return cheers;
    }

    /**
     * 
     * @param cheers
     *     The cheers
     */
    public void setCheers(Integer cheers) {
        this.cheers = cheers;
    }

    /**
     * 
     * @return
     *     The yellows
     */
    public Integer getYellows() {
        return yellows;
    }

    /**
     * 
     * @param yellows
     *     The yellows
     */
    public void setYellows(Integer yellows) {
        this.yellows = yellows;
    }

    /**
     * 
     * @return
     *     The menuButtons
     */
    public List<String> getMenuButtons() {
        return menuButtons;
    }

    /**
     * 
     * @param menuButtons
     *     The menu_buttons
     */
    public void setMenuButtons(List<String> menuButtons) {
        this.menuButtons = menuButtons;
    }

    /**
     * 
     * @return
     *     The userInteraction
     */
    public String getUserInteraction() {
        return userInteraction;
    }

    /**
     * 
     * @param userInteraction
     *     The user_interaction
     */
    public void setUserInteraction(String userInteraction) {
        this.userInteraction = userInteraction;
    }

    /**
     * 
     * @return
     *     The commentsCounter
     */
    public Integer getCommentsCounter() {
        return commentsCounter;
    }

    /**
     * 
     * @param commentsCounter
     *     The commentsCounter
     */
    public void setCommentsCounter(Integer commentsCounter) {
        this.commentsCounter = commentsCounter;
    }

    /**
     * 
     * @return
     *     The comments
     */
    public List<Comment> getComments() {
        // Returns the held list itself, so a caller that adds or removes comments changes this
        // Post without updating commentsCounter.
        return comments;
    }

    /**
     * 
     * @param comments
     *     The comments
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

	public String getPlain_text() {
		return plain_text;
	}

	public void setPlain_text(String plain_text) {
		this.plain_text = plain_text;
	}

	@Override
	public String toString() {
		// Leaves out originalCheer and progress, and prints userInteraction without quotes while
		// the other strings are quoted. Nested objects print through their own toString.
		return "Post{" +
				"postId=" + postId +
				", date='" + date + '\'' +
				", poster=" + poster +
				", sharedFrom=" + sharedFrom +
				", text='" + text + '\'' +
				", plain_text='" + plain_text + '\'' +
				", postImages=" + postImages +
				", linkCard=" + linkCard +
				", videoCard=" + videoCard +
				", cheers=" + cheers +
				", yellows=" + yellows +
				", menuButtons=" + menuButtons +
				", userInteraction=" + userInteraction +
				", commentsCounter=" + commentsCounter +
				", comments=" + comments +
				'}';
	}

	/**
	 * Stores the value as given, and null is accepted and replaces the empty-string default.
	 */
	public void setProgress(String value) {
		this.progress = value;
	}
	public String getProgress() {
		return this.progress;
	}
}
