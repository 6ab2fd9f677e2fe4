/*
 * One ineligibility code with its reason; there are no setters, so the fields are filled from
 * outside the class.
 */
package com.valsaro.grsuapp.model;

public class IneligibilityDetail {
	private String code;
	private String reason;

	public String getCode() {
		return this.code;
	}

	public String getReason() {
		return this.reason;
	}
}
