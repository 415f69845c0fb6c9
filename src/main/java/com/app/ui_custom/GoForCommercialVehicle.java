/*
 * Builds, for each kind of vehicle, an ordered checklist of inspection photos, and opens the photo
 * capture screen with the checklist picked by a numeric type code. Each item pairs a sample image
 * resource with a title and an HTML instruction text. A caller creates the object with a Context,
 * calls initTypes to fill the eight lists held in instance fields, and then calls handle with a
 * code string. handle asks getArrayFromTypeCode for the matching list and sends it to
 * CommercialVehicleImagesActivity as a parcelable list extra. The static helpers append a
 * policy-copy or selfie item to any list and raise the shared Constants.TOTAL_NO_OF_IMAGES
 * counter; the init methods never touch that counter.
 */
package com.app.ui_custom;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.app.generic.Constants;
import com.app.screens.CommercialVehicleImagesActivity;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

/**
 * Each instance keeps its own lists in fields. A new instance must run initTypes before handle, or
 * every lookup returns an empty list instead of a checklist.
 */
public class GoForCommercialVehicle {

    /**
     * Available commercial vehicles
     */

    private ArrayList<CommercialCollection> THREE_WHEELER = new ArrayList<>();
    /**
     * Each list starts empty and is filled only by its init method. Nothing in this class clears
     * these lists, so every further fill appends to what is already there.
     */
    private ArrayList<CommercialCollection> TRACTOR_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> CONTAINER_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> TEMPO_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> BUS_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> E_RICKSHAW_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> PRIVATE_CAR = new ArrayList<>();
    private ArrayList<CommercialCollection> TWO_WHEELER = new ArrayList<>();

    /**
     * Context used to start the image screen and show messages
     */
    private Context mContext;

    /**
     * Obtain context
     */
    public GoForCommercialVehicle(Context context) {
        // The context both starts an activity and shows toasts. It should be an Activity context,
        // because starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
        // throws.
        mContext = context;
    }


    /**
     * Each init method writes only to its own list, so the order of these calls does not change
     * any list's contents. Returning this allows chaining, as in new
     * GoForCommercialVehicle(ctx).initTypes().handle("31"). A second call appends a full second
     * copy of every item, so PRIVATE_CAR would grow from 10 to 20 entries.
     */
    public GoForCommercialVehicle initTypes() {
        initPrivateCar();
        initTwoWheeler();
        initThreeWheeler();
        initTractor();
        initContainer();
        initBus();
        initERickshaw();
        initTempo();
        return this;
    }

    /**
     * Appends any item without changing Constants.TOTAL_NO_OF_IMAGES, unlike the policy-copy and
     * selfie helpers below.
     */
    public static void addIntoCommList(ArrayList<CommercialCollection> listObj, CommercialCollection value) {
        listObj.add(value);
    }

    /**
     * Adds the policy copy item and counts it in the total number of images
     */
    public static void addPolicyCopyIntoCommList(ArrayList<CommercialCollection> listObj) {
        // The item and the counter step go together. Calling this twice on one list adds two
        // policy-copy entries and raises the count by two.
        listObj.add(new CommercialCollection(R.mipmap.policycopy, TITLE_POLICY_COPY, INSTRUCTION_POLICY_COPY));
        // The counter is static and shared by every list and every instance. Nothing in this class
        // resets it, so it keeps growing across calls.
        Constants.TOTAL_NO_OF_IMAGES++;
    }

    /**
     * Adds the selfie item and counts it in the total number of images
     */
    public static void addSelfieIntoCommList(ArrayList<CommercialCollection> listObj) {
        // Works like the policy-copy helper: one appended item per call and one added to the
        // shared count.
        listObj.add(new CommercialCollection(R.mipmap.selfie, TITLE_SELFIE, INSTRUCTION_SELFIE));
        Constants.TOTAL_NO_OF_IMAGES++;
    }

