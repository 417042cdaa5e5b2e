package com.melbeno.sociax.model;

import android.graphics.Bitmap;

import com.melbeno.sociax.exception.DataException;
import com.melbeno.sociax.exception.NetworkException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One weibo as the server sends it. A repost carries the original under "transpond"; a weibo
 * that shares a forum post carries it under "post".
 */
public class WeiboItem extends PageParam {

	/**
	 * Where a weibo was sent from; the server sends the index as "from".
	 */
	public enum From {
		/**
		 * The server's "from" number indexes this list, so new values go only at the end.
		 */
		WEB, WAP, ANDROID, IPHONE, IPAD, WINDOWS
	}

	private int weiboId;
	private int uid;
	private String username;
	private String userFace;
	private String content;
	private String ctime;
	/**
	 * Text here, where the other models keep their timestamps as long.
	 */
	private String timestamp;
	private int from;
	private String type;
	private int commentCount;
	private int transpondCount;
	private int diggCount;
	private int diggFlag;
	private int isDel;
	private boolean favorited;
	private int transpondId;
	private WeiboItem transpond;
	private Post sharedPost;
	private Badges badges;
	private List<WeiboAttachment> attachs;
	private String jsonData;
	/**
	 * Transient because a Bitmap is not Serializable; an item that travels in a Bundle comes back
	 * with it null.
	 */
	private transient Bitmap faceBitmap;

	/**
	 * A weibo filled in here: jsonData stays null, and isInvalid is true because the id stays 0.
	 */
	public WeiboItem() {
	}

	public WeiboItem(JSONObject json) {
		weiboId = json.optInt("weibo_id");
		uid = json.optInt("uid");
		username = json.optString("uname");
		userFace = json.optString("userface");
		content = json.optString("content");
		ctime = json.optString("ctime");
		timestamp = json.optString("timestamp");
		from = json.optInt("from");
		type = json.optString("type");
		commentCount = json.optInt("comment_count");
		transpondCount = json.optInt("transpond_count");
		diggCount = json.optInt("digg_count");
		diggFlag = json.optInt("is_digg");
		isDel = json.optInt("is_del");
		favorited = json.optInt("favorited") == 1;
		transpondId = json.optInt("transpond_id");
		// The original of a repost is parsed the same way and is not validated here.
		if (json.optJSONObject("transpond") != null)
			transpond = new WeiboItem(json.optJSONObject("transpond"));
		// Post rejects an object without a positive post_id; catching that keeps the rest of this
		// weibo.
		try {
			if (json.optJSONObject("post") != null)
				sharedPost = new Post(json.optJSONObject("post"));
		} catch (NetworkException e) {
			// a post without an id is left out
		}
		if (json.optJSONObject("badges") != null)
			badges = new Badges(json.optJSONObject("badges"));
		// A missing "attach" leaves attachs null, but an empty array gives an empty list.
		JSONArray attach = json.optJSONArray("attach");
		if (attach != null) {
			attachs = new ArrayList<WeiboAttachment>();
			for (int i = 0; i < attach.length(); i++)
				attachs.add(new WeiboAttachment(attach.optJSONObject(i)));
		}
		// Holds every key of the object, including transpond, post, badges and attach.
		jsonData = json.toString();
	}

	/**
	 * Throws when the weibo has no id, so a list can skip it.
	 */
	public void validate() throws DataException {
		if (isInvalid())
			throw new DataException();
	}

	public boolean isInvalid() {
		// A missing weibo_id reads as 0, so it counts as invalid as well.
		return weiboId <= 0;
	}

	public int getWeiboId() {
		return weiboId;
	}

	public int getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getUserFace() {
		return userFace;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * Seconds since 1970, as text.
	 */
	public String getTimestamp() {
		return timestamp;
	}

	public From getFrom() {
		// A missing or out-of-range index falls back to WEB instead of throwing, e.g. 2 gives
		// ANDROID and 9 gives WEB.
		return from >= 0 && from < From.values().length ? From.values()[from] : From.WEB;
	}

	/**
	 * "post", "repost", "postimage", "postfile", "weiba_post" or "weiba_repost".
	 */
	public String getType() {
		return type;
	}

	public boolean hasImage() {
		// Decided by type alone, not by whether attachs holds anything.
		return "postimage".equals(type);
	}

	public boolean hasFile() {
		return "postfile".equals(type);
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getTranspondCount() {
		return transpondCount;
	}

	public int getDiggCount() {
		return diggCount;
	}

	/**
	 * 1 when the current user has dug (liked) this weibo.
	 */
	public int getDiggFlag() {
		return diggFlag;
	}

	public void setDiggFlag(int diggFlag) {
		this.diggFlag = diggFlag;
	}

	/**
	 * 1 when the weibo was deleted.
	 */
	public int getIsDel() {
		return isDel;
	}

	public boolean isFavorited() {
		return favorited;
	}

	public int getTranspondId() {
		return transpondId;
	}

	public WeiboItem getTranspond() {
		return transpond;
	}

	/**
	 * True for a weibo that is not a repost, or whose "transpond" was missing.
	 */
	public boolean isNullForTranspond() {
		return transpond == null;
	}

	public Post getSharedPost() {
		return sharedPost;
	}

	public Badges getBadges() {
		return badges;
	}

	public List<WeiboAttachment> getAttachs() {
		return attachs;
	}

	public Bitmap getFaceBitmap() {
		return faceBitmap;
	}

	public boolean isNullForFace() {
		return faceBitmap == null;
	}

	/**
	 * The JSON text the weibo was built from, or null for one built here.
	 */
	public String getJsonData() {
		return jsonData;
	}

	/**
	 * The weibo's own fields as JSON text, in the keys the constructor reads.
	 */
	public String getRawData() {
		// Leaves out transpond, post, badges and attachments, so a weibo rebuilt from this text
		// has none of them.
		JSONObject json = new JSONObject();
		try {
			json.put("weibo_id", weiboId);
			json.put("uid", uid);
			// put drops a key whose value is null, so a null name or text is left out rather than
			// written.
			json.put("uname", username);
			json.put("userface", userFace);
			json.put("content", content);
			json.put("ctime", ctime);
			json.put("timestamp", timestamp);
			json.put("from", from);
			json.put("type", type);
			json.put("comment_count", commentCount);
			json.put("transpond_count", transpondCount);
			json.put("digg_count", diggCount);
			json.put("is_digg", diggFlag);
			json.put("is_del", isDel);
			// Written back as 1 or 0, the form the constructor reads.
			json.put("favorited", favorited ? 1 : 0);
			json.put("transpond_id", transpondId);
		} catch (JSONException e) {
			// On an error the keys written so far are still returned.
			e.printStackTrace();
		}
		return json.toString();
	}
}
