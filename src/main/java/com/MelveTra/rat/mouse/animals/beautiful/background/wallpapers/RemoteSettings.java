package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

/**
 * Remote settings record: lust fills it from string resources, seeds the remote node with it and
 * reads the node back into it. The field names are the keys stored in the node.
 */
public class RemoteSettings {

	public String enduring;
	public String imaging;
	public String further;
	public String homeland;
	public String relativity;
	public String dheemant;
	public long mitsubishi;
	public long tamila;
	public long hazel;
	public long guam;
	public long prospects;

	public RemoteSettings() {
	}

}
