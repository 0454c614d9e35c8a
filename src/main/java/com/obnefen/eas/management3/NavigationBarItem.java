package com.obnefen.eas.management3;

/**
 * One entry of the navigation bar: a label and the link it leads to, or null for no link.
 */
public class NavigationBarItem
{

	protected String text;
	protected String link;

	/**
	 * Text and link stay null until set.
	 */
	public NavigationBarItem()
	{
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
