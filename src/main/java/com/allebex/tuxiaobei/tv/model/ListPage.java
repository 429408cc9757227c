package com.allebex.tuxiaobei.tv.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ListPage implements Serializable
{
	private int page;
	private int code;
	private String message;
	private ArrayList items;

	public int getPage()
	{
		return page;
	}

	public ArrayList getItems()
	{
		return items;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setItems(ArrayList items)
	{
		this.items = items;
	}

	public String getMessage()
	{
		return message;
	}

	public void setPage(int page)
	{
		this.page = page;
	}
}
