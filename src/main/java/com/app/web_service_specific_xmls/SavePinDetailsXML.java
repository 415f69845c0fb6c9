package com.app.web_service_specific_xmls;

public class SavePinDetailsXML
{
	public static String getXML(String mPinNo, String mRestart, String mYear, String mProductClass, String mRegState, String mRegCity, 
			String mTransCode, String mVariant, String mEngNo, String mChasNo, String mRegNo, String mMfrDate, String mRegDate, 
			String mNcb, String AppData, String Running)
	{
		final StringBuffer xml = new StringBuffer();
	
		xml.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap2.wsdl/types/\">");
		xml.append("<env:Header/>");
		xml.append("<env:Body>");
		xml.append("<ns:savePinDetails>");
		xml.append("<pagentsobj xsi:type=\"ns1:WeoAgentsObjUser\">");
		xml.append("<ns1:payAccess/>");
		xml.append("<ns1:hcClaimRegFlag/>");
		xml.append("<ns1:eventDate/>");
		xml.append("<ns1:dmYn/>");
		xml.append("<ns1:loginTime/>");
		xml.append("<ns1:loginStatus/>");
		xml.append("<ns1:var5/>");
		xml.append("<ns1:var3/>");
		xml.append("<ns1:var4/>");
		xml.append("<ns1:var1/>");
		xml.append("<ns1:expCount/>");
		xml.append("<ns1:logonCheck/>");
		xml.append("<ns1:var2/>");
		xml.append("<ns1:password/>");
		xml.append("<ns1:logonTime/>");
		xml.append("<ns1:menuControl/>");
		xml.append("<ns1:loginname/>");
		xml.append("<ns1:marineCertIssueFlag/>");
		xml.append("<ns1:logonCount/>");
		xml.append("<ns1:errText/>");
		xml.append("<ns1:control/>");
		xml.append("<ns1:agentcode/>");
		xml.append("<ns1:errNumber/>");
		xml.append("<ns1:machineIp/>");
		xml.append("<ns1:status/>");
		xml.append("<ns1:otherIp/>");
		xml.append("<ns1:expiryDate/>");
		xml.append("<ns1:locationcode/>");
		xml.append("<ns1:agentname/>");
		xml.append("<ns1:mcRegFlag/>");
		xml.append("<ns1:lastLogin/>");
		xml.append("<ns1:proxyIp/>");
		xml.append("<ns1:extUserId/>");
		xml.append("<ns1:refNo/>");
		xml.append("<ns1:dealerCd/>");
		xml.append("</pagentsobj>");
		xml.append("<searchobj_inout xsi:type=\"ns1:WeoRecStrings150User\">");
		xml.append("<ns1:stringval99/>");
		xml.append("<ns1:stringval42/>");
		xml.append("<ns1:stringval43/>");
		xml.append("<ns1:stringval40/>");
		xml.append("<ns1:stringval41/>");
		xml.append("<ns1:stringval47/>");
		xml.append("<ns1:stringval93/>");
		xml.append("<ns1:stringval46/>");
		xml.append("<ns1:stringval94/>");
		xml.append("<ns1:stringval45/>");
		xml.append("<ns1:stringval91/>");
		xml.append("<ns1:stringval44/>");
		xml.append("<ns1:stringval92/>");
		xml.append("<ns1:stringval97/>");
		xml.append("<ns1:stringval98/>");
		xml.append("<ns1:stringval49/>");
		xml.append("<ns1:stringval95/>");
		xml.append("<ns1:stringval48/>");
		xml.append("<ns1:stringval96/>");
		xml.append("<ns1:stringval90/>");
		xml.append("<ns1:stringval30/>");
		xml.append("<ns1:stringval31/>");
		xml.append("<ns1:stringval32/>");
		xml.append("<ns1:stringval34/>");
		xml.append("<ns1:stringval33/>");
		xml.append("<ns1:stringval36/>");
		xml.append("<ns1:stringval35/>");
		xml.append("<ns1:stringval38/>");
		xml.append("<ns1:stringval37/>");
		xml.append("<ns1:stringval39/>");
		xml.append("<ns1:stringval2>"+escapeXml(mRestart)+"</ns1:stringval2>");
		xml.append("<ns1:stringval3>"+escapeXml(mProductClass)+"</ns1:stringval3>");
		xml.append("<ns1:stringval1>"+escapeXml(mPinNo)+"</ns1:stringval1>");
		xml.append("<ns1:stringval6>"+escapeXml(mEngNo)+"</ns1:stringval6>");
		xml.append("<ns1:stringval7>"+escapeXml(mVariant)+"</ns1:stringval7>");
		xml.append("<ns1:stringval150>"+escapeXml(AppData)+"</ns1:stringval150>");
		xml.append("<ns1:stringval4>"+escapeXml(mYear)+"</ns1:stringval4>");
		xml.append("<ns1:stringval5>"+escapeXml(mRegState)+"</ns1:stringval5>");
		xml.append("<ns1:stringval20/>");
		xml.append("<ns1:stringval21/>");
		xml.append("<ns1:stringval8>"+escapeXml(mTransCode)+"</ns1:stringval8>");
		xml.append("<ns1:stringval9>"+escapeXml(mRegCity)+"</ns1:stringval9>");
		xml.append("<ns1:stringval29/>");
		xml.append("<ns1:stringval28/>");
		xml.append("<ns1:stringval27/>");
		xml.append("<ns1:stringval26/>");
		xml.append("<ns1:stringval25/>");
		xml.append("<ns1:stringval24/>");
		xml.append("<ns1:stringval23/>");
		xml.append("<ns1:stringval22/>");
		xml.append("<ns1:stringval146/>");
		xml.append("<ns1:stringval145/>");
		xml.append("<ns1:stringval144/>");
		xml.append("<ns1:stringval143/>");
		xml.append("<ns1:stringval149/>");
		xml.append("<ns1:stringval148/>");
		xml.append("<ns1:stringval147/>");
		xml.append("<ns1:stringval10>"+escapeXml(mChasNo)+"</ns1:stringval10>");
		xml.append("<ns1:stringval16></ns1:stringval16>");
		xml.append("<ns1:stringval15>"+escapeXml(Running)+"</ns1:stringval15>");
		xml.append("<ns1:stringval18/>");
		xml.append("<ns1:stringval17/>");
		xml.append("<ns1:stringval12>"+escapeXml(mMfrDate)+"</ns1:stringval12>");
		xml.append("<ns1:stringval11>"+escapeXml(mRegNo)+"</ns1:stringval11>");
		xml.append("<ns1:stringval14>"+escapeXml(mNcb)+"</ns1:stringval14>");
		xml.append("<ns1:stringval13>"+escapeXml(mRegDate)+"</ns1:stringval13>");
		xml.append("<ns1:stringval19/>");
		xml.append("<ns1:stringval125/>");
		xml.append("<ns1:stringval57/>");
		xml.append("<ns1:stringval126/>");
		xml.append("<ns1:stringval58/>");
		xml.append("<ns1:stringval127/>");
		xml.append("<ns1:stringval55/>");
		xml.append("<ns1:stringval128/>");
		xml.append("<ns1:stringval56/>");
		xml.append("<ns1:stringval121/>");
		xml.append("<ns1:stringval122/>");
		xml.append("<ns1:stringval123/>");
		xml.append("<ns1:stringval59/>");
		xml.append("<ns1:stringval124/>");
		xml.append("<ns1:stringval129/>");
		xml.append("<ns1:stringval50/>");
		xml.append("<ns1:stringval131/>");
		xml.append("<ns1:stringval130/>");
		xml.append("<ns1:stringval54/>");
		xml.append("<ns1:stringval53/>");
		xml.append("<ns1:stringval52/>");
		xml.append("<ns1:stringval51/>");
		xml.append("<ns1:stringval138/>");
		xml.append("<ns1:stringval66/>");
		xml.append("<ns1:stringval139/>");
		xml.append("<ns1:stringval67/>");
		xml.append("<ns1:stringval136/>");
		xml.append("<ns1:stringval68/>");
		xml.append("<ns1:stringval137/>");
		xml.append("<ns1:stringval69/>");
		xml.append("<ns1:stringval134/>");
		xml.append("<ns1:stringval135/>");
		xml.append("<ns1:stringval132/>");
		xml.append("<ns1:stringval133/>");
		xml.append("<ns1:stringval142/>");
		xml.append("<ns1:stringval141/>");
		xml.append("<ns1:stringval140/>");
		xml.append("<ns1:stringval61/>");
		xml.append("<ns1:stringval60/>");
		xml.append("<ns1:stringval63/>");
		xml.append("<ns1:stringval62/>");
		xml.append("<ns1:stringval65/>");
		xml.append("<ns1:stringval64/>");
		xml.append("<ns1:stringval100/>");
		xml.append("<ns1:stringval101/>");
		xml.append("<ns1:stringval102/>");
		xml.append("<ns1:stringval103/>");
		xml.append("<ns1:stringval79/>");
		xml.append("<ns1:stringval104/>");
		xml.append("<ns1:stringval105/>");
		xml.append("<ns1:stringval77/>");
		xml.append("<ns1:stringval106/>");
		xml.append("<ns1:stringval78/>");
		xml.append("<ns1:stringval107/>");
		xml.append("<ns1:stringval108/>");
		xml.append("<ns1:stringval109/>");
		xml.append("<ns1:stringval76/>");
		xml.append("<ns1:stringval75/>");
		xml.append("<ns1:stringval74/>");
		xml.append("<ns1:stringval73/>");
		xml.append("<ns1:stringval72/>");
		xml.append("<ns1:stringval71/>");
		xml.append("<ns1:stringval70/>");
		xml.append("<ns1:stringval112/>");
		xml.append("<ns1:stringval113/>");
		xml.append("<ns1:stringval110/>");
		xml.append("<ns1:stringval111/>");
		xml.append("<ns1:stringval116/>");
		xml.append("<ns1:stringval88/>");
		xml.append("<ns1:stringval117/>");
		xml.append("<ns1:stringval89/>");
		xml.append("<ns1:stringval114/>");
		xml.append("<ns1:stringval115/>");
		xml.append("<ns1:stringval118/>");
		xml.append("<ns1:stringval119/>");
		xml.append("<ns1:stringval85/>");
		xml.append("<ns1:stringval84/>");
		xml.append("<ns1:stringval87/>");
		xml.append("<ns1:stringval86/>");
		xml.append("<ns1:stringval120/>");
		xml.append("<ns1:stringval81/>");
		xml.append("<ns1:stringval80/>");
		xml.append("<ns1:stringval83/>");
		xml.append("<ns1:stringval82/>");
		xml.append("</searchobj_inout>");
		xml.append("<pError_out xsi:type=\"ns1:WeoTygeErrorMessageUserArray\"/>");
		xml.append("<pErrorCode_out xsi:type=\"xsd:string\"/>");
		xml.append("</ns:savePinDetails>");
		xml.append("</env:Body>");
		xml.append("</env:Envelope>");
	
		return xml.toString();
	}

	/**
	 * Replaces the five characters XML predefines as entities, so a value such as "Gate <2>" or
	 * "5 & 6" stays one text value. Null comes back as null and is written as the text null.
	 */
	private static String escapeXml(String value)
	{
		if (value == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
