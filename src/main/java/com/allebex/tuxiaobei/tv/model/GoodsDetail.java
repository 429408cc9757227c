/*
 * Serializable record of one video item: ids, counts, image and title, plus the plain and HD video
 * URLs and size text, each set and read by its own accessor with no checks.
 */
package com.allebex.tuxiaobei.tv.model;

import java.io.Serializable;

public class GoodsDetail implements Serializable
{
	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setPlayCount(int playCount)
	{
		this.playCount = playCount;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getImage()
	{
		return image;
	}

	public void setVideoId(int videoId)
	{
		this.videoId = videoId;
	}

	public void setLikeCount(int likeCount)
	{
		this.likeCount = likeCount;
	}

	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl()
	{
		return videoUrl;
	}

	public void setCategoryId(int categoryId)
	{
		this.categoryId = categoryId;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public int getPlayCount()
	{
		return playCount;
	}

	public void setLeId(int leId)
	{
		this.leId = leId;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getSize()
	{
		return size;
	}

	public void setLeVu(String leVu)
	{
		this.leVu = leVu;
	}

	public int getVideoId()
	{
		return videoId;
	}

	public int getLikeCount()
	{
		return likeCount;
	}

	public void setHdUrl(String hdUrl)
	{
		this.hdUrl = hdUrl;
	}

	public int getCategoryId()
	{
		return categoryId;
	}

	public String getLeVu()
	{
		return leVu;
	}

	public int getLeId()
	{
		return leId;
	}

	public String getHdUrl()
	{
		return hdUrl;
	}

	/**
	 * Package-private and declared after the accessors, so code in this package can read them
	 * directly as well; ints default to 0 and strings to null until set.
	 */
	int videoId;
	/**
	 * Size is held as text, so any unit or formatting is whatever the setter received.
	 */
	String leVu, videoUrl, size, hdUrl;
	int categoryId, leId, likeCount;
	/**
	 * PlayCount and likeCount are stored as given; nothing here increments them.
	 */
	int playCount;
	String image;
	String title;
	String description;
}
