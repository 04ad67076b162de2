/*
 * Holds one category as three strings, each null until its setter runs, because there is no
 * constructor that takes values.
 */
package com.pm.rm.datainfo;

/**
 * A product category and how many sub categories it has.
 */
public class ProductCategoryInfo {

	private String id;
	private String name;
	/**
	 * The count is kept as text, not parsed into a number.
	 */
	private String subCategoryCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubCategoryCount() {
		return subCategoryCount;
	}

	public void setSubCategoryCount(String subCategoryCount) {
		this.subCategoryCount = subCategoryCount;
	}
}
