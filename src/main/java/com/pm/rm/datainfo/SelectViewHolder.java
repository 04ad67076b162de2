/*
 * Holds the four views of an inbox row (sender text, checkbox, subject text and delete icon) so
 * that a recycled row can be rebound without repeating the findViewById lookups. The four-argument
 * constructor fills every field. The empty constructor leaves them all null for the setters to
 * fill.
 */
package com.pm.rm.datainfo;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectViewHolder 
{

	private CheckBox checkBox	       =		null;
	private TextView textView		   =	    null;
	private TextView subject		   =		null;
	private ImageView imageView        =       null;

	/**
	 * The argument order is text, checkbox, subject, icon, which differs from the field order, and
	 * callers must pass the views in this order.
	 */
	public SelectViewHolder(TextView textView, CheckBox checkBox,TextView subject,ImageView imageView)
	{
		this.checkBox         =		checkBox;
		this.textView		  =		textView;
		this.subject		  =     subject;
		this.imageView		  =		imageView;
	}
	public SelectViewHolder()
	{
		
	}

	public CheckBox getCheckBox() 
	{
		return checkBox;
	}

	public TextView getTextView() 
	{
		return textView;
	}
	public TextView getSubject() 
	{
		return subject;
	}

	public void setSubject(TextView subject) 
	{
		this.subject = subject;
	}

	public ImageView getImageView() 
	{
		return imageView;
	}
	public void setImageView(ImageView imageView) 
	{
		this.imageView = imageView;
	}


	public void setCheckBox(CheckBox checkBox) 
	{
		this.checkBox = checkBox;
	}

	public void setTextView(TextView textView) 
	{
		this.textView = textView;
	}
}
