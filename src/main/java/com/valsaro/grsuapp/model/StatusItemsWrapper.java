/*
 * Read-only holder that Gson fills by field name with a service status code and its StatusItem
 * list.
 */
package com.valsaro.grsuapp.model;

import java.util.List;

public class StatusItemsWrapper {		
	private String serviceStatusCode;
	private List<StatusItem> serviceStatusItem;

	public String getServiceStatusCode() {
		return serviceStatusCode;
	}

	public List<StatusItem> getServiceStatusItem() {
		return serviceStatusItem;
	}
}
