/*
 * Builds the SOAP 1.1 request text for the getPinDetails operation, which searches by a user name
 * and a mobile number, and returns it without sending it. getXML fills two criteria of a
 * BjazHrAdminSearchcriObjUser search object and leaves the rest empty. It then appends a
 * WeoRecStrings150User searchobj_inout block, plus pError_out and pErrorCode_out elements with no
 * content. Caller text passes through escapeXml first, so markup characters in a name or number
 * are sent as entity references rather than as markup.
 */
package com.app.web_service_specific_xmls;

/**
 * Has no fields and only static methods, so the builder can be called from any thread without
 * setup.
 */
public class GetPinDetailsXML {
    /**
     * userName goes into criteria1 and mobileNo into criteria2, while criteria3 to criteria12 are
     * sent empty. The prefixes ns and ns1 are bound to the BagicGenWap2 namespaces. GeneratePinXML
     * uses the BagicGenWap namespaces instead, so element blocks copied between the two builders
     * also need their namespace switched.
     */
    public static String getXML(String userName, String mobileNo) {
        // searchobj_inout has the same slot names in the same order as pSearchDataObj_inout in
        // GeneratePinXML, but every slot is empty here, so the two criteria are the only search
        // input. The elements follow a fixed, non-numeric order. To add a value, fill the existing
        // element for that number rather than appending another element with the same name.
        return new StringBuffer()
                .append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap2.wsdl/types/\">")
                .append("<env:Header/>")
                .append("<env:Body>").append("<ns:getPinDetails>")
                .append("<pSrchObj xsi:type=\"ns1:BjazHrAdminSearchcriObjUser\">")
                .append("<ns1:criteria5/>")
                .append("<ns1:criteria6/>")
                .append("<ns1:criteria10/>")
                .append("<ns1:criteria3/>")
                .append("<ns1:criteria11/>")
                .append("<ns1:criteria4/>")
                .append("<ns1:criteria1>" + escapeXml(userName) + "</ns1:criteria1>")
                .append("<ns1:criteria2>" + escapeXml(mobileNo) + "</ns1:criteria2>")
                .append("<ns1:criteria12/>")
                .append("<ns1:criteria9/>")
                .append("<ns1:criteria7/>")
                .append("<ns1:criteria8/>")
                .append("</pSrchObj>")
                .append("<searchobj_inout xsi:type=\"ns1:WeoRecStrings150User\">")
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
                .append("<ns1:stringval30/>")
                .append("<ns1:stringval31/>")
                .append("<ns1:stringval32/>")
                .append("<ns1:stringval34/>")
                .append("<ns1:stringval33/>")
                .append("<ns1:stringval36/>")
                .append("<ns1:stringval35/>")
                .append("<ns1:stringval38/>")
                .append("<ns1:stringval37/>")
                .append("<ns1:stringval39/>")
                .append("<ns1:stringval2/>")
                .append("<ns1:stringval3/>")
                .append("<ns1:stringval1/>")
                .append("<ns1:stringval6/>")
                .append("<ns1:stringval7/>")
                .append("<ns1:stringval150/>")
                .append("<ns1:stringval4/>")
                .append("<ns1:stringval5/>")
                .append("<ns1:stringval20/>")
                .append("<ns1:stringval21/>")
                .append("<ns1:stringval8/>")
                .append("<ns1:stringval9/>")
                .append("<ns1:stringval29/>")
                .append("<ns1:stringval28/>")
                .append("<ns1:stringval27/>")
                .append("<ns1:stringval26/>")
                .append("<ns1:stringval25/>")
                .append("<ns1:stringval24/>")
                .append("<ns1:stringval23/>")
                .append("<ns1:stringval22/>")
                .append("<ns1:stringval146/>")
                .append("<ns1:stringval145/>")
                .append("<ns1:stringval144/>")
                .append("<ns1:stringval143/>")
                .append("<ns1:stringval149/>")
                .append("<ns1:stringval148/>")
                .append("<ns1:stringval147/>")
                .append("<ns1:stringval10/>")
                .append("<ns1:stringval16/>")
                .append("<ns1:stringval15/>")
                .append("<ns1:stringval18/>")
                .append("<ns1:stringval17/>")
                .append("<ns1:stringval12/>")
                .append("<ns1:stringval11/>")
                .append("<ns1:stringval14/>")
                .append("<ns1:stringval13/>")
                .append("<ns1:stringval19/>")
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
                .append("</searchobj_inout>")
                .append("<pError_out xsi:type=\"ns1:WeoTygeErrorMessageUserArray\"/>")
                .append("<pErrorCode_out xsi:type=\"xsd:string\"/>")
                .append("</ns:getPinDetails>")
                .append("</env:Body>")
                .append("</env:Envelope>").toString();
    }

    /**
     * Replaces the five characters XML predefines as entities, e.g. a<b>c becomes a&lt;b&gt;c;
     * everything else is copied as is. The scan does not recognise existing entities, so callers
     * must pass raw text or & is escaped twice. Null in gives null out, and an empty string gives
     * an empty string.
     */
    private static String escapeXml(String value) {
        // Null is passed back as null rather than turned into an empty string. getXML then
        // concatenates it, so a null userName reaches the service as the text null.
        if (value == null) {
            return null;
        }
        // Sized to the input, which fits the output only when nothing is replaced. x"y (3 chars)
        // becomes x&quot;y (8 chars), and the builder grows on its own.
        StringBuilder sb = new StringBuilder(value.length());
        // Steps through UTF-16 code units. Surrogate halves match no case, so characters outside
        // the Basic Multilingual Plane are copied intact.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Every case ends in break. Without it, & would fall through and emit &amp;&lt;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        // Builds a new String on every call, even when the input needed no escaping.
        return sb.toString();
    }
}
