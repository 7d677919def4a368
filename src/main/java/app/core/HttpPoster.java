package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.AccessControlException;
import java.util.Iterator;
import java.util.Map;

/**
 * Class for posting data and reading from a source.
 */

public final class HttpPoster {
	static {
		NetworkSetup.init();
	}

	private static final StringSupplier sessionHeader = HttpConstants.methodHeader;
	private static final StringSupplier agentHeader = HttpConstants.valueHeader;
	private static final StringSupplier typeHeader   =  HttpConstants.keyHeader;
	private static boolean legacyMode = false;
	
	//read timeout
	public static int timeout = 40000;

   /**
	* Method for performing post operation at a specified location.
	*/

	public static BufferedDataInput post(Map map, String codebase) throws IOException {
		try {
			UrlConnector url =	new UrlConnector(codebase);

			//Create a URLConnectionWrapper instance, extract the connection from
			//the UrlConnector and pass it in.
			UrlConnectionWrapper conn =	new UrlConnectionWrapper(url.openConnection());

			//Disable caching and set request properties
			conn.setUseCaches(false);
			conn.setRequestProperty("Pragma", "no-cache");
			conn.setReadTimeout(timeout);
			conn.enableInputOutput();
			
			//Set request headers
			conn.setRequestProperty(agentHeader.value(), sessionHeader.value());
			conn.setRequestProperty(typeHeader.value(), AppConstants.appName);
			
			//Get output stream
			DataOutputStream dataOut = new DataOutputStream(conn.getOutputStream());
			
			//Build a name-value pairs string
			if(map != null) {
				Iterator iter = map.keySet().iterator();
				boolean first = true;
				
				//Keys are written as they are, values are URL-encoded
				while(iter.hasNext()) {
					String key = (String)iter.next();
					String value = (String)map.get(key);
					
					//Ampersands are only required if multiple key-value pairs
					//exist, i.e. after the first assignment has been made
					if(!first)
						dataOut.writeBytes("&");
					
					dataOut.writeBytes(key);
					
					//Keys with null values are written without the
					//assignment (=) operator
					if(value != null)
						dataOut.writeBytes("=" + URLEncoder.encode(value, "UTF-8"));
					
					first = false;
				}
			}
			
			//Flush and close the stream once done
			dataOut.flush();
			dataOut.close();
		
			//Return the buffered input
			return new BufferedDataInput(conn.getInputStream());
		} catch(AccessControlException e) {  //trap such exceptions explicitly
			System.err.println(codebase);
			throw e; 
		} catch(IOException e) {
			System.err.println(codebase);
			throw e;
		}
	}
}
