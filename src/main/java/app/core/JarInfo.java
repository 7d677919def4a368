/*
 * Describes one jar: its chained name, file, open JarFile, protection domain and manifest, whose
 * main attributes the getters read. The constructor always leaves a non-null manifest, so the
 * getters can call it directly. Two static helpers sit alongside: one normalises directory strings
 * and one copies a file with retries.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarInfo
{

	/**
	 * A path ending in either separator is returned unchanged, so "a/b" becomes "a/b/" and "a\b\"
	 * stays as it is.
	 */
	public static String withTrailingSlash(String dir)
	{
		if (!dir.endsWith("/") && !dir.endsWith("\\"))
			dir = dir + "/";
		return dir;
	}

	public static boolean copyFileWithRetries(String srcFile, String dstFile, int retries, long retryDelay)
	{

		// retries is the number of attempts; zero or less returns false without trying. Each
		// failure waits retryDelay milliseconds, including the last, so 3 retries means up to 3
		// attempts.
		while (retries > 0)
		{
			retries--;
			// Each attempt reopens and truncates the destination, so a failed attempt never leaves
			// partial data ahead of a later successful copy.
			try (FileInputStream in = new FileInputStream(srcFile);
				FileOutputStream out = new FileOutputStream(dstFile))
			{
				byte[] buff = new byte[1024];
				int size = 0;
				while ((size = in.read(buff)) > 0)
				{
					out.write(buff, 0, size);
				}

				return true;
			}
			catch (Exception e)
			{
				System.err.println("Cannot convert from " + srcFile + " to " + dstFile);
				e.printStackTrace();
				try
				{
					Thread.sleep(retryDelay);
				}
				catch (Exception e1)
				{
				}
			}
		}
		return false;
	}

	public JarInfo()
	{
	}

	public JarInfo(JarFile jarFile, String name, JarInfo ancestor, ProtectionDomain protectionDomain, File file)
	{
		// Nested names chain through the ancestor, so ancestor "outer.jar" and name "inner.jar"
		// give "outer.jar!inner.jar".
		this.name = (ancestor == null ? "" : ancestor.name + "!") + name;
		this.jarFile = jarFile;
		this.protectionDomain = protectionDomain;
		this.file = file;

		// A failure to read the manifest is ignored; the empty one below then makes each attribute
		// getter return null instead of throwing.
		try
		{
			manifest = jarFile.getManifest();
		}
		catch (IOException e)
		{
		}

		// Make sure we at least have an empty manifest
		if (manifest == null)
			manifest = new Manifest();
	}

	public String getSpecificationTitle()
	{
		return manifest.getMainAttributes().getValue(Attributes.Name.SPECIFICATION_TITLE);
	}

	public String getSpecificationVersion()
	{
		return manifest.getMainAttributes().getValue(Attributes.Name.SPECIFICATION_VERSION);
	}

	public String getSpecificationVendor()
	{
		return manifest.getMainAttributes().getValue(Attributes.Name.SPECIFICATION_VENDOR);
	}

	public String getImplementationTitle()
	{
		return manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_TITLE);
	}

	public String getImplementationVersion()
	{
		return manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
	}

	public String getImplementationVendor()
	{
		return manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VENDOR);
	}

	/**
	 * An absent Sealed attribute, or a value that is not a URL such as "true", gives null.
	 */
	public URL getSealedUrl()
	{
		String sealed = manifest.getMainAttributes().getValue(Attributes.Name.SEALED);
		if (sealed != null)
		{
			try
			{
				return new URL(sealed);
			}
			catch (MalformedURLException e)
			{
				return null;
			}
		}
		return null;
	}

	public String name;
	public File file;
	public JarFile jarFile;
	public ProtectionDomain protectionDomain;
	public Manifest manifest;
}
