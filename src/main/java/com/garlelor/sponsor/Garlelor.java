/*
 * Concrete ad layout that plugs a GarlelorHttpManager into the AdLayout setup, so the base class
 * fetches this slot's content through it.
 */
package com.garlelor.sponsor;

import android.content.Context;

import com.garlelor.sponsor.core.AdConfig;
import com.garlelor.sponsor.core.AdLayout;
import com.garlelor.sponsor.core.AdSupplier;

public class Garlelor extends AdLayout {

	public Garlelor(Context context, String slotId) {
		super(context, slotId);
	}

	@Override
	public AdSupplier createHttpManager(AdConfig config) {
		return new GarlelorHttpManager(config);
	}

}
