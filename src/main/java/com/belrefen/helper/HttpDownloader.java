/*
 * Performs blocking HTTP transfers: download streams a URL's body into a file, while postLogFile
 * and postMessage POST a Base64 payload wrapped in <QueueMessage><MessageText> XML. Each public
 * method tags the thread's traffic for TrafficStats and returns a code instead of throwing.
 * SSLException subtypes become 1100 to 1104 and any other exception becomes -1. Streams are closed
 * and the connection is released in finally through disconnectQuietly.
 */
package com.belrefen.helper;

import android.net.TrafficStats;
import android.util.Base64;
import android.util.Base64OutputStream;

import telephony.DateUtils;
import telephony.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

public final class HttpDownloader {
	
	/**
	 * Outcome of download. statusCode holds the HTTP status or one of the catch-block codes.
	 * contentType and bytesWritten are set only after a 200, and otherwise stay null and 0.
	 */
	public static class DownloadResult {
		public long bytesWritten;
		public String contentType;
		public int statusCode;
	}
	
	/**
	 * The file at downloadPath is opened, and so created or truncated, only for a 200 response, so
	 * any other status leaves an existing file untouched.
	 */
	public static DownloadResult download(String urlString, String downloadPath) {
		DownloadResult downloadResult = new DownloadResult();
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		
		try {
			// Sockets opened by this thread are counted under this tag by TrafficStats; the tag is
			// not cleared before returning.
			TrafficStats.setThreadStatsTag(0xBEEF);
			
			File downloadFile = new File(downloadPath);
			URL url = new URL(urlString);
			connection = (HttpURLConnection)url.openConnection();
			connection.setInstanceFollowRedirects(true);
			connection.connect();
			
			downloadResult.statusCode = connection.getResponseCode();
			// A 301 or 302 left unfollowed by the connection is followed one hop by hand from
			// Location. A second redirect status is not 200, so nothing is written. A missing
			// Location header makes new URL throw, giving -1.
			if (downloadResult.statusCode == HttpURLConnection.HTTP_MOVED_PERM || downloadResult.statusCode == HttpURLConnection.HTTP_MOVED_TEMP){
				String newLink = connection.getHeaderField("Location");
				url = new URL(newLink);
				connection = (HttpURLConnection)url.openConnection();
				connection.connect();
				downloadResult.statusCode = connection.getResponseCode();
			}
			
			// Other statuses skip the copy and return with bytesWritten 0 and contentType null.
			if (downloadResult.statusCode == HttpURLConnection.HTTP_OK) {
				
				downloadResult.contentType = connection.getContentType();
				
				in = new BufferedInputStream(connection.getInputStream());
				out = new FileOutputStream(downloadFile);
				
				byte data[] = new byte[4096];
				int read;
				// Copies in 4096-byte chunks until end of stream. bytesWritten grows per chunk, so
				// a failure midway leaves a partial file, the partial count and statusCode -1.
				while ((read = in.read(data))!=-1) {
					out.write(data, 0, read);
					downloadResult.bytesWritten += read;
				}
			}

		}
		catch(SSLException e) {
			// 1100 covers any SSLException; the checks below refine it by subtype, so a failed
			// handshake ends as 1101.
			downloadResult.statusCode = 1100;
			if (e instanceof SSLHandshakeException) {
				downloadResult.statusCode = 1101;
			}
			else if (e instanceof SSLKeyException) {
				downloadResult.statusCode = 1102;
			}
			else if (e instanceof SSLPeerUnverifiedException) {
				downloadResult.statusCode = 1103;
			}
			else if (e instanceof SSLProtocolException) {
				downloadResult.statusCode = 1104;
			}
		}
		catch(Exception e) {
			downloadResult.statusCode = -1;
		}
		finally{
			// in and out are still null when the request fails before the 200 branch;
			// disconnectQuietly skips a null connection.
			FileUtils.closeQuietly(in);
			FileUtils.closeQuietly(out);
			disconnectQuietly(connection);
		}

		return downloadResult;
	}
	
