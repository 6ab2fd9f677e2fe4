/*
 * Holds the result of an unlock request, built either by Gson from a JSON object with yyyy/MM/dd
 * dates or from four values passed directly. Only getters are exposed, so any field neither path
 * sets stays at its default.
 */
package com.valsaro.grsuapp.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.json.JSONObject;

public class UnlockResponse {
	/**
	 * A separate instance from the no-arg constructor, with every field null, false or zero.
	 */
	public static final UnlockResponse CONNECTION_FAILED = new UnlockResponse();
	
	private boolean acknowledged;	
	private Date dbDate;
	private String dbStatus;
	private int dbType;
	private String imei;
	private StatusItemsWrapper statusItems;
	private String transactionId;
	
	public static UnlockResponse createFromJson(JSONObject json) {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy/MM/dd");
		Gson mapper = builder.create();
		return mapper.fromJson(json.toString(), UnlockResponse.class);
	}
	
	/**
	 * Sets only the four given fields; imei, transactionId and statusItems stay null.
	 */
	public static UnlockResponse createFromValues(int _dbType, boolean _acknowledged, String _dbStatus, Date _dbDate) {
		UnlockResponse unlockReponse = new UnlockResponse();
		unlockReponse.acknowledged = _acknowledged;
		unlockReponse.dbType = _dbType;
		unlockReponse.dbDate = _dbDate;
		unlockReponse.dbStatus = _dbStatus;
		
		return unlockReponse;
	}
	
	public Date getDbDate() {
		return this.dbDate;
	}

	public String getDbStatus() {
		return this.dbStatus;
	}

	public int getDbType() {
		return this.dbType;
	}

	public String getImei() {
		return this.imei;
	}

	public StatusItemsWrapper getStatusItems() {
		return this.statusItems;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public boolean isAcknowledged() {
		return this.acknowledged;
	}
}
