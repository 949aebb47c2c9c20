/*
 * Holds two fixed int resource ids as constants, one for a loading title and one for a loading
 * message.
 */
package com.pelrirel.resources;

public final class ResourceIds {
	public final static int loadingTitle = 0x7f080004;

	public final static int loadingMessage = 0x7f08005d;
}
