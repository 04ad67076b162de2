/*
 * Holds one product as four strings, each null until its setter runs. Nothing is checked or
 * parsed, so price stays as text exactly as it was set.
 */
package com.pm.rm.datainfo;

/**
 * A product of the catalogue: name, description, price and picture URL.
 */
public class ProductInfo {

	private String name;
	private String description;
	private String price;
	private String imageUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
