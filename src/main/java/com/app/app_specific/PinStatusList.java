/*
 * Holds three string values under the names pinNo, status and vehType, set together by the
 * constructor and changed one at a time through setters; it does no checking or formatting.
 */
package com.app.app_specific;

public class PinStatusList {
	
	/**
	 * Class variables
	 */
	private String pinNo,status,vehType;
	
	public PinStatusList(String pinNo,String status,String vehType) {
		this.pinNo = pinNo;
		this.status = status;
		this.vehType = vehType;
	}
	
	
		public String getstatus() {
			return status;
		}
		
		public void setstatus(String status) {
			this.status = status;
		}


		public String getpinNo() {
			return pinNo;
		}


		public void setpinNo(String pinNo) {
			this.pinNo = pinNo;
		}


		public String getVehType() {
			return vehType;
		}


		public void setVehType(String vehType) {
			this.vehType = vehType;
		}


}
