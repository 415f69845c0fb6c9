/*
 * Mutable bean holding five string attributes of a commercial vehicle: cubic capacity, carrying
 * capacity, GVW, code and fuel. Each has a plain getter and setter, and values are stored exactly
 * as given, with no parsing or checks.
 */
package com.app.generic;

public class CommercialVehicleOtherDetails {
	/**
	 * All fields start null until set. Capacities are kept as text, so the number format is left
	 * to the code that sets and reads them. Constants.commercialOtherObj is a static slot of this
	 * type.
	 */
	private String vehicleCubicCapacity;
	private String vehicleCarryingCapacity;
	private String vehicleGVW;
	private String vehicleCode;
	private String vehicleFuel;

	public String getVehicleCubicCapacity() {
		return this.vehicleCubicCapacity;
	}

	public void setVehicleCubicCapacity(String vehicleCubicCapacity) {
		this.vehicleCubicCapacity = vehicleCubicCapacity;
	}

	public String getVehicleCarryingCapacity() {
		return this.vehicleCarryingCapacity;
	}

	public void setVehicleCarryingCapacity(String vehicleCarryingCapacity) {
		this.vehicleCarryingCapacity = vehicleCarryingCapacity;
	}

	public String getVehicleGVW() {
		return this.vehicleGVW;
	}

	public void setVehicleGVW(String vehicleGVW) {
		this.vehicleGVW = vehicleGVW;
	}

	public String getVehicleCode() {
		return vehicleCode;
	}

	public void setVehicleCode(String vehicleCode) {
		this.vehicleCode = vehicleCode;
	}

	public String getVehicleFuel() {
		return vehicleFuel;
	}

	public void setVehicleFuel(String vehicleFuel) {
		this.vehicleFuel = vehicleFuel;
	}

}
