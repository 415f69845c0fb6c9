/*
 * Produces the SOAP 1.1 request body for the pinProcessApiWs operation as a single string, with
 * process flag GENRATE_PIN. Nothing here sends the request or reads a reply. getXML lays out a
 * fixed envelope and places caller values into numbered stringvalN slots of a WeoRecStrings150User
 * search object. The caller's strings go through escapeXml first, so markup characters become
 * entity references. Slots without a value, the other top-level inputs and the _out parameters are
 * sent as empty elements. The class keeps no state between calls, so the order of calls does not
 * matter.
 */
package com.app.web_service_specific_xmls;

import com.app.generic.Constants;

/**
 * Holds no fields, and both methods are static, so concurrent callers each build their own
 * independent string.
 */
public class GeneratePinXML {
    /**
     * Values are placed by slot number, not by argument order: ownerName goes to stringval2,
     * ownerMobile to 4, cityName to both 5 and 150, ownerType to 6, bagicDistributorcode to 7,
     * distributorCode to 8, ownerEmail to 9, cityCode to 10, retailAgentEmail to 13, proposalNo to
     * 17, retailAgentName to 18, isDebuggingEnabled to 19, verificationRequired to 23,
     * verificationStatus to 27, isInRegionalHo to 28, paymentRequired to 30, serviceRequired to
     * 31, placeOfInspection to 32 and bagicRetailAgentCode to 37.
     */
    public static String getXML(String ownerName, String ownerMobile, String retailAgentEmail, String source,
                                String proposalNo, String verificationStatus, String isInRegionalHo,
                                String bagicRetailAgentCode, String retailAgentName, String paymentRequired,
                                String serviceRequired, String placeOfInspection, String distributorCode,
                                String cityCode, String ownerEmail, String verificationRequired,
                                String bagicDistributorcode, String cityName, String ownerType,
                                String isDebuggingEnabled) {
        // The slot elements are written in a fixed order that is not numeric, and nothing sorts
        // them. To add a value, fill the existing element for its number instead of appending a
        // second element with the same name. stringval1 is the literal 1. stringval15 and
        // stringval16 come from Constants and are appended directly rather than through escapeXml,
        // so those constants must already be valid element text. If an argument is null, escapeXml
        // returns null and string concatenation writes the four characters null into that element.
        return new StringBuffer()
                .append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap.wsdl/types/\">")
                .append("<env:Header/>")
                .append("<env:Body>")
                .append("<ns:pinProcessApiWs>")
                .append("<pUserName xsi:type=\"xsd:string\">inspection-user@company.example</pUserName>")
                .append("<pProcessFlag xsi:type=\"xsd:string\">GENRATE_PIN</pProcessFlag>")
                .append("<pUniqueKey xsi:type=\"xsd:string\"/>")
                .append("<pTransId xsi:type=\"xsd:string\"/>")
                .append("<pRegNo xsi:type=\"xsd:string\"/>")
                .append("<pExpiryDate xsi:type=\"xsd:string\"/>")
                .append("<pSearchDataObj_inout xsi:type=\"ns1:WeoRecStrings150User\">")
                .append("<ns1:stringval99/>")
                .append("<ns1:stringval42/>")
                .append("<ns1:stringval43/>")
                .append("<ns1:stringval40/>")
                .append("<ns1:stringval41/>")
                .append("<ns1:stringval47/>")
                .append("<ns1:stringval93/>")
                .append("<ns1:stringval46/>")
                .append("<ns1:stringval94/>")
                .append("<ns1:stringval45/>")
                .append("<ns1:stringval91/>")
                .append("<ns1:stringval44/>")
                .append("<ns1:stringval92/>")
                .append("<ns1:stringval97/>")
                .append("<ns1:stringval98/>")
                .append("<ns1:stringval49/>")
                .append("<ns1:stringval95/>")
                .append("<ns1:stringval48/>")
                .append("<ns1:stringval96/>")
                .append("<ns1:stringval90/>")
                .append("<ns1:stringval30>" + escapeXml(paymentRequired) + "</ns1:stringval30>")
                .append("<ns1:stringval31>" + escapeXml(serviceRequired) + "</ns1:stringval31>")
                .append("<ns1:stringval32>" + escapeXml(placeOfInspection) + "</ns1:stringval32>")
                .append("<ns1:stringval34/>")
                .append("<ns1:stringval33/>")
                .append("<ns1:stringval36/>")
                .append("<ns1:stringval35/>")
                .append("<ns1:stringval38/>")
                .append("<ns1:stringval37>" + escapeXml(bagicRetailAgentCode) + "</ns1:stringval37>")
                .append("<ns1:stringval39/>")
                .append("<ns1:stringval2>" + escapeXml(ownerName) + "</ns1:stringval2>")
                .append("<ns1:stringval3/>")
                .append("<ns1:stringval1>1</ns1:stringval1>")
                .append("<ns1:stringval6>" + escapeXml(ownerType) + "</ns1:stringval6>")
                .append("<ns1:stringval7>" + escapeXml(bagicDistributorcode) + "</ns1:stringval7>")
                .append("<ns1:stringval150>" + escapeXml(cityName) + "</ns1:stringval150>")
                .append("<ns1:stringval4>" + escapeXml(ownerMobile) + "</ns1:stringval4>")
                .append("<ns1:stringval5>" + escapeXml(cityName) + "</ns1:stringval5>")
                .append("<ns1:stringval20/>")
                .append("<ns1:stringval21/>")
                .append("<ns1:stringval8>" + escapeXml(distributorCode) + "</ns1:stringval8>")
                .append("<ns1:stringval9>" + escapeXml(ownerEmail) + "</ns1:stringval9>")
                .append("<ns1:stringval29/>")
                .append("<ns1:stringval28>" + escapeXml(isInRegionalHo) + "</ns1:stringval28>")
                .append("<ns1:stringval27>" + escapeXml(verificationStatus) + "</ns1:stringval27>")
                .append("<ns1:stringval26/>")
                .append("<ns1:stringval25/>")
                .append("<ns1:stringval24/>")
                .append("<ns1:stringval23>" + escapeXml(verificationRequired) + "</ns1:stringval23>")
                .append("<ns1:stringval22/>")
                .append("<ns1:stringval146/>")
                .append("<ns1:stringval145/>")
                .append("<ns1:stringval144/>")
                .append("<ns1:stringval143/>")
                .append("<ns1:stringval149/>")
                .append("<ns1:stringval148/>")
                .append("<ns1:stringval147/>")
                .append("<ns1:stringval10>" + escapeXml(cityCode) + "</ns1:stringval10>")
                .append("<ns1:stringval16>" + Constants.INSPECTION_POLICY_NO + "</ns1:stringval16>")
                .append("<ns1:stringval15>" + Constants.INSPECTION_TYPE_VALUE + "</ns1:stringval15>")
                .append("<ns1:stringval18>" + escapeXml(retailAgentName) + "</ns1:stringval18>")
                .append("<ns1:stringval17>" + escapeXml(proposalNo) + "</ns1:stringval17>")
                .append("<ns1:stringval12/>")
                .append("<ns1:stringval11/>")
                .append("<ns1:stringval14/>")
                .append("<ns1:stringval13>" + escapeXml(retailAgentEmail) + "</ns1:stringval13>")
                .append("<ns1:stringval19>" + escapeXml(isDebuggingEnabled) + "</ns1:stringval19>")
                .append("<ns1:stringval125/>")
                .append("<ns1:stringval57/>")
                .append("<ns1:stringval126/>")
                .append("<ns1:stringval58/>")
                .append("<ns1:stringval127/>")
                .append("<ns1:stringval55/>")
                .append("<ns1:stringval128/>")
                .append("<ns1:stringval56/>")
                .append("<ns1:stringval121/>")
                .append("<ns1:stringval122/>")
                .append("<ns1:stringval123/>")
                .append("<ns1:stringval59/>")
                .append("<ns1:stringval124/>")
                .append("<ns1:stringval129/>")
                .append("<ns1:stringval50/>")
                .append("<ns1:stringval131/>")
                .append("<ns1:stringval130/>")
                .append("<ns1:stringval54/>")
                .append("<ns1:stringval53/>")
                .append("<ns1:stringval52/>")
                .append("<ns1:stringval51/>")
                .append("<ns1:stringval138/>")
                .append("<ns1:stringval66/>")
                .append("<ns1:stringval139/>")
                .append("<ns1:stringval67/>")
                .append("<ns1:stringval136/>")
                .append("<ns1:stringval68/>")
                .append("<ns1:stringval137/>")
                .append("<ns1:stringval69/>")
                .append("<ns1:stringval134/>")
                .append("<ns1:stringval135/>")
                .append("<ns1:stringval132/>")
                .append("<ns1:stringval133/>")
                .append("<ns1:stringval142/>")
                .append("<ns1:stringval141/>")
                .append("<ns1:stringval140/>")
                .append("<ns1:stringval61/>")
                .append("<ns1:stringval60/>")
                .append("<ns1:stringval63/>")
                .append("<ns1:stringval62/>")
                .append("<ns1:stringval65/>")
                .append("<ns1:stringval64/>")
                .append("<ns1:stringval100/>")
                .append("<ns1:stringval101/>")
                .append("<ns1:stringval102/>")
                .append("<ns1:stringval103/>")
                .append("<ns1:stringval79/>")
                .append("<ns1:stringval104/>")
                .append("<ns1:stringval105/>")
                .append("<ns1:stringval77/>")
                .append("<ns1:stringval106/>")
                .append("<ns1:stringval78/>")
                .append("<ns1:stringval107/>")
                .append("<ns1:stringval108/>")
                .append("<ns1:stringval109/>")
                .append("<ns1:stringval76/>")
                .append("<ns1:stringval75/>")
                .append("<ns1:stringval74/>")
                .append("<ns1:stringval73/>")
                .append("<ns1:stringval72/>")
                .append("<ns1:stringval71/>")
                .append("<ns1:stringval70/>")
                .append("<ns1:stringval112/>")
                .append("<ns1:stringval113/>")
                .append("<ns1:stringval110/>")
                .append("<ns1:stringval111/>")
                .append("<ns1:stringval116/>")
                .append("<ns1:stringval88/>")
                .append("<ns1:stringval117/>")
                .append("<ns1:stringval89/>")
                .append("<ns1:stringval114/>")
                .append("<ns1:stringval115/>")
                .append("<ns1:stringval118/>")
                .append("<ns1:stringval119/>")
                .append("<ns1:stringval85/>")
                .append("<ns1:stringval84/>")
                .append("<ns1:stringval87/>")
                .append("<ns1:stringval86/>")
                .append("<ns1:stringval120/>")
                .append("<ns1:stringval81/>")
                .append("<ns1:stringval80/>")
                .append("<ns1:stringval83/>")
                .append("<ns1:stringval82/>")
                .append("</pSearchDataObj_inout>")
                .append("<pPinDtlsList_inout xsi:type=\"ns1:WeoRecStrings10UserArray\"/>")
                .append("<pPinNo_out xsi:type=\"xsd:string\"/>")
                .append("<pPinStatus_out xsi:type=\"xsd:string\"/>")
                .append("<pErrCode_out xsi:type=\"xsd:string\"/>")
                .append("<pErrMesg_out xsi:type=\"xsd:string\"/>")
                .append("</ns:pinProcessApiWs>")
                .append("</env:Body>")
                .append("</env:Envelope>").toString();
    }

    /**
     * Replaces the five characters XML predefines as entities and copies every other char
     * unchanged. For example, Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. This is a single pass
     * with no check for existing entities, so input must be passed unescaped; an incoming &amp;
     * would come out as &amp;amp;. Null comes back as null, and an empty string comes back empty.
     */
    static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Capacity starts at the input length, which is enough only when nothing is escaped. Each
        // replaced char adds 3 to 5 chars, so Tom & Jo (8 chars) becomes Tom &amp; Jo (12 chars),
        // and the builder grows past its starting size on its own.
        StringBuilder sb = new StringBuilder(value.length());
        // Walks UTF-16 code units with charAt. A character outside the Basic Multilingual Plane
        // arrives as two surrogate halves, neither matches a case, so both are copied in order and
        // the pair stays intact.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each case appends its entity and then breaks. Without the break, control would fall
            // into the next case and append a second entity, so & would come out as &amp;&lt;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Both quote characters are escaped even though these values land in element
                // content, where XML would accept them raw. Escaping them keeps the output valid
                // inside a quoted attribute as well.
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                // Whitespace, digits and non-ASCII letters are copied unchanged, so a plain value
                // such as ABC123 comes back equal to its input.
                default: sb.append(c);
            }
        }
        // Returns a new String even when nothing was replaced, so compare results with equals, not
        // ==.
        return sb.toString();
    }
}
