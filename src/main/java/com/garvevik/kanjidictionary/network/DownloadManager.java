package com.garvevik.kanjidictionary.network;

import com.garvevik.kanjidictionary.exceptions.BadGatewayException;
import com.garvevik.kanjidictionary.exceptions.GatewayTimeoutException;
import com.garvevik.kanjidictionary.exceptions.ServerErrorException;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/*
 * This class allows to perform HTTP requests
 */
public class DownloadManager {

	/*
	 * Performs a GET request on the given URL and returns the response body
	 * stream
	 */
	public static InputStream getStreamHttpGETRequest(String url)
			throws FileNotFoundException, IOException, BadGatewayException,
			GatewayTimeoutException, ServerErrorException {
		// The url must be a valid URI string, because HttpGet parses it on construction.
		HttpGet httpget = new HttpGet(url);
		return executeRequest(httpget);
	}

	/*
	 * Executes the request; returns the body stream on 200, throws on the listed error statuses
	 * and on I/O failures, and returns null for any other status
	 */
	private static InputStream executeRequest(HttpUriRequest request) throws IOException,
			BadGatewayException, GatewayTimeoutException, ServerErrorException {
		InputStream inputStream = null;

		// A new client is created for each request, so no connection state is shared between
		// calls.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(request);

			// Statuses not listed in the switch, such as 403, leave inputStream null.
			switch (response.getStatusLine().getStatusCode()) {
			case HttpStatus.SC_OK:
				// The caller owns this stream and must consume or close it to release the
				// connection.
				inputStream = response.getEntity().getContent();
				break;
			case HttpStatus.SC_NOT_FOUND:
				throw new FileNotFoundException();
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				throw new ServerErrorException();
			case HttpStatus.SC_BAD_GATEWAY:
				throw new BadGatewayException();
			case HttpStatus.SC_GATEWAY_TIMEOUT:
				throw new GatewayTimeoutException();
			}

		} finally {
			// Without a body stream for the caller to close, nothing else releases the connection.
			if (inputStream == null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return inputStream;
	}
}
