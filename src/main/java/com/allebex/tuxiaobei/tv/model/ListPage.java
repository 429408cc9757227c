/*
 * Serializable page of a list: a subject id, a position, a picture URL and an untyped list of
 * items.
 */
package com.allebex.tuxiaobei.tv.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ListPage implements Serializable
{
	private int subjectId;
	private int position;
	private String picUrl;
	/**
	 * Raw ArrayList, so element types are not checked; setItems stores the given list itself and
	 * getItems hands that same list back.
	 */
	private ArrayList items;

	public int getSubjectId()
	{
		return subjectId;
	}

	public ArrayList getItems()
	{
		return items;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	public void setItems(ArrayList items)
	{
		this.items = items;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public void setSubjectId(int subjectId)
	{
		this.subjectId = subjectId;
	}
}
