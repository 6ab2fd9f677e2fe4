/*
 * One status entry with four text fields, filled by Gson from matching JSON keys and used by both
 * IneligibilityWrapper and StatusItemsWrapper; any field missing from the source JSON remains
 * null.
 */
package com.valsaro.grsuapp.model;

public class StatusItem {
	private String explanation;
	private String referenceId;
	private String statusCode;
	private String statusDescription;

	public String getExplanation() {
		return this.explanation;
	}

	public String getReferenceId() {
		return this.referenceId;
	}

	public String getStatusCode() {
		return this.statusCode;
	}

	public String getStatusDescription() {
		return this.statusDescription;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
}
