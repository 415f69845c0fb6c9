package com.app.screens;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.app.app_specific.PinStatusList;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponents;
import com.app.web_service.SoapResponseInfo;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the PINs found by ViewPreInspectionStatus, one row each with its PIN, status and vehicle
 * type.
 */
public class PinStatusListScreen extends GeneralScreen {

	/**
	 * The getPinStatus reply, set by ViewPreInspectionStatus before it calls ParsePinStatusList.
	 */
	public static SoapResponseInfo resPinStatusList;
	public static List<PinStatusList> PIN_STATUS_LIST;

	/**
	 * Rebuilds PIN_STATUS_LIST from the reply's pPinDtl_out items, where stringval1 is the PIN,
	 * stringval2 the status and stringval3 the vehicle type. The caller shows nothing for an empty
	 * list, so this tells the user when there is no record or the reply cannot be read. It runs on
	 * the caller's worker thread; AlertView posts the message to the UI thread.
	 */
	public static void ParsePinStatusList(Context context) {
		PIN_STATUS_LIST = new ArrayList<PinStatusList>();
		try {
			Object[] items = resPinStatusList.getListObject("pPinDtl_out", resPinStatusList.getSoapObject());
			for (Object item : items) {
				if (item instanceof SoapObject) {
					SoapObject row = (SoapObject) item;
					PIN_STATUS_LIST.add(new PinStatusList(resPinStatusList.getParam("stringval1", row),
							resPinStatusList.getParam("stringval2", row), resPinStatusList.getParam("stringval3", row)));
				}
			}
			if (PIN_STATUS_LIST.size() == 0) {
				AlertView.getInstance().showMsg(context, "No Record Found", null, AlertView.ALERT_OK);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AlertView.getInstance().showMsg(context, "Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
		}
	}

	@Override
	protected String screenTitle() {
		return "Pre-Inspection Status";
	}

	@Override
	protected boolean showLoggedInAsTitle() {
		return false;
	}

	@Override
	protected View subOnCreate() {
		ArrayList<String[]> rowData = new ArrayList<String[]>();
		rowData.add(new String[]{"PIN", "Status", "Vehicle Type"});
		if (PIN_STATUS_LIST != null) {
			for (PinStatusList pin : PIN_STATUS_LIST) {
				rowData.add(new String[]{pin.getpinNo(), pin.getstatus(), pin.getVehType()});
			}
		}
		ScrollView scroll = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scroll.addView(CreateComponents.getInstance().getStandardTable(rowData, new int[]{1, 1, 1}, this));
		return scroll;
	}
}
