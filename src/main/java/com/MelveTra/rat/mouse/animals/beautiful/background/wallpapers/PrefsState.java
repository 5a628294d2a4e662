/*
 * Plain holder for values that jamie reads from shared preferences. It has no logic of its own.
 * Every field is public and also has a getter and setter, so callers can use either way, and the
 * two always agree.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

public class PrefsState {

	/**
	 * Stored under these keys: adNetwork "fetch", adUnitId "vladimir", adType "birbal", mode
	 * "thrilled", developerId "lisbon". The long fields use their own names as keys.
	 */
	public String adNetwork;
	/**
	 * The string fields stay null when their preference key is missing, because jamie passes null
	 * as the default when it reads them.
	 */
	public String adUnitId;
	/**
	 * The long fields fall back to 0 when the preference is missing, and jamie's checks such as
	 * sore == 0 treat that 0 as a real case.
	 */
	public long majordomo;
	public long sore;
	public long janav;
	public long muscles;
	public long varying;
	public String adType;
	public String mode;
	/**
	 * The preference loading in jamie never fills label, so it keeps whatever value its setter
	 * last gave it.
	 */
	public String label;
	public String developerId;

	public String getAdNetwork() {
		return adNetwork;
	}

	public void setAdNetwork(String adNetwork) {
		this.adNetwork = adNetwork;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public long getMajordomo() {
		return majordomo;
	}

	public void setMajordomo(long majordomo) {
		this.majordomo = majordomo;
	}

	public long getSore() {
		return sore;
	}

	public void setSore(long sore) {
		this.sore = sore;
	}

	public long getJanav() {
		return janav;
	}

	public void setJanav(long janav) {
		this.janav = janav;
	}

	public long getMuscles() {
		return muscles;
	}

	public void setMuscles(long muscles) {
		this.muscles = muscles;
	}

	public long getVarying() {
		return varying;
	}

	public void setVarying(long varying) {
		this.varying = varying;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDeveloperId() {
		return developerId;
	}

	public void setDeveloperId(String developerId) {
		this.developerId = developerId;
	}

}
