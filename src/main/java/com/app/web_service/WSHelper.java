package com.app.web_service;

import android.content.Context;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * This class prepares and structure the communication as follow. You should
 * prefer to use WSCaller for any network execution.
 * 
 * This class does not promise for user interaction, please take care of this
 * case by your self.
 * 
 * Any blocking calls can not be made in Main thread. Your code must run on
 * separate thread worker thread.
 * 
 */

public abstract class WSHelper
{

    public static final String CONNECTION_FAIL = "Oops! Could not load content. Please check your connection and refresh.";
    protected final String ALLOW_ACCESS = "Allow Internet access to proceed.";
    protected final String NO_CONFIG = "Prerequisite configuration is not available.";
    /**
     * getNextIndex scans from this marker to the next SECOND_IDENTIFIER character.
     */
    private final String FIRST_IDENTIFIER = "/ns:";
    private final char SECOND_IDENTIFIER = '>';
    private SoapResponseInfo response = null;
    private CommunicationWorkerSoapXML communicator = null;
    private Object syncObj = new Object();
    /**
     * The same buffer is handed to getXML on every call.
     */
    private StringBuffer sb = new StringBuffer();
    private Runnable mDialogDismis = null;

    /**
     * Constructor.
     * 
     */
    public WSHelper()
    {
    }

    /**
     * Make a connected communication with server. You must run it in background
     * thread. Please note that this method blocks the calling thread.
     * 
     * @throws Exception
     */
    public void prepairCommunication(Context context, Runnable dialogDismis) throws Exception
    {
        try
        {
            mDialogDismis = dialogDismis;

            String myXml = getXML(context, sb);
            String myUrl = getURL();
            String mySoapAction = getSoapAction();

            if (validHost(myXml, myUrl, mySoapAction))
            {

                synchronized (syncObj)
                {
                    String myIdentity = getIdentity();
                    // A blank getIdentity() falls back to the name parsed from the request XML.
                    myIdentity = (myIdentity == null || myIdentity.equals("")) ? getMyIdentity(myXml) : myIdentity;
                    communicator = new CommunicationWorkerSoapXML(myUrl, myXml, mySoapAction, myIdentity, CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV);
                    // The larger value wins: the default 60000 ms is used unless the worker's own
                    // TIME_OUT is already higher.
                    communicator.TIME_OUT = (connectionTimeout() > communicator.TIME_OUT) ? connectionTimeout()
                            : communicator.TIME_OUT;
                }
                
                synchronized (syncObj)
                {
                	// The reply is kept in the response field that getStringValue, getSoapObject
                	// and getListFromResponse read.
                	response = communicator.communicate();
                	
                	// Returning true from shouldDismissDialog skips parseResponse, but the dialog
                	// is still dismissed below.
                	if(response!=null && !shouldDismissDialog(dialogDismis))
                	{
                		      parseResponse(response,context);
                	}
                }

                dialogDismis.run();
            }
            else
            {
                // Nothing is sent: the catch below dismisses the dialog and the caller gets the failure.
                throw new Exception(NO_CONFIG);
            }

        }
        catch (Exception e)
        {
            // before exit, please give me a chance to free my resources :)
            dialogDismis.run();
            // Rethrown so WSCaller can show the server error and call onException.
            throw e;
        }

    }

    /**
     * Subclasses override this to take a reply without the usual parsing.
     */
    protected boolean shouldDismissDialog(Runnable dialogDismis)
	{
		
		return false;
	}