    /**
     * Seven items in all. The body shots and the odometer use the TW_ titles and instructions,
     * while the RC book item shares the generic text.
     */
    private void initTwoWheeler() {
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.fronttwowheeeler, TW_TITLE_FRONT_SIDE, TW_INSTRUCTION_FRONT_SIDE));
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.righttwowheeler, TW_TITLE_RIGHT_SIDE, TW_INSTRUCTION_RIGHT_SIDE));
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.backtwowheeler, TW_TITLE_BACK_SIDE, TW_INSTRUCTION_BACK_SIDE));
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.lefttwowheeler, TW_TITLE_LEFT_SIDE, TW_INSTRUCTION_LEFT_SIDE));
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.chassisstwowheeler, TW_TITLE_CHASSIS_SIDE, TW_INSTRUCTION_CHASSIS_SIDE));
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.odometertwo, TW_TITLE_ODOMETER, TW_INSTRUCTION_ODOMETER));
        // Every list built by the init methods ends with this RC book item, so it is always the
        // last photo in the sequence.
        TWO_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }


    /**
     * Ten items, kept in the order the screen receives them. This is the only list that uses
     * car-specific sample images for the odometer, engine and chassis shots.
     */
    private void initPrivateCar() {
        /**
         * Add model into list
         */
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.car_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.frontrightcar, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.rearrightcar, TITLE_BACK_RIGHT_SIDE, INSTRUCTION_BACK_RIGHT_SIDE));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.rearleftcar, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.odometercar, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        // Every engine item in this class uses the short _COMM instruction text, not
        // INSTRUCTION_ENGINE_OF_VEHICLE.
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.enginecar, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.frontleftcar, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        PRIVATE_CAR.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Nine items. It has no rear-corner shots: the body is covered by front, right, back and left
     * only, followed by the same five closing items as most other lists.
     */
    private void initThreeWheeler() {
        /**
         * Add model into list
         */
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.rickshaw_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.rickshaw_right, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.rickshaw_back, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.rickshaw_left, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.odometer, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        // Every list except the private car and two-wheeler lists uses the click_here resource as
        // the sample image for the engine shot.
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.click_here, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        THREE_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Eleven items, including both rear-corner shots. The left-side shot comes after the chassis
     * and just before the under-carriage and RC book items. The container and bus lists use this
     * same order with their own images.
     */
    private void initTractor() {
        /**
         * Add model into list
         */
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.tractor_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.tractor_right, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.tractor_back_right, TITLE_BACK_RIGHT_SIDE, INSTRUCTION_BACK_RIGHT_SIDE));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.tractor_back, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.tractor_back_left, TITLE_BACK_LEFT_SIDE, INSTRUCTION_BACK_LEFT_SIDE));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.odometer, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.click_here, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.tractor_lefy, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        TRACTOR_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Same eleven-slot order as the tractor and bus lists, using truck sample images for the body
     * shots.
     */
    private void initContainer() {
        /**
         * Add model into list
         */
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.truck_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.truck_right, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.truck_back_right, TITLE_BACK_RIGHT_SIDE, INSTRUCTION_BACK_RIGHT_SIDE));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.truck_back, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.truck_back_left, TITLE_BACK_LEFT_SIDE, INSTRUCTION_BACK_LEFT_SIDE));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.odometer, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.click_here, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.truck_left, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        CONTAINER_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Nine items, in the same slot order as the three-wheeler and e-rickshaw lists.
     */
    private void initTempo() {
        /**
         * Add model into list
         */
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.tempo_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.tempo_left, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.tempo_back, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.tempo_right, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.odometer, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.click_here, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        TEMPO_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Same eleven-slot layout as the tractor and container lists, using bus sample images.
     */
    private void initBus() {
        /**
         * Add model into list
         */
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.bus_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.bus_right, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.bus_back_right, TITLE_BACK_RIGHT_SIDE, INSTRUCTION_BACK_RIGHT_SIDE));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.bus_back, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.bus_back_left, TITLE_BACK_LEFT_SIDE, INSTRUCTION_BACK_LEFT_SIDE));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.odometer, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.click_here, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.bus_left, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        BUS_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Nine items. The odometer, engine, chassis, under-carriage and RC book entries are the same
     * shared items used by the three-wheeler and tempo lists.
     */
    private void initERickshaw() {
        /**
         * Add model into list
         */
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.e_rickshaw_front, TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.e_rickshaw_right, TITLE_LEFT_SIDE, INSTRUCTION_LEFT_SIDE));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.e_rickshaw_back, TITLE_BACK_SIDE, INSTRUCTION_BACK_SIDE));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.e_rickshaw_left, TITLE_RIGHT_SIDE, INSTRUCTION_RIGHT_SIDE));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.odometer, TITLE_ODOMETER, INSTRUCTION_ODOMETER));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.click_here, TITLE_ENGINE_OF_VEHICLE, INSTRUCTION_ENGINE_OF_VEHICLE_COMM));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.chasiscar, TITLE_CHASSIS, INSTRUCTION_CHASSIS));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.under_carriage, TITLE_UNDER_CARRIER, INSTRUCTION_UNDER_CARRIER));
        E_RICKSHAW_WHEELER.add(new CommercialCollection(R.mipmap.rcbook, TITLE_RCBOOK, INSTRUCTION_RCBOOK));
    }

    /**
     * Transfer to commercial vehicle
     */
    public void handle(String typeCode) {
        // The screen is started only when a list was found. For an unknown code the message is
        // all that happens.
        Intent imgIntent = new Intent(mContext, CommercialVehicleImagesActivity.class);
        // A failed lookup has already shown its toast inside getArrayFromTypeCode, so handle only
        // needs to stop.
        ArrayList<CommercialCollection> commList = getArrayFromTypeCode(typeCode);
        if (commList == null)
            return;
        // The list can only be read back from the intent extras under this exact key string.
        // Passing the list this way compiles only because CommercialCollection is Parcelable.
        imgIntent.putParcelableArrayListExtra("EXTRA_IMA_ARR", commList);
        mContext.startActivity(imgIntent);
    }

    /**
     * Obtain commercial vehicles Arraylist from its numeric typeCode String;
     * returns null and shows a message for unknown or non-numeric codes
     */
    private ArrayList<CommercialCollection> getArrayFromTypeCode(String typeCode) {
        // isInt separates a successful parse from a failed one, because typeCodeInt keeps its
        // default of 0 when parsing throws.
        int typeCodeInt = 0;
        boolean isInt = false;
        try {
            // parseInt throws NumberFormatException for null, empty text, surrounding spaces,
            // decimals or values outside the int range. The broad catch swallows it and leaves
            // isInt false. For example, "031" parses to 31 and selects TWO_WHEELER, but " 31"
            // fails and ends in the not-found toast.
            typeCodeInt = Integer.parseInt(typeCode);
            isInt = true;
        } catch (Exception e) {
        }
        // null is the not-found signal that handle checks. An initialised list is never null, even
        // when it is still empty.
        ArrayList<CommercialCollection> commList = null;
        if (isInt) {
            // Several codes can share one list. Any code without a case, for example 12 or a
            // negative number, leaves commList null.
            switch (typeCodeInt) {
                /**
                 * Three Wheeler
                 */
                case 30:
                case 28:
                    commList = THREE_WHEELER;
                    break;
                /**
                 * Bus
                 */
                case 11:
                case 29:
                    commList = BUS_WHEELER;
                    break;
                /**
                 * Tractor
                 */
                case 14:
                // Seven codes select the tractor list: 14, plus every value from 32 through 37.
                case 37:
                case 36:
                case 35:
                case 34:
                case 33:
                case 32:
                    commList = TRACTOR_WHEELER;
                    break;
                /**
                 * Container
                 */
                case 23:
                case 24:
                    commList = CONTAINER_WHEELER;
                    break;
                /**
                 * Tempo
                 */
                case 25:
                case 26:
                // The tempo list is reached from four codes: 25, 26, 39 and 40.
                case 39:
                case 40:
                    commList = TEMPO_WHEELER;
                    break;
                /**
                 * E-Rickshaw
                 */
                case 38:
                    commList = E_RICKSHAW_WHEELER;
                    break;
                /**
                 * Private car
                 */
                case 27:
                    commList = PRIVATE_CAR;
                    break;
                /**
                 * Two wheeler
                 */
                case 31:
                    commList = TWO_WHEELER;
                    break;
            }
        }
        /**
         * If commList null : Show msg
         */
        if (commList == null) {
            // The message is shown here, not in handle. Toast.makeText needs a thread with a
            // Looper, so this lookup has to run on such a thread, normally the main thread.
            Toast.makeText(mContext, "Commercial Vehicle Type not found", Toast.LENGTH_SHORT).show();
        }
        // Returns the field list itself, not a copy. Any change a caller makes to the returned
        // list also changes this instance's checklist for that vehicle type.
        return commList;
    }

    /**
     * Titles are shared across lists, so the same text appears in several checklists. Editing one
     * constant changes the matching title in every list that uses it.
     */
    public static final String TITLE_FRONT_SIDE = "Front Side Of Vehicle";
    public static final String TITLE_RIGHT_SIDE = "Front Right Side Of Vehicle";
    public static final String TITLE_LEFT_SIDE = "Front Left Side Of Vehicle";
    public static final String TITLE_BACK_LEFT_SIDE = "Rear Left Side Of Vehicle";
    public static final String TITLE_BACK_SIDE = "Back Side Of Vehicle";
    public static final String TITLE_BACK_RIGHT_SIDE = "Rear Right Side Of Vehicle";
    public static final String TITLE_ODOMETER = "Odometer Of Vehicle";
    public static final String TITLE_ENGINE_OF_VEHICLE = "Engine Of Vehicle";
    public static final String TITLE_CHASSIS = "Chassis Of Vehicle";
    public static final String TITLE_UNDER_CARRIER = "Under Carriage Side of Vehicle";
    public static final String TITLE_RCBOOK = "RC Card /RC Book";
    public static final String TITLE_POLICY_COPY = "Policy Copy";
    public static final String TITLE_SELFIE = "Selfie with vehicle";

    /**
     * Each instruction wraps its text in html and body tags, with a bold Note label at the start.
     * Whatever displays these strings receives markup, not plain text.
     */
    public static final String INSTRUCTION_FRONT_SIDE = "<html><body><b> Note:</b> Bring your phone camera in front of the Vehicle as depicted. Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>";
    public static final String INSTRUCTION_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the cross-section image of the front-right side of your vehicle. Ensure that you include the entire Front Right Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_LEFT_SIDE = "<html><body><b> Note:</b> Close the bonnet and capture the cross-section image of the front-left portion of your vehicle as shown in the picture. Ensure that you include the Front Left Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_BACK_LEFT_SIDE = "<html><body><b> Note:</b> Move to your right-hand side and capture cross-section image of the rear-left portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Left Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_BACK_SIDE = "<html><body><b> Note:</b> Bring your phone camera in back of the Vehicle as depicted. Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>";
    public static final String INSTRUCTION_BACK_RIGHT_SIDE = "<html><body><b> Note:</b> Go to the back side of your Vehicle and capture cross-section image of the rear-right portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Right Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_ODOMETER = "<html><body><b> Note:</b> Open the door on the driver's side, and turn on the vehicle ignition key(without Vehicle start) to switch on the odometer lights. Capture the image of the odometer with the kilometer reading clearly visible as shown in the picture.</body></html>";
    public static final String INSTRUCTION_ENGINE_OF_VEHICLE = "<html><body><b>Note:</b> Switch off ignition key and Pull the knob to open bonnet. Come out of the Vehicle and Open the bonnet of the vehicle. Click a picture of the engine section as shown in the picture.</body></html>";
    public static final String INSTRUCTION_ENGINE_OF_VEHICLE_COMM = "<html><body><b>Note:</b> Open the bonnet of the vehicle. Click a picture of the engine section";
    public static final String INSTRUCTION_CHASSIS = "<html><body><b> Note:</b> Move closer to the Vehicle engine to take an image of the chassis number as shown in the picture. If the number is not clearly visible, use an additional light.</body></html>";
    /**
     * Used only by addPolicyCopyIntoCommList, which adds the item together with a count step.
     */
    public static final String INSTRUCTION_POLICY_COPY = "<html><body><b> Note:</b> Click an image of your vehicle's previous insurance policy copy / certificate with vehicle details. Let the camera focus on text to get a clear image before tapping.</body></html>";
    public static final String INSTRUCTION_UNDER_CARRIER = "<html><body><b> Note:</b> Switch on camera flash now and please bring your phone camera below front bumper and centre side of vehicle as depicted. Click photographs covering lower portion of Engine.</body></html>";
    /**
     * Used only by addSelfieIntoCommList, which adds the item together with a count step.
     */
    public static final String INSTRUCTION_SELFIE = "<html><body><b> Note:</b> Kindly enable selfie mode in your mobile camera and click the selfie image covering you along with  the front side registration number of vehicle.</body></html>";
    public static final String INSTRUCTION_RCBOOK = "<html><body><b> Note:</b> Take a picture of your vehicle's registration book/ certificate vehicle details as shown in the picture. Ensure that the text in the image is clear.</body></html>";

    /**
     * Within this class, the TW_ titles and instructions are used only by initTwoWheeler.
     */
    public static final String TW_TITLE_FRONT_SIDE = "Two Wheeler Front";
    public static final String TW_TITLE_RIGHT_SIDE = "Two wheeler Right Side";
    public static final String TW_TITLE_LEFT_SIDE = "Two wheeler Left Side";
    public static final String TW_TITLE_BACK_SIDE = "Two wheeler Rear Side";
    public static final String TW_TITLE_CHASSIS_SIDE = "Two wheeler Chassis No.";
    public static final String TW_TITLE_ODOMETER = "Two wheeler Odometer";
    public static final String TW_INSTRUCTION_FRONT_SIDE = "<html><body><b> Note:</b> Stand in front of the two wheeler as shown in the picture. Click on the camera icon on your mobile phone. Wait till the image is clear and then tap on the screen to capture.</body></html>";
    public static final String TW_INSTRUCTION_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the right side of your vehicle. Ensure that you include the entire Right Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_LEFT_SIDE = "<html><body><b> Note:</b> Move to your right-hand side and capture left portion of the vehicle as shown in the picture. Ensure that you include the entire Left Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_BACK_SIDE = "<html><body><b> Note:</b> Go to the back side of your vehicle and capture the rear-side portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_CHASSIS_SIDE = "<html><body><b> Note:</b> Move closer to the vehicle chassis number to take an image of the chassis number as shown in the picture. If the number is not clearly visible, use an additional light.</body></html>";
    public static final String TW_INSTRUCTION_ODOMETER = "<html><body><b> Note:</b> Capture the image of the odometer with the kilometer reading clearly visible as shown in the picture. In case you have a digital odometer, please turn the key to switch on odometer lights (without Vehicle start)</body></html>";

}