	/**
	 * The body is the queue XML around a JSON object:
	 * {"Username":…,"AppCode":…,"encryption":…,"logs":"<Base64 of the file>"}. Only the file bytes
	 * are encoded, and the other values are inserted as given. Returns the HTTP status or the same
	 * -1 and 1100 to 1104 codes as download.
	 */
	public static int postLogFile(String urlString, String filepath, String username, String appCode, String encryption) {
		int responseCode = -1;
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		Base64OutputStream b64Out = null;
		
		try {
			TrafficStats.setThreadStatsTag(0xBEEF);

			URL url = new URL(urlString);
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/xml");
			connection.setRequestProperty("x-ms-date", DateUtils.formatHttpDate(System.currentTimeMillis()));
	        out = new BufferedOutputStream(connection.getOutputStream());

	        // The opening tags and JSON prefix go out first, so the streamed Base64 text lands
	        // inside the logs string value.
	        out.write("<QueueMessage><MessageText>".getBytes(StandardCharsets.UTF_8));
	        
	        String headerString = "{\"Username\":\"" + username + "\",\"AppCode\":\"" + appCode + "\",\"encryption\":\"" + encryption + "\",\"logs\":\"";
	        out.write(headerString.getBytes(StandardCharsets.UTF_8));
	        
	        File fi = new File(filepath);
			in = new BufferedInputStream(new FileInputStream(fi));
			// NO_CLOSE keeps the underlying stream open for the closing tags
			b64Out = new Base64OutputStream(out, Base64.NO_CLOSE | Base64.NO_WRAP);
			
			int read;
			byte data[] = new byte[4096];
			while ((read = in.read(data))!=-1) {
				b64Out.write(data, 0, read);
			}
			// Closing b64Out emits the last partial Base64 group with its padding. This must
			// happen before the closing quote and tags are written, or the encoding's tail would
			// follow them.
			b64Out.flush();
			b64Out.close();
			
			out.write("\"}".getBytes(StandardCharsets.UTF_8));
			out.write("</MessageText></QueueMessage>".getBytes(StandardCharsets.UTF_8));
			// Closing out completes the request body; getResponseCode then waits for the server's
			// reply.
			out.close();
			responseCode = connection.getResponseCode();
			connection.disconnect();
		}
		catch(SSLException e) {
			responseCode = 1100;
			if (e instanceof SSLHandshakeException) {
				responseCode = 1101;
			}
			else if (e instanceof SSLKeyException) {
				responseCode = 1102;
			}
			else if (e instanceof SSLPeerUnverifiedException) {
				responseCode = 1103;
			}
			else if (e instanceof SSLProtocolException) {
				responseCode = 1104;
			}
		}
		catch(Exception e) {
			responseCode = -1;
		}
		finally{
			FileUtils.closeQuietly(in);
			FileUtils.closeQuietly(out);
			FileUtils.closeQuietly(b64Out);
			disconnectQuietly(connection);
		}
		
		return responseCode;
	}
	
	/**
	 * Base64-encodes message as UTF-8 with no line breaks, wraps it in the queue XML and POSTs it,
	 * returning the status or the same error codes as the other methods.
	 */
	public static int postMessage(String urlString, String message) {
		int responseCode = -1;
		HttpURLConnection connection = null;
		OutputStream out = null;
		
		try {
			TrafficStats.setThreadStatsTag(0xBEEF);
			
			// For example, "hi" becomes
			// <QueueMessage><MessageText>aGk=</MessageText></QueueMessage>.
			message = "<QueueMessage><MessageText>" + Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) +"</MessageText></QueueMessage>";
			byte[] prePushPayload = message.getBytes(StandardCharsets.UTF_8);
			
			URL url = new URL(urlString);

			connection = (HttpURLConnection)url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(false);
			connection.setRequestMethod("POST");
			
			connection.setRequestProperty("Content-Type", "application/xml");
			connection.setRequestProperty("x-ms-date", DateUtils.formatHttpDate(System.currentTimeMillis()));
			// The payload is built before connecting so its exact byte length can be declared.
			// Fixed-length streaming requires writing exactly that many bytes.
			connection.setFixedLengthStreamingMode(prePushPayload.length);
	        out = new BufferedOutputStream(connection.getOutputStream());
	        
	        out.write(prePushPayload);
			out.close();
			
			responseCode = connection.getResponseCode();
			connection.disconnect();
		}
		catch(SSLException e) {
			responseCode = 1100;
			if (e instanceof SSLHandshakeException) {
				responseCode = 1101;
			}
			else if (e instanceof SSLKeyException) {
				responseCode = 1102;
			}
			else if (e instanceof SSLPeerUnverifiedException) {
				responseCode = 1103;
			}
			else if (e instanceof SSLProtocolException) {
				responseCode = 1104;
			}
		}
		catch(Exception e) {
			responseCode = -1;
		}
		finally{
			FileUtils.closeQuietly(out);
			disconnectQuietly(connection);
		}
		
		return responseCode;
	}

	/**
	 * Ignores null and any exception from disconnect, so finally blocks can call it even after a
	 * successful path already disconnected.
	 */
	private static void disconnectQuietly(HttpURLConnection conn){
		if (conn != null) {
			try { conn.disconnect(); } catch (Exception e){}
		}
	}
}
