// Stand-in for the insurer's SOAP services, image-upload service and JSON version service, used by this app's tests and runs.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves on 127.0.0.1: SOAP 1.1 POSTs on any path, dispatched on the local name of the first
 * element in the Body; GET .../bjazAppVersion/{name} (JSON) and GET /download/... (a small file).
 * Start: java stubs/server/standin/ServiceStandIn.java [port] [datafile]; in tests ServiceStandIn.start(port).
 */
public class ServiceStandIn {
	public static final int DEFAULT_PORT = 18089;
	public static final String DEFAULT_DATA = "stubs/server/standin-data.txt";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final Pattern ENTITY = Pattern.compile("&(amp|lt|gt|quot|apos);");
	private static final Map<String, String> ENTITIES = Map.of("amp", "&", "lt", "<", "gt", ">", "quot", "\"", "apos", "'");

	/** getPinDetails / savePinDetails searchobj_inout slots (SelfInspectionDetails, SavePinDetailsXML). */
	static final String[][] DETAIL_SLOTS = {{"1", "pin"}, {"2", "typeCode"}, {"3", "makeCode"}, {"4", "modelCode"},
			{"5", "year"}, {"9", "reg1"}, {"8", "reg2"}, {"7", "reg3"}, {"6", "reg4"}, {"10", "pincode"},
			{"11", "state"}, {"12", "city"}, {"13", "area"}, {"14", "landmark"}, {"150", "address1"}, {"15", "address2"}};
	/** pinProcessApiWs pSearchDataObj_inout slots, as SelfInspectionPinGenerationScreen fills GeneratePinXML. */
	static final String[][] GEN_SLOTS = {{"2", "firstName"}, {"4", "lastName"}, {"13", "mobile"}, {"17", "typeCode"},
			{"27", "makeCode"}, {"28", "modelCode"}, {"37", "year"}, {"18", "reg1"}, {"30", "reg2"}, {"31", "reg3"},
			{"32", "reg4"}, {"8", "pincode"}, {"10", "state"}, {"9", "city"}, {"23", "area"}, {"7", "landmark"},
			{"150", "address1"}, {"6", "address2"}, {"19", "planDate"}, {"15", "inspectionType"}, {"16", "policyNo"}};

	private HttpServer server;
	private final int port;
	private final Map<String, List<String[]>> data = new HashMap<>();
	private String appVersion;

