/*
 * Exposes the generated id of the metoopay_root view as a plain int constant.
 */
package com.payui.resource;

import com.pelrirel.jumphero.R;

public final class PayIds {
	public final static int payRoot = R.id.metoopay_root;
}