	/**
     * Get the list of soap objects with the given tag name
     * 
     * @param pTag
     * @return
     */
    protected ArrayList<SoapObject> getListFromResponse(String pTag)
    {
        ArrayList<SoapObject> aListObjects = new ArrayList<SoapObject>();

        try
        {
            // A missing tag or an absent response ends in an empty list rather than an exception.
            Object[] arrObj = response.getListObject(pTag, response.getSoapObject());
            for (int i = 0; i < arrObj.length; i++)
            {
                aListObjects.add((SoapObject) arrObj[i]);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return aListObjects;
    }

    /**
     * Get value of param from just received response of last communication
     * 
     * @param pParam
     * @return
     * @throws Exception
     */
    protected String getStringValue(String pParam) throws Exception
    {
        // Before the first reply arrives, response is null and this throws.
        return response.getParam(pParam);
    }

    /**
     * Get value of param from pSoapObject
     * 
     * @param pParam
     * @param pSoapObject
     * @return
     * @throws Exception
     */
    protected String getStringValue(String pParam, SoapObject pSoapObject) throws Exception
    {
        return response.getParam(pParam, pSoapObject);
    }

    /**
     * Return soap object of tag name pTag
     * 
     * @param pTag
     * @return
     * @throws Exception
     */
    protected SoapObject getSoapObject(String pTag) throws Exception
    {
        return response.getObjectParam(pTag);
    }

    /**
     * Parse the xml and return the identity string
     * 
     * @param pXML
     * @return
     * @throws Exception
     */
    private String getMyIdentity(String pXML) throws Exception
    {
        // When "/ns:" is absent, indexOf gives -1 and getNextIndex fails at charAt(-1).
        return pXML.substring(pXML.indexOf(FIRST_IDENTIFIER) + FIRST_IDENTIFIER.length(),
                getNextIndex(pXML));
    }

    /**
     * Get immediate identifier after tag name
     * 
     * @param pXML
     * @return
     * @throws Exception
     */
    private int getNextIndex(String pXML) throws Exception
    {
        // When no '>' follows the marker, the scan runs off the end and throws a bare Exception.
        int start = pXML.indexOf(FIRST_IDENTIFIER);
        int end = pXML.indexOf(FIRST_IDENTIFIER);
        boolean flag = false;
        while (flag == false)
        {
            char c;
            try
            {
                c = pXML.charAt(start);
            }
            catch (Exception e)
            {
                throw new Exception();
            }
            if (c == SECOND_IDENTIFIER)
            {
                flag = true;
                end = start;
            }
            else
            {
                start++;
            }
        }
        return end;
    }

    /**
     * Gives timeout for the connection. In real network like EDGE give around 1
     * minute timeout.
     * 
     * @return
     */
    protected long connectionTimeout()
    {
        // 1 * 60 * 1000 = 60000 ms.
        return (1 * 60 * 1000); // default
    }

    /**
     * If you don't implement then library will prepare for you.
     * 
     * @return
     */
    protected String getIdentity()
    {
        return "";
    }

    /**
     * Checks the rule for host: request XML, URL and SoapAction
     * 
     * @param pXML
     * @param pURL
     * @param pAction
     * @return
     */
    private boolean validHost(String pXML, String pURL, String pAction)
    {
        // On false, prepairCommunication sends nothing, prints the reason and throws.
        String error = "WS Connection: Host ";
        if (pXML == null || pXML.equals(""))
        {
            System.out.println("WS Connection: Request XML can not be null");
            return false;
        }
        if (pURL == null || pURL.equals(""))
        {
            System.out.println(error + "URL can not be null");
            return false;
        }
        if (pAction == null || pAction.equals(""))
        {
            System.out.println(error + "SoapAction can not be null");
            return false;
        }
        return true;
    }

    /**
     * Lets subclasses close the progress dialog early, for example from shouldDismissDialog.
     */
    protected void dismissDialog()
    {
        if (mDialogDismis != null)
            mDialogDismis.run();
    }

    public abstract String getXML(Context ctx, StringBuffer sb) throws Exception;

    public abstract String getURL() throws Exception;

    public abstract String getSoapAction() throws Exception;

    /* Usually parse response happens on the background thread immediately */
    public abstract void parseResponse(SoapResponseInfo response, final Context context) throws Exception;

    /* Called on the UI thread */
    public abstract void onSuccess(Context context, SoapResponseInfo response) throws Exception;

    /* Called on the UI thread */
    public abstract void onFailure(Context context, final String result) throws Exception;

}
