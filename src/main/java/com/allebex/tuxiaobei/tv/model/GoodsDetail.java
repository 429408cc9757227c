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

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public String getImage()
	{
		return image;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public void setRank(int rank)
	{
		this.rank = rank;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setStock(int stock)
	{
		this.stock = stock;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getTag()
	{
		return tag;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public int getType()
	{
		return type;
	}

	public int getCount()
	{
		return count;
	}

	public void setBadge(String badge)
	{
		this.badge = badge;
	}

	public int getRank()
	{
		return rank;
	}

	public String getLabel()
	{
		return label;
	}

	public int getStock()
	{
		return stock;
	}

	public String getBadge()
	{
		return badge;
	}

	int type;
	String label, subtitle, tag, badge;
	int rank, stock, count;
	int duration;
	String image;
	String title;
	String description;
}
