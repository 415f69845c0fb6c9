/*
 * Builds option lists and lookup values for vehicle-detail pickers from the shared static
 * Constants.vehicleDetailsObj_list, and turns lists of BjazWapDataObjWsUser or StringObject10 into
 * plain string lists. Array builders collect one field per entry, then pass through
 * removeDuplicate, which keeps the first occurrence of each value in order and gives {""} when
 * nothing is collected. Code lookups return the first match, or "" when there is none. getFuel
 * writes Constants.vehDtlsSelectedObj and setSiPersonList reads it, so getFuel must run first for
 * the person list to reflect the chosen vehicle.
 */
package com.app.web_service;

import android.content.Context;

import com.app.generic.BjazWapDataObjWsUser;
import com.app.generic.Constants;
import com.app.generic.MenuItemData;
import com.app.generic.StringObject10;

import java.util.ArrayList;
import java.util.HashSet;

public class VehicalDetailCall{

	
	/**
	 * Set by the constructor and not read by any method below.
	 */
	Context cntx;

	public VehicalDetailCall(Context appContext)
	{
		this.cntx = appContext;
		

	}
	
	public String[] getVehicleSubtypeList() {

		// A null list gives a one-element array whose only slot is null. This differs from the
		// {""} that removeDuplicate gives for an empty list.
		if(Constants.vehicleDetailsObj_list != null)
		{
		 String[] vehicautypeArr = new String[Constants.vehicleDetailsObj_list.size()];
		 for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
			
				 // Entries with a null or empty subtype leave their slot null, and removeDuplicate
				 // keeps those as a single null element.
				 if(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype() != null && !"".equals(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype()))
				 {
					 vehicautypeArr[i] = Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype();
				 }

			}
			return removeDuplicate(vehicautypeArr);
		}
		else
		{
			String[] vehicautypeArr = new String[1];
			return vehicautypeArr;
		}

	}

	public String[] getVehicleModel() {

		if(Constants.vehicleDetailsObj_list != null)
		{
			ArrayList<String> String_obj_list_name = new ArrayList<String>();
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				// Models are added as stored, with no trimming or null check.
				String_obj_list_name.add(Constants.vehicleDetailsObj_list.get(i).getVehicleModel());
			}
			
			return removeDuplicate(returnArrayFromArrayList(String_obj_list_name));
		}
		else
		{
		 String[] vehicamodelArr = new String[1];
		 return vehicamodelArr;
		}
        
	}
	
	public String[] returnArrayFromArrayList(ArrayList<String> list) {

		String[]  array = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {

			array[i] = list.get(i);
			}

		return array;
	}

	/**
	 * Matching uses exact, case-sensitive equals on make, subtype and model. Every match
	 * overwrites Constants.vehDtlsSelectedObj, so the last matching entry becomes the selection
	 * that setSiPersonList reads. When nothing matches, the earlier selection stays in place.
	 * An entry with a null subtype never matches.
	 */
	public String[] getFuel(String busSubType, String vehicleMake, String vehicleModel,
			String vehicleSubtype) {
       
		ArrayList<String> String_obj_list_name = new ArrayList<String>();
		
		if(Constants.vehicleDetailsObj_list != null)
		{
		for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
			if (Constants.vehicleDetailsObj_list.get(i).getVehicleMake().equals(vehicleMake)
					&& Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype() != null
					&& Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype().equals(vehicleSubtype)
					&& Constants.vehicleDetailsObj_list.get(i).getVehicleModel().equals(vehicleModel)) {

				
				// The stored fuel is passed through getFuelType, so a stored "Petrol" is listed as
				// "P" and a stored "D" is listed as "Diesel".
				String_obj_list_name.add(getFuelType(Constants.vehicleDetailsObj_list.get(i).getFuel()));
				Constants.vehDtlsSelectedObj = Constants.vehicleDetailsObj_list.get(i);

			}

		}

		return removeDuplicate(returnArrayFromArrayList(String_obj_list_name));
		
		}
		else
		{
		 String[] vehicafuelArr = new String[1];
		 return vehicafuelArr;
		}

}
	/**
	 * Maps in both directions, ignoring case after trimming: names become one-letter codes and
	 * codes become names. For example, " diesel " gives "D" and "c" gives "CNG/LPG". Null or empty
	 * input gives "", and any other unrecognised text falls through to "Petrol".
	 */
	public String getFuelType(String fuelTypes) {
		String[] arrFuelTypes = new String[] { "Petrol", "Diesel", "CNG/LPG" };
		String[] arrFuelTypesCodes = new String[] { "P", "D", "C" };
		if (fuelTypes != null && !"".equals(fuelTypes)) {
			if (arrFuelTypes[0].equalsIgnoreCase(fuelTypes.trim())) {
				return arrFuelTypesCodes[0];
			}
			if (arrFuelTypes[1].equalsIgnoreCase(fuelTypes.trim())) {
				return arrFuelTypesCodes[1];
			}
			if (arrFuelTypes[2].equalsIgnoreCase(fuelTypes.trim())) {
				return arrFuelTypesCodes[2];
			}
			if (arrFuelTypesCodes[0].equalsIgnoreCase(fuelTypes.trim())) {
				return arrFuelTypes[0];
			}
			if (arrFuelTypesCodes[1].equalsIgnoreCase(fuelTypes.trim())) {
				return arrFuelTypes[1];
			}
			if (arrFuelTypesCodes[2].equalsIgnoreCase(fuelTypes.trim())) {
				return arrFuelTypes[2];
			}
		} else {
			return "";
		}
		return arrFuelTypes[0];
	}

	/**
	 * Keeps the order of first appearance. For example, {"A","B","A"} gives {"A","B"}, and an
	 * empty array gives {""} through getArray.
	 */
	public String[] removeDuplicate(String[] autoString) {
		// array list to store unique elements
		ArrayList<String> uniqueTempList = new ArrayList<String>();
		// create a unique value set
		HashSet uniqueValueSet = new HashSet();
		// run a loop until array finishes
		for (int i = 0; i < autoString.length; i++) {
			// Check if insertion is successful
			// if insertion is successful then set returns true
			// else it returns false
			if (uniqueValueSet.add(autoString[i])) {
				// if is is not a duplicate element allow it to add to list
				uniqueTempList.add(autoString[i]);
			}
		}
		return getArray(uniqueTempList);
	}

	public String[] getArray(ArrayList<String> arraylist) {

		// A null or empty list gives a one-element array holding "" rather than an empty array, so
		// callers always get at least one entry.
		if (arraylist != null && arraylist.size() > 0) {
			String[] autobjectlist = new String[arraylist.size()];
			for (int index = 0; index<arraylist.size(); index++) {

				autobjectlist[index] = arraylist.get(index);
			}

			return autobjectlist;
		} else {
			return new String[] { "" };
		}
	}
	/**
	 * vehicleModel is compared, ignoring case, with each entry's trimmed model, and the subtypes of the
	 * matching entries are returned. vehicleModel must not be null.
	 */
	public String[] getVehicleSubModel(String vehicleModel) {
		
		ArrayList<String> modelName = new ArrayList<String>();
		
		if(Constants.vehicleDetailsObj_list != null)
		{
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				if (vehicleModel
						.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleModel().trim())) {
					modelName.add(Constants.vehicleDetailsObj_list.get(i)
							.getVehicleSubtype());
				}
			}
		
			// Subtypes are added as stored, so null subtypes can appear in the result.
			return removeDuplicate(returnArrayFromArrayList(modelName));
		
		}
		else
		{
		 String[] vehicasubmodelArr = new String[1];
		 return vehicasubmodelArr;
		}
	
	}
	
	/**
	 * Returns the model code of the first entry whose trimmed make equals vehicleMake and whose
	 * trimmed model equals vehicleModel, ignoring case. Returns "" when there is no match or no list.
	 */
	public String getVehicleModelCode(String vehicleMake, String vehicleModel) {
		String ModelCode = "";
		if(Constants.vehicleDetailsObj_list != null)
		{
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				if (vehicleMake
						.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i)
								.getVehicleMake().trim())
						&& vehicleModel
								.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i)
										.getVehicleModel().trim())) {
					
					return Constants.vehicleDetailsObj_list.get(i).getVehicleModelCode();
				}
			}
		
		return ModelCode;
		}
		else
		{
		 return ModelCode;
		}
	}
	
	/**
	 * Uses the same case-insensitive, trimmed make and model match as getVehicleModelCode and
	 * returns the same field, the model code of the first match. vehicleMake and vehicleModel must
	 * not be null.
	 */
	public String getVehicleSubTypeCode(String vehicleMake, String vehicleModel) {
		String ModelCode = "";
		if(Constants.vehicleDetailsObj_list != null)
		{
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				if (vehicleMake
						.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i)
								.getVehicleMake().trim())
						&& vehicleModel
								.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i)
										.getVehicleModel().trim())) {
					
					return Constants.vehicleDetailsObj_list.get(i).getVehicleModelCode();
				}
			}
		
		return ModelCode;
		}
		else
		{
		 return ModelCode;
		}
	}
	
	/**
	 * Returns the make code of the first entry whose trimmed make equals carMake, ignoring case,
	 * and "" otherwise. carMake must not be null.
	 */
	public String getVehicleMakeCode(String carMake) {
		String MakeCode = "";
		if(Constants.vehicleDetailsObj_list != null)
		{
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				if (carMake
						.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i)
								.getVehicleMake().trim())) {
					
					return Constants.vehicleDetailsObj_list.get(i).getVehicleMakeCode();
				}
			}
		
		return MakeCode;
	}
		else
		{
		return MakeCode;
		}

}

