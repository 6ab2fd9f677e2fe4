/*
 * Gson target for the nested ineligibility object, holding two lists filled by field name; a list
 * whose key is absent from the JSON stays null rather than empty.
 */
package com.valsaro.grsuapp.model;

import java.util.List;

public class IneligibilityWrapper {
	private List<IneligibilityDetail> ineligibilityDetails;
	private List<StatusItem> statusItems;

	public List<IneligibilityDetail> getIneligibilityDetails() {
		return this.ineligibilityDetails;
	}

	public List<StatusItem> getStatusItems() {
		return this.statusItems;
	}

	public void setIneligibilityDetails(List<IneligibilityDetail> ineligibilityDetails) {
		this.ineligibilityDetails = ineligibilityDetails;
	}

	public void setStatusItems(List<StatusItem> statusItems) {
		this.statusItems = statusItems;
	}
}
