package com.jaltatia.iot.common;

import java.util.Date;

/**
 * Plain holder of the common record fields. Every field starts null and every setter accepts null.
 * Dates are kept by reference, so a caller that later changes its Date also changes this record.
 */
public class BaseObject
{
	/*
	 * description: record id
	 */
	private Long id;

	/*
	 * description: object title
	 */
	private String title;

	/*
	 * description: object description
	 */
	private String description;

	/*
	 * description: time of record creation
	 */
	private Date createdOn;

	/*
	 * description: time of record update
	 */
	private Date updatedOn;

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Date getCreatedOn()
	{
		return createdOn;
	}

	public void setCreatedOn(Date createdOn)
	{
		this.createdOn = createdOn;
	}

	public Date getUpdatedOn()
	{
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn)
	{
		this.updatedOn = updatedOn;
	}
}
