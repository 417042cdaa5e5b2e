/*
 * Turns three integer flags from JSON into booleans. Each is true only when its key holds exactly
 * 1, so 0, 2 or a missing key all read as false.
 */
package com.melbeno.sociax.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user's marks: personal verification (V), company verification and expert (daily).
 */
public class VerifyInfo implements Serializable {
	private boolean verified;
	private boolean verifiedCompany;
	private boolean daily;

	public VerifyInfo(JSONObject json) {
		verified = json.optInt("verified") == 1;
		verifiedCompany = json.optInt("company") == 1;
		daily = json.optInt("daily") == 1;
	}

	public boolean isVerified() {
		return verified;
	}

	public boolean isVerifiedCompany() {
		return verifiedCompany;
	}

	public boolean isDaily() {
		return daily;
	}
}
