/*
 * Holds a URL and opens its URLConnection. configureSystemProxy separately turns on system proxy
 * lookup and copies the selector's answer for a fixed probe URI into the http proxy system
 * properties.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Class to access the <code>URLConnection</code> of a specified
 * <code>URL</code>.
 */
public class UrlConnector {
	public URL url;
	
	/**
	 * Leaves url null, so openConnection throws NullPointerException until url is assigned.
	 */
	public UrlConnector() {}
	
    /**
     * Constructor to create an instance to hold a URL connection.
	 * @param	url	a fully qualified <code>URL</code> as a <code>String</code>
	 */
	
	public UrlConnector(String url) throws MalformedURLException {

		this.url = new URL(url);
	}

	/**
	 * Method to obtain a <code>URLConnection</code> object.
	 */
	public URLConnection openConnection() throws IOException {
		return url.openConnection();
	}
	
	public static void configureSystemProxy() {
		try {		  
			System.setProperty("java.net.useSystemProxies", "true");		  
			List l = ProxySelector.getDefault().select(new URI("http://www.proxycheck.example/"));		  

			for (Iterator iter = l.iterator(); iter.hasNext();) {			 				  
				Proxy proxy = (Proxy) iter.next();				  
				InetSocketAddress addr = (InetSocketAddress) proxy.address();				  

				// A null address means a direct connection; the proxy properties are cleared and
				// the loop moves on to later entries.
				if(addr == null) {					
					System.out.println("No web proxy");
					Properties properties = System.getProperties();
					properties.put("proxySet", "false");
					properties.remove("http.proxyHost");
					properties.remove("http.proxyPort");
				} else {					
					System.out.println("proxy hostname : " + addr.getHostName());				
					System.out.println("proxy port : " + addr.getPort());
					
					Properties properties = System.getProperties();
					properties.put("proxySet", "true");
					properties.put("http.proxyHost", addr.getHostName());
					properties.put("http.proxyPort", Integer.toString(addr.getPort()));
					// The first entry with an address wins, and returning skips any remaining
					// entries.
					return;
				}			  
			} 
		} 
		catch(Exception e) {			 				  				  
			// Any failure, including an address that is not an InetSocketAddress, is printed and
			// leaves the properties as set so far.
			e.printStackTrace();
		} 			 		
	}
}
