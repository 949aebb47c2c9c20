/*
 * Exposes the generated id of the metoopay_view layout as a plain int constant.
 */
package com.payui.resource;

import com.pelrirel.jumphero.R;

public final class PayLayouts {
	public final static int payLayout = R.layout.metoopay_view;
}