/**
 * Matches make, model, subtype and fuel with exact, case-sensitive equals. Each match overwrites
 * capacity, so the last match wins. busFuelName is compared with the stored fuel value as is,
 * without the getFuelType mapping that getFuel applies.
 */
public String getCubicalCapacity(String adult, String vehicleMake,
			String vehicleModel, String vehicleSubtype, String busFuelName) {
		
	String capacity = "";
	if(Constants.vehicleDetailsObj_list != null)
		{
		for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
			if (Constants.vehicleDetailsObj_list.get(i).getVehicleMake().equals(vehicleMake)
					&& Constants.vehicleDetailsObj_list.get(i).getVehicleModel().equals(vehicleModel)
					&& Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype() != null
					&& Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype().equals(vehicleSubtype)
					&& Constants.vehicleDetailsObj_list.get(i).getFuel().equals(busFuelName)) {

				
				capacity = Constants.vehicleDetailsObj_list.get(i).getCubicCapacity();

			}

		}return capacity;
	
	
		}
		else
		{
		
		 return  capacity;
		}
}
	
	/**
	 * Value must not be null. The loop stops at the first ignore-case match in
	 * MenuItemData.ZONE_A_VALUE.
	 */
	public String getVehiclZone(String Value) {
		String ZoneValue = "";

		for (int i = 0; i < MenuItemData.ZONE_A_VALUE.length; i++) {
			if (Value.equalsIgnoreCase(MenuItemData.ZONE_A_VALUE[i])) {
				ZoneValue = MenuItemData.ZONE[0];
				break;
			}
		}
		if (!"".equals(ZoneValue)) {
			return ZoneValue;
		}
		// Any value not in ZONE_A_VALUE falls back to the second zone.
		ZoneValue = MenuItemData.ZONE[1];
		return ZoneValue;

	}
	
	/**
	 * Builds the choices "0" to n from the trimmed carrying capacity of the entry getFuel last
	 * selected. For example, "4" gives "0","1","2","3","4". A zero or negative count gives an
	 * empty list, and non-numeric text makes parseInt throw NumberFormatException.
	 */
	public ArrayList<String> setSiPersonList() {
		ArrayList<String> SIPersonList = new ArrayList<String>(); 
		if(Constants.vehDtlsSelectedObj != null 
				&& Constants.vehDtlsSelectedObj.getCarryingCapacity() != null)
		{
			int personCount = Integer.parseInt(Constants.vehDtlsSelectedObj.getCarryingCapacity().trim());
			
			if(personCount > 0)
			{
				for (int i = 0 ; i <= personCount; i++) {
					SIPersonList.add(""+i);
				}
			}
			
		}
		return SIPersonList;
	}
	
	
	public ArrayList<String> getLoadingPersentage() {
		
		int loadingPer = 0;
		ArrayList<String> list = new ArrayList<String>();
		
		list.add(0+"");
		
		// Steps by 10 from 0, so the list is "0","10","20","30","40".
		while (loadingPer < 40) {
			loadingPer = loadingPer + 10;
			list.add(loadingPer+"");
		}
		
		return list;
	}
	
	public ArrayList<String> getprevPolBonusValue(String paval,
			ArrayList<BjazWapDataObjWsUser> prevValue) {

		ArrayList<String> bonusDataName = new ArrayList<String>();
		
		// A null or empty prevValue gives the single option "0".
		if(prevValue != null && prevValue.size()>0)
		{
			for (int i = 0; i < prevValue.size(); i++) {
				
				
				bonusDataName.add(prevValue.get(i)
						.getKeyName());
				
			}
			
		}
		else
		{
			bonusDataName.add("0");
		}

		return bonusDataName;
	}

	
	public String getNewPolBonusValue(String selectedSpinnerName,
			ArrayList<BjazWapDataObjWsUser> prevValue) {
		String value = "";
		// Blank input, or the literal text "null", returns "". prevValue must be non-null whenever
		// the name passes this check.
		if (selectedSpinnerName != null && !"".equals(selectedSpinnerName.trim())	&& !"null".equals(selectedSpinnerName.trim())) {
			for (int i = 0; i < prevValue.size(); i++) {
				// Case-sensitive match on key name, and the loop does not break, so the last
				// matching key value wins.
				if (selectedSpinnerName
						.equals(prevValue.get(i).getKeyName())) {
					value = prevValue.get(i).getKeyValue();
				}

			}
		}
		return value;
	}
	
	public ArrayList<String> getAllGenKeyName(
			ArrayList<BjazWapDataObjWsUser> prevValue) {
		ArrayList<String> value = new ArrayList<String>();
		for (int i = 0; i < prevValue.size(); i++) {
			value.add(prevValue.get(i).getKeyName());
		}
		// ArrayList.remove(Object) removes only the first entry equal to this fixed company name.
		// It does nothing if the name is absent.
		value.remove("Bajaj Allianz General Insurance Co Ltd.");
		
		return value;
	}
	
	public ArrayList<String> getAllGenData(
			ArrayList<BjazWapDataObjWsUser> prevValue) {
		ArrayList<String> value = new ArrayList<String>();
		
		for (int i = 0; i < prevValue.size(); i++) {
			value.add(prevValue.get(i).getKeyValue());
		}
		
		return value;
	}
	
	/**
	 * A reverse lookup: carMake is matched against each key value, ignoring case, and the key name
	 * of the first match is returned. A null carMake, or no match, gives "".
	 */
	public String getCodeDataByMakeOrModel(ArrayList<BjazWapDataObjWsUser> vehicleMake,
			String carMake) {
		String makeCode = "";
		for (int i = 0; i < vehicleMake.size(); i++) {
			if (carMake != null && carMake.equalsIgnoreCase(vehicleMake.get(i)
					.getKeyValue())) {
				makeCode = vehicleMake.get(i).getKeyName();
				break;
			}
		}
		return makeCode;
	}

public ArrayList<String> getAreaData(
		ArrayList<StringObject10> prevSelectedPolDOCompanies) {
	ArrayList<String> value = new ArrayList<String>();
	for (int i = 0; i < prevSelectedPolDOCompanies.size(); i++) {
		value.add(prevSelectedPolDOCompanies.get(i).getStringval2());
	}
	return value;
}
	/**
	 * Matches trimmed selectedCompany against each trimmed key name with case-sensitive equals and
	 * returns the first hit. Otherwise it returns a new empty BjazWapDataObjWsUser, never null.
	 */
	public BjazWapDataObjWsUser getPrevCompanyList(ArrayList<BjazWapDataObjWsUser> json_data, String selectedCompany) {
		
		BjazWapDataObjWsUser DomObject = new BjazWapDataObjWsUser();
		
		if(json_data != null && json_data.size()>0 && selectedCompany != null && !"".equals(selectedCompany))
		{
			for (int i = 0; i<json_data.size(); i++) {
				
				BjazWapDataObjWsUser companyObject = json_data.get(i);
				
				if(selectedCompany.trim().equals(companyObject.getKeyName().trim())){
					
					return companyObject;
				}
			}
			return DomObject;
		}
		
			return DomObject;
		
	}

}
