/*
 * Holds one vehicle record as sixteen String fields, each with a plain getter and setter that
 * store and return the value as given, null included. The only constructor fills the model,
 * subtype and model code, so the other thirteen fields stay null until their setters run. Nothing
 * is parsed or validated here, so numeric values such as the capacities stay text.
 */
package com.app.generic;

public class ModelBean
{
	/**
	 * The make, model, code and type fields are independent; setting a code does not update the
	 * matching name or any other field.
	 */
	private String vehicleMakeCode;
	private String vehicleModelCode;
	private String vehicleCode;
	private String vehicleType;
	private String cubicCapacity;
	private String carryingCapacity;
	private String vehicleMake;
	private String vehicleModel;
	private String vehicleSubtype;
	private String vehicleSubtypeCode;
	private String fuel;
	/**
	 * extraCol1 to extraCol5 are generic slots with no meaning of their own in this class;
	 * whatever a caller stores in them is kept unchanged.
	 */
	private String extraCol1;
	private String extraCol2;
	private String extraCol3;
	private String extraCol4;
	private String extraCol5;

	public String getVehicleSubtype() {
		return vehicleSubtype;
	}
	public void setVehicleSubtype(String vehicleSubtype) {
		this.vehicleSubtype = vehicleSubtype;
	}
	public String getExtraCol4() {
		return extraCol4;
	}
	public void setExtraCol4(String extraCol4) {
		this.extraCol4 = extraCol4;
	}

	public String getVehicleSubtypeCode() {
		return vehicleSubtypeCode;
	}
	public void setVehicleSubtypeCode(String vehicleSubtypeCode) {
		this.vehicleSubtypeCode = vehicleSubtypeCode;
	}
	public String getExtraCol5() {
		return extraCol5;
	}
	public void setExtraCol5(String extraCol5) {
		this.extraCol5 = extraCol5;
	}
	public String getVehicleMake() {
		return vehicleMake;
	}
	public void setVehicleMake(String vehicleMake) {
		this.vehicleMake = vehicleMake;
	}
	public String getExtraCol2() {
		return extraCol2;
	}
	public void setExtraCol2(String extraCol2) {
		this.extraCol2 = extraCol2;
	}
	public String getExtraCol3() {
		return extraCol3;
	}
	public void setExtraCol3(String extraCol3) {
		this.extraCol3 = extraCol3;
	}
	public String getExtraCol1() {
		return extraCol1;
	}
	public void setExtraCol1(String extraCol1) {
		this.extraCol1 = extraCol1;
	}
	public String getCarryingCapacity() {
		return carryingCapacity;
	}
	public void setCarryingCapacity(String carryingCapacity) {
		this.carryingCapacity = carryingCapacity;
	}
	public String getVehicleMakeCode() {
		return vehicleMakeCode;
	}
	public void setVehicleMakeCode(String vehicleMakeCode) {
		this.vehicleMakeCode = vehicleMakeCode;
	}
	public String getVehicleModel() {
		return vehicleModel;
	}
	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}
	public String getVehicleCode() {
		return vehicleCode;
	}
	public void setVehicleCode(String vehicleCode) {
		this.vehicleCode = vehicleCode;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public String getFuel() {
		return fuel;
	}
	public void setFuel(String fuel) {
		this.fuel = fuel;
	}
	public String getVehicleModelCode() {
		return vehicleModelCode;
	}
	public void setVehicleModelCode(String vehicleModelCode) {
		this.vehicleModelCode = vehicleModelCode;
	}
	public String getCubicCapacity() {
		return cubicCapacity;
	}
	public void setCubicCapacity(String cubicCapacity) {
		this.cubicCapacity = cubicCapacity;
	}
	/**
	 * Because this constructor is declared, the class has no no-argument constructor, and every
	 * instance must start from a model name, a subtype and a model code.
	 */
	public ModelBean(String vehicleModel,String vehicleSubtype,String vehicleModelCode) {
		this.vehicleModel = vehicleModel;
		this.vehicleSubtype = vehicleSubtype;
		this.vehicleModelCode = vehicleModelCode;
	}

}
