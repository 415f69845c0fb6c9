/*
 * Builds the SOAP 1.1 request text for the getPinStatus operation from a registration number and a
 * mobile number, using the BagicGenWap2 namespaces, and returns it unsent. pPinDtl_out is sent as
 * an empty WeoRecStrings10UserArray element.
 */
package com.app.web_service_specific_xmls;

public class GetPinStatusListXML {
    /**
     * Both arguments pass through escapeXml; a null one is written as the text null.
     */
    public static String getXML(String regNo, String mobileNo) {
        return new StringBuffer()
                .append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap2.wsdl/types/\">")
                .append("<env:Header/>").append("<env:Body>")
                .append("<ns:getPinStatus>")
                .append("<pRegNo xsi:type=\"xsd:string\">" + escapeXml(regNo) + "</pRegNo>")
                .append("<pMobileNo xsi:type=\"xsd:string\">" + escapeXml(mobileNo) + "</pMobileNo>")
                .append("<pPinDtl_out xsi:type=\"ns1:WeoRecStrings10UserArray\"/>")
                .append("</ns:getPinStatus>")
                .append("</env:Body>")
                .append("</env:Envelope>").toString();
    }

    /**
     * Private copy of the package's five-entity escape; null in gives null out.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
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
