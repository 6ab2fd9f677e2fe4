/*
 * Holds one device unlock eligibility result parsed from a JSON object, either by Gson reflection
 * in createFromJson or by reading named keys one at a time in createFromValues. Both paths read
 * dates in the yyyy/MM/dd pattern and turn the nested ineligibility data into an
 * IneligibilityWrapper. The two static constants are separate instances left at default field
 * values; the remaining methods are plain accessors.
 */
package com.valsaro.grsuapp.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EligibilityResponse {
	public static final String TAG = "EligibilityResponse";
	/**
	 * Built with the no-arg constructor, so every field holds its default: null references, false
	 * and zero.
	 */
	public static final EligibilityResponse FAILED = new EligibilityResponse();
	public static final EligibilityResponse CONNECTION_FAILED = new EligibilityResponse();
	
	
	private String carrier;
	private boolean currentUnlockStatus;
	private Date endDate;
	private String imei;
	private IneligibilityWrapper ineligibilityDetails;
	private Date startDate;
	private long transactionId;
	private String uiCode;
	private String uiMessage;
	private boolean unlockEligible;
	private int unlockType;
	private boolean whitelisted;

	/**
	 * Gson matches JSON keys to the field names declared above, so a key not spelled like a field
	 * is ignored and that field keeps its default; a date string outside yyyy/MM/dd makes Gson
	 * throw instead of returning.
	 */
	public static EligibilityResponse createFromJson(JSONObject json) {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy/MM/dd");
		Gson mapper = builder.create();
		EligibilityResponse eligibilityResponse = mapper.fromJson(json.toString(), EligibilityResponse.class);
		return eligibilityResponse;
	}
	
	/**
	 * Reads keys in order and stops at the first JSONException or ParseException, which is printed
	 * and swallowed; the object is still returned with every later field at its default. For
	 * example, if "whitelisted" is absent, unlockEligible stays false and ineligibilityDetails
	 * stays null.
	 */
	public static EligibilityResponse createFromValues(JSONObject json) {
		EligibilityResponse eligibilityResponse = new EligibilityResponse();
		
		try {
			// These four keys are required; a missing one throws before any other field is set.
			eligibilityResponse.transactionId = json.getLong("transactionId");
			eligibilityResponse.imei = json.getString("imei");
			eligibilityResponse.unlockType = json.getInt("unlockType");
			eligibilityResponse.currentUnlockStatus = json.getBoolean("currentUnlockStatus");
			
			// opt gives Java null for a missing key, which is not JSONObject.NULL, so a missing
			// uiCode reaches getString and throws; only an explicit JSON null maps to the empty
			// string.
			if (json.opt("uiCode") != JSONObject.NULL)
				eligibilityResponse.uiCode = json.getString("uiCode");
			else
				eligibilityResponse.uiCode = "";
			
			if (json.opt("uiMessage") != JSONObject.NULL)
				eligibilityResponse.uiMessage = json.getString("uiMessage");
			else
				eligibilityResponse.uiMessage = "";
			
			DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			
			// Dates become null when the value is JSON null or empty, and a missing key throws.
			// Otherwise the text must match yyyy/MM/dd, and a mismatch aborts the remaining reads.
			if (json.opt("startDate") != JSONObject.NULL && !json.getString("startDate").equals(""))
				eligibilityResponse.startDate = sdf.parse(json.getString("startDate"));
			else
				eligibilityResponse.startDate = null;
			
			if (json.opt("endDate") != JSONObject.NULL && !json.getString("endDate").equals(""))
				eligibilityResponse.endDate = sdf.parse(json.getString("endDate"));
			else
				eligibilityResponse.endDate = null;
			
			eligibilityResponse.whitelisted = json.getBoolean("whitelisted");
			eligibilityResponse.unlockEligible = json.getBoolean("unlockEligible");
			
			GsonBuilder builder = new GsonBuilder();
			builder.setDateFormat("yyyy/MM/dd");
			Gson mapper = builder.create();
			
			// The key is read as spelled here, and the same opt check means a missing key reaches
			// getJSONObject and throws. A present object is turned back into text and mapped by
			// Gson, so its keys must match IneligibilityWrapper's field names.
			if (json.opt("ineligiblityDetails") != JSONObject.NULL)
				eligibilityResponse.ineligibilityDetails = mapper.fromJson(String.valueOf(json.getJSONObject("ineligiblityDetails")), IneligibilityWrapper.class);
			else
				eligibilityResponse.ineligibilityDetails = null;
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		
		return eligibilityResponse;
	}

	public String getCarrier() {
		return this.carrier;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public String getImei() {
		return this.imei;
	}

	public IneligibilityWrapper getIneligibilityDetails() {
		return this.ineligibilityDetails;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public long getTransactionId() {
		return this.transactionId;
	}

	public String getUiCode() {
		return this.uiCode;
	}

	public String getUiMessage() {
		return this.uiMessage;
	}

	public boolean getUnlockEligible() {
		return this.unlockEligible;
	}

	public int getUnlockType() {
		return this.unlockType;
	}

	public boolean isCurrentUnlockStatus() {
		return this.currentUnlockStatus;
	}

	public boolean isWhitelisted() {
		return this.whitelisted;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setCurrentUnlockStatus(boolean currentUnlockStatus) {
		this.currentUnlockStatus = currentUnlockStatus;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIneligibilityDetails(IneligibilityWrapper ineligibilityDetails) {
		this.ineligibilityDetails = ineligibilityDetails;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	public void setUiCode(String uiCode) {
		this.uiCode = uiCode;
	}

	public void setUiMessage(String uiMessage) {
		this.uiMessage = uiMessage;
	}

	public void setUnlockEligible(boolean unlockEligible) {
		this.unlockEligible = unlockEligible;
	}

	public void setUnlockType(int unlockType) {
		this.unlockType = unlockType;
	}

	public void setWhitelisted(boolean whitelisted) {
		this.whitelisted = whitelisted;
	}
}
