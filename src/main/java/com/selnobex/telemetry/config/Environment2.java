/*
 * Three environments whose toString returns a lowercase value, so PRODUCTION prints as prod.
 */
package com.selnobex.telemetry.config;

public enum Environment2 {
	TEST("test"),
	DOGFOOD("dogfood"),
	PRODUCTION("prod");
	
	private String value;
  
	private Environment2(String value) {
		this.value = value; 
	}

	public String toString() {
		return value;
	}
  
  }
