/*
 * Builds the ad pipeline for one AdConfig from three pieces handed to the superclass: a GET
 * request factory aimed at the configured server, two request steps that add the config's base URL
 * as a query parameter and the stored server storage as a header, and three response handlers for
 * the HTML body, the ad parameters header and the server storage header. Both request values come
 * from providers that read the config each time they are asked, not once at construction.
 */
package com.garlelor.sponsor;

import com.garlelor.sponsor.core.AbstractContentHttpManager;
import com.garlelor.sponsor.core.AdConfig;
import com.garlelor.sponsor.core.AdConstants;
import com.garlelor.sponsor.core.GetRequestFactory;
import com.garlelor.sponsor.core.HeaderAdParamsResponseHandler;
import com.garlelor.sponsor.core.HeaderRequestInterceptor;
import com.garlelor.sponsor.core.HtmlBodyResponseHandler;
import com.garlelor.sponsor.core.QueryParamRequestModifier;
import com.garlelor.sponsor.core.RequestInterceptor;
import com.garlelor.sponsor.core.ResponseHandler;
import com.garlelor.sponsor.core.ServerStorageResponseHandler;
import com.garlelor.sponsor.core.SessionStorage;
import com.garlelor.sponsor.core.ValueProvider;

import org.apache.http.message.BasicHeader;

/**
 * Fetches the ad HTML for the slot from the ad server, sending back the server storage it keeps.
 * The server's address is the system property garlelor.server.
 */
public class GarlelorHttpManager extends AbstractContentHttpManager {

	public static final String SERVER_PROPERTY = "garlelor.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

	public GarlelorHttpManager(final AdConfig config) {
		// The property is read only here, so the banner tests must set it before the banner builds
		// its manager.
		super(new GetRequestFactory(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)),
				new RequestInterceptor[] {
						new QueryParamRequestModifier(AdConstants.PARAM_REF, new ValueProvider() {
							@Override
							public Object provide() {
								return config.getBaseUrl();
							}
						}),
						new HeaderRequestInterceptor(new ValueProvider() {
							@Override
							public Object provide() {
								String storage = SessionStorage.loadServerStorage(config.getContext());
								// An empty stored string yields null in place of a header with an
								// empty value.
								return storage.length() == 0 ? null
										: new BasicHeader(AdConstants.HEADER_SERVER_STORAGE, storage);
							}
						}) },
				new ResponseHandler[] {
						new HtmlBodyResponseHandler(),
						new HeaderAdParamsResponseHandler(config, AdConstants.HEADER_AD_PARAMS),
						new ServerStorageResponseHandler(config, AdConstants.HEADER_SERVER_STORAGE) });
	}

}