	private final Map<String, Map<String, String>> pins = new LinkedHashMap<>();
	private final Map<String, String[]> otps = new HashMap<>(); // mobile -> {otp, pin}
	private final Map<String, String> locations = new HashMap<>();
	private final Map<String, Map<String, byte[]>> uploads = new HashMap<>();
	private final Random random = new Random();
	private long nextPin = 7100000001L;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
		System.out.println("[standin] listening on http://127.0.0.1:" + port);
	}

	public static ServiceStandIn start(int port) throws IOException {
		return start(port, DEFAULT_DATA);
	}

	public static ServiceStandIn start(int port, String dataFile) throws IOException {
		return new ServiceStandIn(port, dataFile);
	}

	private ServiceStandIn(int port, String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			for (int i = 0; i < f.length; i++)
				f[i] = f[i].trim();
			if (f[0].equals("version"))
				appVersion = f[1];
			else
				data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(java.util.Arrays.copyOfRange(f, 1, f.length));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		this.port = server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Serves again on the same port after stop(), keeping what the stand-in stored (for "service down, then back" runs). */
	public void restart() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	// ---- accessors for tests -------------------------------------------------------------------

	public synchronized String otpFor(String mobile) {
		String[] entry = otps.get(mobile);
		return entry == null ? null : entry[0];
	}

	public synchronized Map<String, String> pinDetails(String pin) {
		Map<String, String> p = pins.get(pin);
		return p == null ? null : new LinkedHashMap<>(p);
	}

	public synchronized String statusOf(String pin) {
		Map<String, String> p = pins.get(pin);
		return p == null ? null : p.get("status");
	}

	public synchronized void setStatus(String pin, String status) {
		pins.get(pin).put("status", status);
	}

	/** File name -> bytes, in upload order; empty when nothing was uploaded to that folder. */
	public synchronized Map<String, byte[]> uploadedFiles(String folder) {
		return new LinkedHashMap<>(uploads.getOrDefault(folder, new LinkedHashMap<>()));
	}

	/** "latitude,longitude" as last sent for the PIN, or null. */
	public synchronized String locationOf(String pin) {
		return locations.get(pin);
	}

	public synchronized void setAppVersion(String version) {
		appVersion = version;
	}

	// ---- HTTP ----------------------------------------------------------------------------------

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (ex.getRequestMethod().equals("POST")) {
				byte[] body = ex.getRequestBody().readAllBytes();
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
				Element op = firstElement(child(envelope, "Body"));
				if (op == null)
					throw new IllegalArgumentException("empty SOAP Body");
				Xml out = new Xml();
				synchronized (this) {
					dispatch(op, out);
				}
				String ns = op.getNamespaceURI();
				String name = (ns == null ? "" : "ns0:") + op.getLocalName() + "Response";
				send(ex, 200, "text/xml; charset=utf-8", envelope("<" + name + (ns == null ? "" : " xmlns:ns0=\"" + esc(ns) + "\"")
						+ ">" + out + "</" + name + ">"));
			} else if (path.matches(".*/bjazAppVersion/[^/]+")) {
				String version;
				synchronized (this) {
					version = appVersion;
				}
				String json = version == null ? "{\"pErrorMsg_out\":\"No version configured\"}"
						: "{\"pErrorMsg_out\":\"SUCCESS\",\"pVersionNo_out\":\"" + version.replace("\"", "\\\"")
						+ "\",\"pAppUrl_out\":\"http://127.0.0.1:" + port + "/download\"}";
				send(ex, 200, "application/json", json);
			} else if (path.startsWith("/download/")) {
				ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
				byte[] file = ("Stand-in download of " + path + "\n").getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, file.length);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(file);
				}
			} else {
				send(ex, 404, "text/plain", "Not found: " + path);
			}
		} catch (Exception e) {
			System.out.println("[standin] fault on " + path + ": " + e);
			send(ex, 500, "text/xml; charset=utf-8", envelope("<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
					+ esc(String.valueOf(e.getMessage())) + "</faultstring></soapenv:Fault>"));
		}
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENV + "\"><soapenv:Body>"
				+ body + "</soapenv:Body></soapenv:Envelope>";
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	// ---- operations ----------------------------------------------------------------------------

	private void dispatch(Element op, Xml out) {
		switch (op.getLocalName()) {
			case "pinProcessApiWs": generatePin(op, out); break;
			case "wapAfterLoginGetAllData": getAllData(op, out); break;
			case "getAllVehicleMake": vehicleModels(op, out); break;
			case "getCvVehicleDtls": commercialList(op, out); break;
			case "validateOtp": validateOtp(op, out); break;
			case "getPinDetails": pinDetails(op, out); break;
			case "savePinDetails": savePinDetails(op, out); break;
			case "getPinStatus": pinStatus(op, out); break;
			case "pinLatitudeLongitude": pinLocation(op, out); break;
			case "uploadFileiPin": upload(op, out); break;
			default: throw new IllegalArgumentException("Unknown operation " + op.getLocalName());
		}
	}

	private void generatePin(Element op, Xml out) {
		Element s = child(op, "pSearchDataObj_inout");
		String flag = text(op, "pProcessFlag");
		String mobile = text(s, "stringval13");
		if (!flag.equals("GENRATE_PIN") || mobile.isEmpty()) {
			out.leaf("pErrCode_out", "1").leaf("pErrMesg_out", mobile.isEmpty() ? "Mobile number is required" : "Unsupported process flag " + flag);
			return;
		}
		String pin = String.valueOf(nextPin++);
		Map<String, String> p = new LinkedHashMap<>();
		p.put("pin", pin);
		p.put("status", "PGNR_PNDNG");
		for (String[] slot : GEN_SLOTS)
			p.put(slot[1], text(s, "stringval" + slot[0]));
		pins.put(pin, p);
		String otp = String.format("%06d", random.nextInt(1000000));
		otps.put(mobile, new String[]{otp, pin});
		System.out.println("[standin] PIN " + pin + " issued for mobile " + mobile + ", OTP " + otp);
		out.leaf("pPinNo_out", pin).leaf("pPinStatus_out", "PGNR_PNDNG").leaf("pErrCode_out", "0").leaf("pErrMesg_out", "SUCCESS");
	}

	private void getAllData(Element op, Xml out) {
		String flag = text(op, "pFlag");
		if (flag.equals("FIRST_TIME")) {
			for (String product : new String[]{"1801", "1802"}) {
				out.open("p" + product + "VehicleMakeList_inout");
				int sr = 1;
				for (String[] make : rows("make"))
					if (make[0].equals(product))
						out.open("item").leaf("checkedStatus", "N").leaf("keyName", make[1]).leaf("srNo", String.valueOf(sr++))
								.leaf("keyValue", make[2]).close("item");
				out.close("p" + product + "VehicleMakeList_inout");
			}
		} else if (flag.equals("PINCODE")) {
			String pincode = text(op, "pInputData");
			String[] found = find("pincode", 0, pincode);
			if (found == null) {
				out.leaf("pErrCode_out", "1").leaf("pErrMesg_out", "No address found for pincode " + pincode);
				return;
			}
			out.open("pPincodeAddressList_inout");
			for (String area : found[3].split(";"))
				out.open("item").leaf("stringval1", pincode).leaf("stringval2", area.trim()).leaf("stringval3", found[1])
						.leaf("stringval4", found[2]).close("item");
			out.close("pPincodeAddressList_inout");
		} else {
			out.leaf("pErrCode_out", "1").leaf("pErrMesg_out", "Unsupported flag " + flag);
			return;
		}
		out.leaf("pErrCode_out", "0").leaf("pErrMesg_out", "SUCCESS");
	}

	private void vehicleModels(Element op, Xml out) {
		String product = text(op, "pProductCode");
		String makeName = text(op, "pVehicleMake");
		String makeCode = null;
		for (String[] make : rows("make"))
			if (make[0].equals(product) && make[2].equalsIgnoreCase(makeName))
				makeCode = make[1];
		if (makeCode == null) {
			error(out, "No vehicle make " + makeName + " for product " + product);
			return;
		}
		out.open("pVehicleMasterList_out");
		for (String[] model : rows("model"))
			if (model[0].equals(product) && model[1].equals(makeCode))
				out.open("item").leaf("vehicleModel", model[3]).leaf("vehicleModelCode", model[2])
						.leaf("vehicleSubtype", model[4]).close("item");
		out.close("pVehicleMasterList_out");
		out.leaf("pErrorCode_out", "0");
	}

	private void commercialList(Element op, Xml out) {
		String listType = text(op, "pListType");
		if (listType.equals("VEHCC")) {
			String[] cc = find("vehcc", 0, text(op, "pVehicleSubtypeCode"));
			if (cc == null) {
				out.leaf("pReturnFlag_out", "No details for sub type " + text(op, "pVehicleSubtypeCode"));
				return;
			}
			out.open("pVehDtls_out");
			for (int i = 1; i <= 5; i++)
				out.leaf("stringval" + i, cc[i]);
			out.close("pVehDtls_out").leaf("pReturnFlag_out", "SUCCESS");
			return;
		}
		String kind, parent;
		switch (listType) {
			case "VEHTYPE": kind = "vehtype"; parent = null; break;
			case "VEHMAKE": kind = "vehmake"; parent = text(op, "pVehicleTypeCode"); break;
			case "VEHMODEL": kind = "vehmodel"; parent = text(op, "pVehicleMakeCode"); break;
			case "VEHSUBTYPE": kind = "vehsubtype"; parent = text(op, "pVehicleModelCode"); break;
			default:
				out.leaf("pReturnFlag_out", "Unsupported list type " + listType);
				return;
		}
		out.open("pVehList_out");
		for (String[] row : rows(kind)) {
			if (parent == null)
				out.open("item").leaf("objectCode", row[0]).leaf("objectName", row[1]).close("item");
			else if (row[0].equals(parent))
				out.open("item").leaf("objectCode", row[1]).leaf("objectName", row[2]).close("item");
		}
		out.close("pVehList_out").leaf("pReturnFlag_out", "SUCCESS");
	}

	private void validateOtp(Element op, Xml out) {
		String[] entry = otps.get(text(op, "pMobileNo"));
		String reply;
		if (entry == null)
			reply = "N~No OTP issued for this mobile number";
		else if (!entry[0].equals(text(op, "pOtpNo")))
			reply = "N~Invalid OTP";
		else
			reply = "Y~" + pins.get(entry[1]).get("status");
		out.leaf("pValidOtp_out", reply);
	}

	private void pinDetails(Element op, Xml out) {
		Element criteria = child(op, "pSrchObj");
		String[] entry = otps.get(text(criteria, "criteria2"));
		if (entry == null || !entry[0].equals(text(criteria, "criteria1"))) {
			error(out, "No PIN for this OTP and mobile number");
			return;
		}
		Map<String, String> p = pins.get(entry[1]);
		out.open("searchobj_inout");
		for (String[] slot : DETAIL_SLOTS)
			out.leaf("stringval" + slot[0], p.get(slot[1]));
		out.leaf("stringval16", typeName(p)).leaf("stringval17", makeName(p)).leaf("stringval18", modelName(p));
		out.close("searchobj_inout").leaf("pErrorCode_out", "0");
	}

	private void savePinDetails(Element op, Xml out) {
		Element s = child(op, "searchobj_inout");
		Map<String, String> p = pins.get(text(s, "stringval1"));
		if (p == null) {
			error(out, "No PIN " + text(s, "stringval1"));
			return;
		}
		// Blank slots (the screen sends type, make and model empty) leave the stored value as it is.
		for (String[] slot : DETAIL_SLOTS) {
			String value = text(s, "stringval" + slot[0]);
			if (!value.isEmpty())
				p.put(slot[1], value);
		}
		out.leaf("pErrorCode_out", "0");
	}

	private void pinStatus(Element op, Xml out) {
		String reg = normalise(text(op, "pRegNo"));
		String mobile = text(op, "pMobileNo");
		out.open("pPinDtl_out");
		for (Map<String, String> p : pins.values())
			if (!reg.isEmpty() && reg.equals(normalise(p.get("reg1") + p.get("reg2") + p.get("reg3") + p.get("reg4")))
					&& (mobile.isEmpty() || mobile.equals(p.get("mobile"))))
				out.open("item").leaf("stringval1", p.get("pin")).leaf("stringval2", p.get("status"))
						.leaf("stringval3", typeName(p)).close("item");
		out.close("pPinDtl_out");
	}

	private void pinLocation(Element op, Xml out) {
		String pin = text(op, "pLeadNo");
		if (!pins.containsKey(pin)) {
			out.leaf("pErrorCode_out", "ERROR").leaf("pMsg_out", "No PIN " + pin);
			return;
		}
		locations.put(pin, text(op, "pLatitude") + "," + text(op, "pLongitude"));
		out.leaf("pErrorCode_out", "SUCCESS").leaf("pMsg_out", "Location saved for PIN " + pin);
	}

	private void upload(Element op, Xml out) {
		String name = text(op, "pfileName");
		String folder = text(op, "pFolderName");
		byte[] bytes = Base64.getMimeDecoder().decode(text(op, "data"));
		if (name.isEmpty() || folder.isEmpty() || bytes.length == 0)
			throw new IllegalArgumentException("data, pfileName and pFolderName are required");
		uploads.computeIfAbsent(folder, k -> new LinkedHashMap<>()).put(name, bytes);
		System.out.println("[standin] stored " + folder + "/" + name + " (" + bytes.length + " bytes)");
		out.leaf("uploadFileiPinResult", "SUCCESS");
	}

	// ---- data helpers --------------------------------------------------------------------------

	private List<String[]> rows(String kind) {
		return data.getOrDefault(kind, new ArrayList<>());
	}

	private String[] find(String kind, int field, String value) {
		for (String[] row : rows(kind))
			if (row[field].equals(value))
				return row;
		return null;
	}

	private static void error(Xml out, String text) {
		out.open("pError_out").open("WeoTygeErrorMessageUser").leaf("errNumber", "1").leaf("errText", text)
				.close("WeoTygeErrorMessageUser").close("pError_out").leaf("pErrorCode_out", "1");
	}

	/** 22 is a private car, 21 a two-wheeler, any other code a commercial type. */
	private String typeName(Map<String, String> p) {
		String code = p.get("typeCode");
		if (code.equals("22"))
			return "Private Car";
		if (code.equals("21"))
			return "Two Wheeler";
		String[] type = find("vehtype", 0, code);
		return type == null ? "Commercial Vehicle" : type[1];
	}

	private String makeName(Map<String, String> p) {
		String product = productOf(p);
		// make rows are product|code|name, vehmake rows type|code|name
		for (String[] make : rows(product == null ? "vehmake" : "make"))
			if (make[0].equals(product == null ? p.get("typeCode") : product) && make[1].equals(p.get("makeCode")))
				return make[2];
		return null;
	}

	private String modelName(Map<String, String> p) {
		String product = productOf(p);
		if (product == null) {
			String[] model = find("vehmodel", 1, p.get("modelCode"));
			return model == null ? null : model[2];
		}
		for (String[] model : rows("model"))
			if (model[0].equals(product) && model[2].equals(p.get("modelCode")))
				return model[3];
		return null;
	}

	private static String productOf(Map<String, String> p) {
		return p.get("typeCode").equals("22") ? "1801" : p.get("typeCode").equals("21") ? "1802" : null;
	}

	private static String normalise(String reg) {
		return reg.replace("null", "").replaceAll("[^A-Za-z0-9]", "").toUpperCase();
	}

	// ---- XML helpers ---------------------------------------------------------------------------

	private static Element firstElement(Node parent) {
		if (parent == null)
			return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		return null;
	}

	private static Element child(Element parent, String localName) {
		if (parent == null)
			return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}

	/**
	 * The trimmed text of a child element as the user typed it; "" when it is absent, empty or the
	 * builders' "null". The app sends every "&" of a request as "%26", on top of the entities some
	 * builders write, so "%26" is read as "&" and then the entities once (a bare "&" stays).
	 */
	private static String text(Element parent, String localName) {
		Element e = child(parent, localName);
		String value = e == null ? "" : e.getTextContent().trim();
		return value.equals("null") ? "" : ENTITY.matcher(value.replace("%26", "&"))
				.replaceAll(m -> Matcher.quoteReplacement(ENTITIES.get(m.group(1))));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Reply body builder; a leaf with no text is left out, as an empty leaf would read back as an object. */
	static final class Xml {
		private final StringBuilder sb = new StringBuilder();

		Xml open(String name) {
			sb.append('<').append(name).append('>');
			return this;
		}

		Xml close(String name) {
			sb.append("</").append(name).append('>');
			return this;
		}

		Xml leaf(String name, String value) {
			if (value != null && !value.isEmpty())
				open(name).sb.append(esc(value)).append("</").append(name).append('>');
			return this;
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	}
}
