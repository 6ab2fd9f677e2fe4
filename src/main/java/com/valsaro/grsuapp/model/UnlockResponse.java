package com.valsaro.grsuapp.model;

import java.util.Date;

import o2.JsonMapper;
import o2.JsonMapperBuilder;

import org.json.JSONObject;

public class UnlockResponse {
	/**
	 * A shared instance with all fields at their defaults, recognised by identity.
	 */
	public static final UnlockResponse CONNECTION_FAILED = new UnlockResponse();
	
	private boolean acknowledged;	
	private Date dbDate;
	private String dbStatus;
	private int dbType;
	private String imei;
	private StatusItemsWrapper statusItems;
	private String transactionId;
	
	/**
	 * Uses the same yyyy/MM/dd date format as EligibilityResponse. Here transactionId is a String,
	 * while EligibilityResponse holds it as a long.
	 */
	public static UnlockResponse createFromJson(JSONObject json) {
		JsonMapperBuilder builder = new JsonMapperBuilder();
		builder.dateFormat = "yyyy/MM/dd";
		JsonMapper mapper = builder.build();
		return (UnlockResponse) mapper.fromJson(UnlockResponse.class, json.toString());
	}
	
	/**
	 * Builds a result from local values only. imei, transactionId and statusItems stay null.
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
