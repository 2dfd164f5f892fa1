/*
 * Builds and holds the single ApiService that server calls go through: a Retrofit RestAdapter with
 * a Gson converter and logging off. getApiServices builds it on first use from the saved server
 * link, and setupRestClient replaces it each time it is called. Both methods are synchronized on
 * the class, so a rebuild and a read never interleave. Every response passes through
 * BufferingClient before it is converted.
 */
package product.clicklabs.jugnoo.driver.retrofit;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import product.clicklabs.jugnoo.driver.MyApplication;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * The driver server's client. Its base URL is the server-link setting (see
 * MyApplication.getServerUrl); setupRestClient builds the client again when the link changes.
 */
public class RestClient {

	/**
	 * Null until the first setup, then replaced whole and never changed in place, so a caller
	 * still holding an older service keeps using the older endpoint.
	 */
	private static ApiService apiService;

	public static synchronized void setupRestClient(String url) {
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(url)
				.setClient(new BufferingClient(new UrlConnectionClient()))
				.setConverter(new GsonConverter(new Gson()))
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build();
		apiService = restAdapter.create(ApiService.class);
	}

	public static synchronized ApiService getApiServices() {
		if (apiService == null) {
			setupRestClient(MyApplication.getServerUrl(MyApplication.getInstance()));
		}
		return apiService;
	}

	/**
	 * Reads every answer into memory, so callbacks get the body as a TypedByteArray (which the
	 * code casts it to and reads again) whatever the model it was converted into.
	 */
	static class BufferingClient implements Client {
		private final Client client;

		BufferingClient(Client client) {
			this.client = client;
		}

		@Override
		public Response execute(Request request) throws IOException {
			Response response = client.execute(request);
			TypedInput body = response.getBody();
			// A missing body, or one already held in memory, needs no copy and is returned
			// unchanged.
			if (body == null || body instanceof TypedByteArray) {
				return response;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = body.in()) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			// A body without a MIME type is labelled JSON, so the in-memory copy always carries
			// one.
			String mimeType = body.mimeType() == null ? "application/json" : body.mimeType();
			return new Response(response.getUrl(), response.getStatus(), response.getReason(),
					response.getHeaders(), new TypedByteArray(mimeType, out.toByteArray()));
		}
	}
}
