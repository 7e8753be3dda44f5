/*
 * Holds one gallery entry: an image file path, a file name and a checked flag, each read and
 * written through plain getters and setters with no checks.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

public class FileModel
{
	private String imageFilePath;
	private String imgFileName;
	/**
	 * Boxed Boolean, so it is null until setImageChecked runs, and unboxing it before then throws.
	 */
	public Boolean isImageChecked;

	public FileModel()
	{}

	public Boolean getImageChecked() {
		return isImageChecked;
	}

	public String getImageFileName()
	{
		return this.imgFileName;
	}

	public String getImageFilePath()
	{
		return this.imageFilePath;
	}

	public void setImageChecked(Boolean isImageChecked) {
		this.isImageChecked = isImageChecked;
	}

	public void setImageFileName(String imgFileName)
	{
		this.imgFileName = imgFileName;
	}

	public void setImageFilePath(String imageFilePath)
	{
		this.imageFilePath = imageFilePath;
	}
}
